/*
 * A bottom sheet offering two attachment choices. Each tap passes a fixed code to the
 * OnAttatchmentTypeSelected callback, 0 for the location row and 1 for the image row, and then
 * dismisses the sheet. The dialog window fills the screen with a transparent background.
 */
package com.zaltano.driver.ui.chats.sheets

import android.content.Context
import android.os.Bundle
import android.view.Window
import android.view.WindowManager
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.content.res.ResourcesCompat
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.zaltano.driver.R
import com.zaltano.driver.listners.OnAttatchmentTypeSelected

class SelectAttatchmentsTypeSheet(private val mContext : Context, private val itemClicked : OnAttatchmentTypeSelected) :
    BottomSheetDialog(mContext, R.style.AppBottomSheetDialogTheme) {

    override fun onCreate(savedInstanceState: Bundle?) {
        // A window feature must be requested before content is set, so this comes ahead of
        // super.onCreate and setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.select_attatchment_sheet)
        // Full-size window with a transparent background, so only the sheet layout's own views
        // show.
        window!!.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
        window!!.setBackgroundDrawable(ResourcesCompat.getDrawable(mContext.resources,
            R.color.transparent,
            null))
        setCancelable(true)
        setCanceledOnTouchOutside(true)
        setDismissWithAnimation(true)
        // Listeners are attached after setContentView because findViewById needs the inflated
        // layout; the !! throws if either row is missing.
        initializeComponents()
    }

    private fun initializeComponents() {

        findViewById<LinearLayoutCompat>(R.id.llSendLocation)!!.setOnClickListener {
            itemClicked.onAttatchSelected(0)
            dismiss()
        }

        findViewById<LinearLayoutCompat>(R.id.llSendImage)!!.setOnClickListener {
            itemClicked.onAttatchSelected(1)
            dismiss()
        }
    }
}
