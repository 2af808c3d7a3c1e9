package com.zaltano.driver.utils.request_permission

import android.content.Context
import android.content.DialogInterface
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.zaltano.driver.R
import com.zaltano.driver.base.ParentDialogFragment
import com.zaltano.driver.listners.OnPermissionDialogListener
import com.zaltano.driver.utils.views.ItemViewPagerImages

/**
 * StoragePermissionDialog's twin for location: pictures of granting location in the app settings.
 * Only reports "cancel" or "setting"; the listener must dismiss the dialog itself.
 */
class LocationPermissionDialog(
    private val layout: Int = R.layout.location_permission_dialog,
    private val mContext: Context? = null,
    private val mListener: OnPermissionDialogListener<String>? = null
) : ParentDialogFragment(layout) {
    override fun getListener(): DialogInterface.OnCancelListener = this

    override fun initializeComponents(view: View) {
        // Restored by the fragment manager (rotation, process restore) it has no listener: it
        // closes, and its host shows a new one when needed.
        if (mListener == null) return dismissAllowingStateLoss()
        view.findViewById<AppCompatTextView>(R.id.tvCancel).setOnClickListener {
            mListener.onPermissionDialogClicked("cancel")
        }
        view.findViewById<AppCompatTextView>(R.id.tvSettings).setOnClickListener {
            mListener.onPermissionDialogClicked("setting")
        }

        val fragList = ArrayList<Fragment>()
        for (i in listOf(R.drawable.ic_location_first, R.drawable.ic_location_second, R.drawable.ic_location_three)) {
            fragList.add(ViewPagerItemFragment.getInstance(i))
        }
        val pager = view.findViewById<ViewPager>(R.id.locationImages)
        pager.adapter = ItemViewPagerImages(childFragmentManager, fragList)
        view.findViewById<TabLayout>(R.id.tab_layout).setupWithViewPager(pager, false)
        pager.currentItem = 0
        pager.isSaveEnabled = false
    }

    override val cancellable: Boolean
        get() = true
}
