/*
 * Shows a full-screen, cancelable bottom sheet that asks which kind of account to register, and
 * reports the choice as an integer to OnSignInBottomSheetClickedListener. onCreate prepares the
 * window and content, then wires the two options, so the listener can only fire once the sheet has
 * been created.
 */
package com.zaltano.driver.ui.authentication.sheet

import android.content.Context
import android.os.Bundle
import android.view.ViewGroup
import android.view.Window
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.content.res.ResourcesCompat
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.zaltano.driver.R
import com.zaltano.driver.listners.OnSignInBottomSheetClickedListener

class SignInBottomSheet(private val mContext: Context, private val itemClicked : OnSignInBottomSheetClickedListener) :
    BottomSheetDialog(mContext, R.style.AppBottomSheetDialogTheme) {

    override fun onCreate(savedInstanceState: Bundle?) {
        // The no-title feature has to be requested before super.onCreate and setContentView,
        // because Android rejects window features requested after content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.select_user_type_bottom_sheet_dialog)
        window!!.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        window!!.setBackgroundDrawable(
            ResourcesCompat.getDrawable(
                mContext.resources,
                R.color.transparent,
                null
            )
        )

        setCancelable(true)
        setCanceledOnTouchOutside(true)
        setDismissWithAnimation(true)
        initializeComponents()
    }

    // Initializing All UI Components
    private fun initializeComponents() {
        findViewById<LinearLayoutCompat>(R.id.reg_as_freelance)!!.setOnClickListener {
            // 0 is sent for the freelance option and 1 for the driver company option; the sheet
            // does not dismiss itself here, so closing it is left to the listener.
            itemClicked.onSignInBottomSheetClicked(0)
        }
        findViewById<LinearLayoutCompat>(R.id.reg_as_driver_company)!!.setOnClickListener {
            itemClicked.onSignInBottomSheetClicked(1)
        }
    }
}
