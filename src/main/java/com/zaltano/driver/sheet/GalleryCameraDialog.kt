package com.zaltano.driver.sheet

import android.content.DialogInterface
import android.view.View
import android.widget.LinearLayout
import com.zaltano.driver.R
import com.zaltano.driver.base.ParentDialogFragment
import com.zaltano.driver.listners.OnItemClickedGeneric

/**
 * Reports "camera" or "gallery" to the listener, then dismisses. State loss is allowed so a late
 * click does not throw.
 */
class GalleryCameraDialog(private val mLayout: Int, private val mListener: OnItemClickedGeneric<Any>) : ParentDialogFragment(
    mLayout
) {
    override fun getListener(): DialogInterface.OnCancelListener  = this
    override fun initializeComponents(view: View) {
        view.findViewById<LinearLayout>(R.id.parentCamera).setOnClickListener {
            mListener.onItemClicked("camera")
            dismissAllowingStateLoss()
        }
        view.findViewById<LinearLayout>(R.id.parentGallery).setOnClickListener {
            mListener.onItemClicked("gallery")
            dismissAllowingStateLoss()
        }
    }

    override val cancellable: Boolean
        get() = true

}
