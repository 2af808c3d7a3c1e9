/*
 * Requests the location permissions in GPS_PERMISSION, then an exemption from battery
 * optimization, and finishes once both are in place. onResume and the OK button both enter
 * getCurrentLocationWithPermissions, so the check reruns after every system prompt, settings visit
 * or battery request. Results arrive through onRequestPermissionsResult under
 * PERMISSION_REQUEST_CODE and through onActivityResult under 2500, and dialog buttons arrive as
 * string keys in onPermissionDialogClicked. The negative button closes only this activity, while
 * back also clears the activities below it. Both dialogs are lazy and are guarded by isAdded, so
 * repeated checks never show either one twice.
 */
package com.zaltano.driver.utils.request_permission

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.PowerManager
import android.provider.Settings
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.Toolbar
import com.zaltano.driver.utils.request_permission.battery_factory.PhoneBatteryFactory
import com.zaltano.driver.R
import com.zaltano.driver.base.ParentActivity
import com.zaltano.driver.listners.OnPermissionDialogListener
import com.zaltano.driver.utils.PermissionUtils

class RequestGpsPermissionActivity : ParentActivity(), OnPermissionDialogListener<String> {


    private val mPermission by lazy {
        LocationPermissionDialog(R.layout.location_permission_dialog, this, this)
    }

    /**
     * Because this is lazy, the forward reference to mFactory is fine; the dialog is first read in
     * checkBatteryOptimization or onActivityResult. It is built from mFactory.getPhoneModel
     * applied to Build.MANUFACTURER.
     */
    private val mBatteryOptimization by lazy {
        BatteryOptimizationDialog(
            R.layout.battery_optimization_dialog,
            mFactory.getPhoneModel(Build.MANUFACTURER), this
        )
    }
    private val mFactory by lazy {
        PhoneBatteryFactory()
    }

    /**
     * The text is the app name followed by the location request message. OK reruns the full check,
     * and the negative button leaves only this screen, unlike back.
     */
    override fun initializeComponents() {
        val msg: String = getString(R.string.app_name) + " " + resources.getString(R.string.locRequestMessage)

        findViewById<AppCompatTextView>(R.id.locMessageText).text = msg
        findViewById<AppCompatButton>(R.id.locOkButton).setOnClickListener {
            getCurrentLocationWithPermissions()
        }

        findViewById<AppCompatButton>(R.id.locNegativeButton).setOnClickListener {
            finish()
        }

    }

    /**
     * Only PERMISSION_REQUEST_CODE is handled. A full grant needs no action here, because onResume
     * runs after the prompt and reruns the check.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        when (requestCode) {
            PERMISSION_REQUEST_CODE -> {

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    if (!PermissionUtils.hasPermissions(this, PermissionUtils.GPS_PERMISSION)) {

                        // Reads indexes 0 and 1, so GPS_PERMISSION must hold at least two entries.
                        // When both still allow a prompt, the retry explains in the dialog first;
                        // otherwise the system will not ask again and the dialog leads to app
                        // settings.
                        if (shouldShowRequestPermissionRationale(PermissionUtils.GPS_PERMISSION[0])
                            && shouldShowRequestPermissionRationale(PermissionUtils.GPS_PERMISSION[1])
                        ) {

                            // Re-entering the flow reaches the same rationale test there, which
                            // shows the explaining dialog rather than prompting again.
                            getCurrentLocationWithPermissions()

                        } else {
                            if(!mPermission.isAdded) {
                                mPermission.show(supportFragmentManager, "tag")
                            }
                        }
                    }
                } else {

                    // Below Q, a held coarse and fine pair re-enters the flow, which then reaches
                    // checkBatteryOptimization. A refusal just leaves this screen and its buttons.
                    if (PermissionUtils.hasPermissions(
                            this,
                            arrayOf(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)
                        )
                    ) {

                        getCurrentLocationWithPermissions()
                    }
                }


            }
        }

    }

    /**
     * Runs two stages in order. First, if GPS_PERMISSION is held, the battery check runs and may
     * finish the activity; both version branches test the same array, so the split changes nothing
     * there. Second, the grant is read again and, if missing, it is requested or explained.
     */
    private fun getCurrentLocationWithPermissions() {


        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            if (PermissionUtils.hasPermissions(this, PermissionUtils.GPS_PERMISSION)) {

                checkBatteryOptimization()
            }
        } else {

            if (PermissionUtils.hasPermissions(this, PermissionUtils.GPS_PERMISSION)) {
                checkBatteryOptimization()
            }

        }

