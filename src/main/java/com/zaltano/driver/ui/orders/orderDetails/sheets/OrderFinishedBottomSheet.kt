/*
 * Shows a full-screen bottom sheet when an order is finished that back presses and outside taps
 * cannot close, and can tell the driver how much was added to the wallet. The home card passes the
 * stored status strings to the listener and dismisses the sheet. The wallet hint is filled in or
 * hidden once, when the sheet is created.
 */
package com.zaltano.driver.ui.orders.orderDetails.sheets

import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import androidx.core.content.res.ResourcesCompat
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.zaltano.driver.R

/**
 * salaryAdded defaults to "0", the one value that hides the wallet hint.
 */
class OrderFinishedBottomSheet(private val mContext: Context, private val mOrderStatus: String?, private val mOrderStatusTrans: String?, private val salaryAdded: String? = "0", private val mListener: OrderFinishedListener) : BottomSheetDialog(mContext, R.style.AppBottomSheetDialogTheme) {

    override fun onCreate(savedInstanceState: Bundle?) {
        // Requested before super.onCreate so the feature is set before any content view exists.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.bottom_sheet_order_finished)
        this.window!!.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        this.window!!.setBackgroundDrawable(ResourcesCompat.getDrawable(mContext.resources, R.color.transparent, null))
        // With cancelling off, the home card is the sheet's own way to close.
        this.setCancelable(false)
        this.setCanceledOnTouchOutside(false)
        this.setDismissWithAnimation(true)
        initializeComponents()
    }

    interface OrderFinishedListener {
        fun onOrderFinishedFollowClicked(orderStatus: String?, orderStatusTrans: String?)
    }

    //Components:
    //**************

    private fun initializeComponents() {
        findViewById<CardView>(R.id.cvOrderFinishedHome)!!.setOnClickListener {
            // The listener is called first, and the sheet is dismissed after it returns.
            mListener.onOrderFinishedFollowClicked(mOrderStatus, mOrderStatusTrans)
            dismiss()
        }

        // Only the exact string "0" hides the hint. For "15" the text becomes the we_added string,
        // a space, 15, a space and the to_your_wallet_now string. Values such as "0.0" are shown
        // as given.
        if (salaryAdded == "0") findViewById<AppCompatTextView>(R.id.tvOrderFinishedHint2)!!.visibility = View.GONE
        else findViewById<AppCompatTextView>(R.id.tvOrderFinishedHint2)!!.text = mContext.getString(R.string.we_added) + " " + salaryAdded + " " + mContext.getString(R.string.to_your_wallet_now)
    }
}
