/*
 * Shows a full-screen bottom sheet after an order is accepted that back presses and outside taps
 * cannot close. Its follow card hands the status strings the sheet was built with to the listener
 * and then dismisses the sheet.
 */
package com.zaltano.driver.ui.orders.orderDetails.sheets

import android.content.Context
import android.os.Bundle
import android.view.ViewGroup
import android.view.Window
import androidx.cardview.widget.CardView
import androidx.core.content.res.ResourcesCompat
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.zaltano.driver.R

class OrderAcceptedBottomSheet(private val mContext: Context, private val mOrderStatus: String?, private val mOrderStatusTrans: String?, private val mListener: OrderAcceptedListener) : BottomSheetDialog(mContext, R.style.AppBottomSheetDialogTheme) {

    override fun onCreate(savedInstanceState: Bundle?) {
        // Window features must be requested before any content is set, so this runs ahead of
        // super.onCreate and setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.bottom_sheet_order_accepted)
        // Stretching the window to the screen and giving it a transparent background leaves the
        // layout to decide what shows around the sheet.
        this.window!!.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        this.window!!.setBackgroundDrawable(ResourcesCompat.getDrawable(mContext.resources, R.color.transparent, null))
        // With both cancel paths off, the follow card is the sheet's own way to close.
        this.setCancelable(false)
        this.setCanceledOnTouchOutside(false)
        this.setDismissWithAnimation(true)
        initializeComponents()
    }

    interface OrderAcceptedListener {
        fun onOrderAcceptedFollowClicked(orderStatus: String?, orderStatusTrans: String?)
    }

    //Components:
    //**************

    private fun initializeComponents() {
        findViewById<CardView>(R.id.cvOrderAcceptedFollow)!!.setOnClickListener {
            // The listener runs before dismiss and gets the constructor values unchanged, null
            // included.
            mListener.onOrderAcceptedFollowClicked(mOrderStatus, mOrderStatusTrans)
            dismiss()
        }
    }
}