        // When PermissionUtils.canMakeSmores returns false for LOLLIPOP_MR1, GPS_PERMISSION is
        // requested at once with no check of what is held.
        if (PermissionUtils.canMakeSmores(Build.VERSION_CODES.LOLLIPOP_MR1)) {
            if (!PermissionUtils.hasPermissions(this, PermissionUtils.GPS_PERMISSION)) {

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    if (!PermissionUtils.hasPermissions(this, PermissionUtils.GPS_PERMISSION)) {

                        // Unless both permissions call for a rationale (a refusal before), the
                        // system is asked: it prompts when it has never asked, and answers at once
                        // when it will not ask again. After a refusal the dialog explains first.
                        if (!shouldShowRequestPermissionRationale(PermissionUtils.GPS_PERMISSION[0])
                            || !shouldShowRequestPermissionRationale(PermissionUtils.GPS_PERMISSION[1])
                        ) {

                            requestPermissions(PermissionUtils.GPS_PERMISSION, PERMISSION_REQUEST_CODE)

                        } else {
                            if(!mPermission.isAdded) {
                                mPermission.show(supportFragmentManager, "tag")
                            }
                        }
                    }
                } else {

                    // Below Q, the explicit coarse and fine pair decides whether to prompt,
                    // instead of GPS_PERMISSION.
                    if (!PermissionUtils.hasPermissions(
                            this,
                            arrayOf(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)
                        )
                    ) {

                        requestPermissions(PermissionUtils.GPS_PERMISSION, PERMISSION_REQUEST_CODE)
                    }

                }
            }

        } else {
            requestPermissions(PermissionUtils.GPS_PERMISSION, PERMISSION_REQUEST_CODE)
        }
    }

    override fun onResume() {

        super.onResume()
        getCurrentLocationWithPermissions()
    }


    /**
     * This is the last step of the flow. If the package is already exempt from battery
     * optimization the activity finishes. Otherwise the battery dialog is shown once, and its
     * buttons come back as battery_ok or battery_cancel.
     */
    @SuppressLint("BatteryLife")
    private fun checkBatteryOptimization() {


        val pm = getSystemService(Context.POWER_SERVICE) as PowerManager
        if (!pm.isIgnoringBatteryOptimizations(packageName)) {
            if(!mBatteryOptimization.isAdded) {
                mBatteryOptimization.show(supportFragmentManager, "battery")
            }
        }else{
            finish()
        }
    }

    companion object {
        /**
         * Shared by every requestPermissions call in this class, so all prompt results reach the
         * single branch in onRequestPermissionsResult.
         */
        private const val PERMISSION_REQUEST_CODE = 3001
        fun startActivity(act: AppCompatActivity) {
            act.startActivity(Intent(act, RequestGpsPermissionActivity::class.java))
        }
    }

    /**
     * After super finishes this screen, finishAffinity also closes the activities below it in the
     * task, so back never returns to the caller.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        finishAffinity()
    }


    /**
     * Keys outside the four cases are ignored. The cancel keys only dismiss, so the next onResume
     * may show the same dialog again.
     */
    override fun onPermissionDialogClicked(data: String) {
        when (data) {
            "cancel" -> {
                mPermission.dismiss()

            }
            "battery_cancel" -> {
                mBatteryOptimization.dismiss()
            }

            "battery_ok" -> {
                mBatteryOptimization.dismiss()
                val intent = Intent()
                // Asks the system to exempt this package; whatever the user picks, control returns
                // to onActivityResult under 2500.
                intent.action = Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS
                intent.data = Uri.parse("package:$packageName")
                startActivityForResult(intent, 2500)
            }
            "setting" -> {
                val intent = Intent()
                // Opens this app's details page so that a permission the system will no longer
                // prompt for can be granted by hand. Returning triggers onResume and a new check.
                intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                val uri: Uri = Uri.fromParts("package", packageName, null)
                intent.data = uri
                startActivity(intent)
                mPermission.dismiss()
            }
        }


    }

    /**
     * resultCode is ignored; the exemption is read again from PowerManager. This runs before
     * onResume, so it only shows or dismisses the battery dialog, and the onResume check that
     * follows finishes the activity when the exemption holds.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (requestCode == 2500) {
            val pm = this.getSystemService(Context.POWER_SERVICE) as PowerManager
            if (!pm.isIgnoringBatteryOptimizations(packageName)) {
                if(!mBatteryOptimization.isAdded) {
                    mBatteryOptimization.show(supportFragmentManager, "battery")
                }
            } else {
                if (mBatteryOptimization.isAdded) {
                    mBatteryOptimization.dismiss()
                }
            }
        }

    }

    override fun getLayoutResource(): Int {
        return R.layout.activity_request_permission
    }

    override fun getToolbar(): Toolbar? {
        return null
    }

    override fun isEnableBack(): Boolean {
        return false
    }

}
