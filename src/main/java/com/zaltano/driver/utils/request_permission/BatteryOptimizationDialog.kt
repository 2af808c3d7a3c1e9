package com.zaltano.driver.utils.request_permission

import android.content.DialogInterface
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.zaltano.driver.R
import com.zaltano.driver.base.ParentDialogFragment
import com.zaltano.driver.listners.OnPermissionDialogListener
import com.zaltano.driver.utils.request_permission.battery_factory.interfaces.IBattery
import com.zaltano.driver.utils.views.ItemViewPagerImages

/**
 * Asks to exempt the app from battery optimization, with the make's instructions (IBattery).
 * Only reports "battery_ok" or "battery_cancel"; the listener must dismiss the dialog itself.
 */
class BatteryOptimizationDialog(
    private val layout: Int = R.layout.battery_optimization_dialog,
    private val mPhone: IBattery? = null,
    private val mListener: OnPermissionDialogListener<String>? = null
) : ParentDialogFragment(layout) {
    override fun getListener(): DialogInterface.OnCancelListener = this

    override fun initializeComponents(view: View) {
        // Restored by the fragment manager (rotation, process restore) it has no listener: it
        // closes, and its host shows a new one when needed.
        if (mPhone == null || mListener == null) return dismissAllowingStateLoss()
        view.findViewById<AppCompatTextView>(R.id.tvHeader).setText(mPhone.getMessage())
        view.findViewById<AppCompatTextView>(R.id.tvCancel).setOnClickListener {
            mListener.onPermissionDialogClicked("battery_cancel")
        }
        view.findViewById<AppCompatTextView>(R.id.tvSettings).setOnClickListener {
            mListener.onPermissionDialogClicked("battery_ok")
        }

        val fragList = ArrayList<Fragment>()
        for (i in mPhone.getImages()) {
            fragList.add(ViewPagerItemFragment.getInstance(i))
        }
        val pager = view.findViewById<ViewPager>(R.id.locationImages)
        pager.adapter = ItemViewPagerImages(childFragmentManager, fragList)
        // This layout names its tabs tabLayout, not tab_layout.
        view.findViewById<TabLayout>(R.id.tabLayout).setupWithViewPager(pager, false)
        pager.currentItem = 0
        pager.isSaveEnabled = false
    }

    override val cancellable: Boolean
        get() = true
}
