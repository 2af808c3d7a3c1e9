/*
 * Shows a permission prompt whose two text buttons send "cancel" or "setting" to the listener. The
 * dialog does not close itself on those taps; the listener decides that. Under the buttons, a
 * swipeable pager shows three fixed images, one child fragment each, with a tab strip acting as
 * its page indicator.
 */
package com.zaltano.driver.sheet

import android.content.DialogInterface
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.zaltano.driver.R
import com.zaltano.driver.base.ParentDialogFragment
import com.zaltano.driver.listners.OnPermissionDialogListener
import com.zaltano.driver.utils.request_permission.ViewPagerItemFragment
import com.zaltano.driver.utils.views.ItemViewPagerImages

class StoragePermissionDialog(private val layout: Int = R.layout.location_permission_dialog, private val mListener: OnPermissionDialogListener<String>? = null) :
    ParentDialogFragment(layout) {
    override fun getListener(): DialogInterface.OnCancelListener = this

    override fun initializeComponents(view: View) {
        initialize(view)
    }

    private fun initialize(view: View) {
        // Restored by the fragment manager (rotation, process restore) it has no listener: it
        // closes, and its host shows a new one when needed.
        if (mListener == null) return dismissAllowingStateLoss()
        // Only reports the tap. RequestStoragePermissionActivity dismisses the dialog in both
        // cases.
        view.findViewById<AppCompatTextView>(R.id.tvCancel).setOnClickListener(View.OnClickListener {
            mListener.onPermissionDialogClicked("cancel")
        })

        view.findViewById<AppCompatTextView>(R.id.tvSettings).setOnClickListener(View.OnClickListener {
            mListener.onPermissionDialogClicked("setting")
        })

        init(listOf(R.drawable.ic_location_first, R.drawable.ic_storage_second, R.drawable.ic_storage_three), view)
    }

    /**
     * Builds one page fragment per drawable id, in list order. It uses childFragmentManager
     * because the pages live inside this dialog fragment.
     */
    private fun init(list: List<Int>, view: View) {
        val fragList = ArrayList<Fragment>()
        for (i in list) {
            fragList.add(ViewPagerItemFragment.getInstance(i))
        }
        val adapter = ItemViewPagerImages(childFragmentManager, fragList)
        view.findViewById<ViewPager>(R.id.locationImages).adapter = adapter
        // With autoRefresh false, the tabs are not rebuilt when the adapter changes, which the
        // fixed list never does.
        view.findViewById<TabLayout>(R.id.tab_layout).setupWithViewPager(view.findViewById(R.id.locationImages), false)
        view.findViewById<ViewPager>(R.id.locationImages).currentItem = 0
        // The pager keeps no saved state of its own, so it starts again at page 0.
        view.findViewById<ViewPager>(R.id.locationImages).isSaveEnabled = false

    }

    override val cancellable: Boolean
        get() = true
}
