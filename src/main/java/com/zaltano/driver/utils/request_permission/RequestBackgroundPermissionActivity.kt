/*
 * Walks the user through granting location access that also works in the background, then through
 * exempting the app from battery optimization, and finishes once both hold. onResume and the OK
 * button both enter getCurrentLocationWithPermissions, so every return from a system prompt, the
 * settings screen or the battery request reruns the whole check. Permission results come back
 * through onRequestPermissionsResult under PERMISSION_REQUEST_CODE, and battery results come back
 * through onActivityResult under 2500. Dialog buttons arrive in onPermissionDialogClicked as
 * string keys. Both dialogs are lazy and are shown only when not already added, so repeated checks
 * never stack them.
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

class RequestBackgroundPermissionActivity : ParentActivity(), OnPermissionDialogListener<String> {


    private val mPermission by lazy {
        LocationPermissionDialog(R.layout.location_permission_dialog, this, this)
    }

    /**
     * Because this is lazy, it can refer to mFactory even though mFactory is declared below;
     * nothing reads it until checkBatteryOptimization or onActivityResult runs. The dialog gets
     * whatever mFactory.getPhoneModel returns for Build.MANUFACTURER.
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
     * The message is the app name followed by the request text. The negative button calls
     * finishAffinity, which closes this activity and those below it in the task, not just this
     * screen.
     */
    override fun initializeComponents() {

        val msg: String = getString(R.string.app_name) + " " + resources.getString(R.string.locRequestMessage)


        findViewById<AppCompatTextView>(R.id.locMessageText).text = msg
        findViewById<AppCompatButton>(R.id.locOkButton).setOnClickListener {
            getCurrentLocationWithPermissions()
        }

        findViewById<AppCompatButton>(R.id.locNegativeButton).setOnClickListener {
            finishAffinity()
        }

    }

    /**
     * Only PERMISSION_REQUEST_CODE is handled; any other code goes to super alone.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        when (requestCode) {
            PERMISSION_REQUEST_CODE -> {

                // From Q on, a granted background permission needs nothing here, because onResume
                // follows the prompt and reruns the check.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    if (!PermissionUtils.hasPermissions(this, arrayOf(Manifest.permission.ACCESS_BACKGROUND_LOCATION))) {
                        // True means the user refused but can still be asked. The flow is
                        // re-entered, and there the same rationale shows the explaining dialog.
                        // False after a refusal means the system will not prompt again, so the
                        // dialog is shown directly.
                        if (shouldShowRequestPermissionRationale(Manifest.permission.ACCESS_BACKGROUND_LOCATION)) {
                            getCurrentLocationWithPermissions()
                        } else {
                            if(!mPermission.isAdded) {
                                mPermission.show(supportFragmentManager, "tag")
                            }
                        }
                    }
                } else {

                    // Below Q, a held coarse and fine pair re-enters the flow so that it reaches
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
     * Runs two stages in order. First, if the needed grant is held (background location on Q and
     * later, GPS_PERMISSION earlier), the battery check runs and may finish the activity. Second,
     * whatever the first stage did, the grant is read again, and it is requested or explained if
     * missing.
     */
    private fun getCurrentLocationWithPermissions() {


        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            if (PermissionUtils.hasPermissions(this, arrayOf(Manifest.permission.ACCESS_BACKGROUND_LOCATION))) {

                checkBatteryOptimization()
            }
        } else {
            if (PermissionUtils.hasPermissions(this, PermissionUtils.GPS_PERMISSION)) {
                checkBatteryOptimization()

            }
        }

        // When PermissionUtils.canMakeSmores returns false for LOLLIPOP_MR1, GPS_PERMISSION is
        // requested without checking what is already held.
        if (PermissionUtils.canMakeSmores(Build.VERSION_CODES.LOLLIPOP_MR1)) {
            if (!PermissionUtils.hasPermissions(this, arrayOf(Manifest.permission.ACCESS_BACKGROUND_LOCATION))) {

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    if (!PermissionUtils.hasPermissions(this, arrayOf(Manifest.permission.ACCESS_BACKGROUND_LOCATION))) {

                        // A rationale here means a past refusal, so the dialog explains first.
                        // Otherwise the system is asked: it prompts if it has never asked, and it
                        // answers at once if it will no longer ask.
                        if (shouldShowRequestPermissionRationale(Manifest.permission.ACCESS_BACKGROUND_LOCATION)) {
                            if(!mPermission.isAdded) {
                                mPermission.show(supportFragmentManager, "tag")
                            }
                        } else {
                            requestPermissions(PermissionUtils.BACKGROUND_PERMISSION, PERMISSION_REQUEST_CODE)
                        }
                    }
                } else {

                    // Below Q, only coarse and fine location are checked before requesting
                    // GPS_PERMISSION.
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
     * When the package is already exempt from battery optimization, the activity finishes and the
     * flow is done. Otherwise the battery dialog is shown once, and its buttons arrive as
     * battery_ok or battery_cancel.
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
         * Every requestPermissions call uses this code, so every prompt result lands in the same
         * branch of onRequestPermissionsResult.
         */
        private const val PERMISSION_REQUEST_CODE = 3001
        fun startActivity(act: AppCompatActivity) {
            act.startActivity(Intent(act, RequestBackgroundPermissionActivity::class.java))
        }
    }

    /**
     * After super, finishAffinity also closes the task's activities below this one, so back never
     * returns to the caller.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        finishAffinity()
    }


    /**
     * Unmatched keys are ignored. The cancel keys only dismiss, so the next onResume can show the
     * same dialog again.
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
                // Opens the system prompt to exempt this package; its outcome returns to
                // onActivityResult under 2500.
                intent.action = Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS
                intent.data = Uri.parse("package:$packageName")
                startActivityForResult(intent, 2500)
            }
            "setting" -> {
                // The settings page lets the user grant a permission the system no longer prompts
                // for; coming back triggers onResume and a fresh check.
                mPermission.dismiss()
                val intent = Intent()
                intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                val uri: Uri = Uri.fromParts("package", packageName, null)
                intent.data = uri
                startActivity(intent)
            }
        }


    }

    /**
     * resultCode is not consulted; the exemption is read again from PowerManager. Android delivers
     * this before onResume, so this method only re-shows or dismisses the dialog, and the onResume
     * check that follows finishes the activity once the exemption holds.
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
