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
class GalleryCameraDialog(private val mLayout: Int = R.layout.image_location_choose_dialog, private val mListener: OnItemClickedGeneric<Any>? = null) : ParentDialogFragment(
    mLayout
) {
    override fun getListener(): DialogInterface.OnCancelListener  = this
    override fun initializeComponents(view: View) {
        // Restored by the fragment manager (rotation, process restore) it has no listener: it
        // closes, and its host shows a new one when needed.
        if (mListener == null) return dismissAllowingStateLoss()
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
