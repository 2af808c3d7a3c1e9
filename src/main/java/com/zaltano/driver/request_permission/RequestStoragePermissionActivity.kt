/*
 * Asks for the download permissions and, on Android 10 and later, the media-location permissions,
 * and stays open until they are granted or the user closes it. Launch, each permission result,
 * each tap of the OK button and each return to this screen check the same two sets in the same
 * order: download first, then media-location only on Q and up. The activity finishes as soon as
 * nothing is missing. When a result still lacks a set, a StoragePermissionDialog is shown with
 * this activity as its listener, which can open the app's settings page.
 */
package com.zaltano.driver.request_permission

import android.content.Intent
import android.net.Uri
import android.os.Build
import android.provider.Settings
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.Toolbar
import com.zaltano.driver.R
import com.zaltano.driver.base.ParentActivity
import com.zaltano.driver.listners.OnPermissionDialogListener
import com.zaltano.driver.sheet.StoragePermissionDialog
import com.zaltano.driver.utils.PermissionUtils

class RequestStoragePermissionActivity : ParentActivity(),
    OnPermissionDialogListener<String> {
    /**
     * Created on first use and then reused, so the same dialog instance is shown again each time
     * instead of a new one being built.
     */
    private val mPermission by lazy {
        StoragePermissionDialog(R.layout.location_permission_dialog, this@RequestStoragePermissionActivity)
    }
    override fun initializeComponents() {
        // Every request uses code 3001, so onRequestPermissionsResult handles them all in one
        // branch. Both sets go in this one request: a second one while it is pending is cancelled.
        requestPermissions(
            PermissionUtils.DOWNLOAD_PERMISSIONS + PermissionUtils.MEDIA_LOCATION_PERMISSIONS,
            3001
        )

        // The app name goes first, followed by the request text from resources.
        val msg =
            getString(R.string.app_name) + " " + resources.getString(R.string.want_to_access_files_video_image)
        findViewById<AppCompatTextView>(R.id.locMessageText).text = msg

        findViewById<AppCompatButton>(R.id.locOkButton).setOnClickListener {
            getStorageAccess()
        }
        findViewById<AppCompatButton>(R.id.locNegativeButton).setOnClickListener {
            finish()
        }

    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Checks the current permission state with hasPermissions and not grantResults, so the
        // outcome also counts grants made before this request. For example, on Q with download
        // granted but media-location denied, the second branch shows the dialog. Below Q with
        // download granted, the activity finishes.
        if (requestCode == 3001) {
            if (!PermissionUtils.hasPermissions(this@RequestStoragePermissionActivity, PermissionUtils.DOWNLOAD_PERMISSIONS)) {
                // Showing a fragment that is already added throws, so a second denied result while
                // the dialog is open is ignored.
                if (!mPermission.isAdded) {
                    mPermission.show(supportFragmentManager, "tag")
                }
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && !PermissionUtils.hasPermissions(
                    this@RequestStoragePermissionActivity, PermissionUtils.MEDIA_LOCATION_PERMISSIONS)) {
                if (!mPermission.isAdded) {
                    mPermission.show(supportFragmentManager, "tag")
                }
            } else {
                finish()
            }
        }
    }
    /**
     * Asks only for the first set that is missing. The answer returns under code 3001, so
     * onRequestPermissionsResult then shows the dialog or finishes.
     */
    private fun getStorageAccess() {
        if (!PermissionUtils.hasPermissions(this@RequestStoragePermissionActivity, PermissionUtils.DOWNLOAD_PERMISSIONS)) {
            requestPermissions(
                PermissionUtils.DOWNLOAD_PERMISSIONS,
                3001
            )
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && !PermissionUtils.hasPermissions(
                this@RequestStoragePermissionActivity,
                PermissionUtils.MEDIA_LOCATION_PERMISSIONS
            )
        ) {
            requestPermissions(
                PermissionUtils.MEDIA_LOCATION_PERMISSIONS,
                3001
            )
        } else {
            finish()
        }
    }

    override fun onRestart() {
        super.onRestart()
        // Runs on every return to this stopped screen (not at launch, which already asks), so
        // coming back from the settings screen with the permissions granted closes this activity.
        getStorageAccess()
    }

    companion object {
        /**
         * Launches with a plain intent and no flags, so the caller stays underneath on the back
         * stack.
         */
        fun start(act: AppCompatActivity) {
            val intent = Intent(act , RequestStoragePermissionActivity::class.java)
            act.startActivity(intent)
        }
    }

    override fun onPermissionDialogClicked(data: String) {
        // Any string other than "setting" or "cancel" is ignored.
        if (data == "setting") {
            val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
            // A "package:" URI naming this app makes the details screen open for this app.
            val uri = Uri.fromParts("package", packageName, null)
            intent.data = uri
            startActivity(intent)
            // The dialog is closed after the settings screen is launched. When the user comes
            // back, onRestart checks again.
            mPermission.dismiss()
        } else if (data == "cancel") {
            mPermission.dismiss()
        }
    }
    override fun getLayoutResource()  = R.layout.activity_request_permission

    override fun getToolbar(): Toolbar? = null

    override fun isEnableBack(): Boolean = false
}
