package com.zaltano.driver.utils.inAppUpdate

import android.app.Activity
import android.content.Intent
import android.content.IntentSender
import android.util.Log
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.install.InstallStateUpdatedListener
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.InstallStatus
import com.google.android.play.core.install.model.UpdateAvailability

/**
 * Play in-app update: on construction it asks the store for an update and starts a flexible
 * update when there is one; the downloaded update is installed as soon as it is ready. Where the
 * store cannot be reached, nothing happens beyond a log line.
 */
class InAppUpdate(private val activity: Activity) {

    private val appUpdateManager = AppUpdateManagerFactory.create(activity)
    private val installListener = InstallStateUpdatedListener { state ->
        if (state.installStatus() == InstallStatus.DOWNLOADED) appUpdateManager.completeUpdate()
    }

    init {
        appUpdateManager.registerListener(installListener)
        appUpdateManager.appUpdateInfo
            .addOnSuccessListener { info ->
                if (info.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE &&
                    info.isUpdateTypeAllowed(AppUpdateType.FLEXIBLE)
                ) startUpdate(info)
            }
            .addOnFailureListener { Log.d(TAG, "No update check: ${it.message}") }
    }

    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == UPDATE_REQUEST && resultCode != Activity.RESULT_OK) {
            Log.d(TAG, "Update flow ended with result $resultCode")
        }
    }

    /** Installs an update downloaded while the app was away. */
    fun onResume() {
        appUpdateManager.appUpdateInfo
            .addOnSuccessListener { info ->
                if (info.installStatus() == InstallStatus.DOWNLOADED) appUpdateManager.completeUpdate()
            }
            .addOnFailureListener { Log.d(TAG, "No update check: ${it.message}") }
    }

    fun onDestroy() {
        appUpdateManager.unregisterListener(installListener)
    }

    private fun startUpdate(info: AppUpdateInfo) {
        try {
            appUpdateManager.startUpdateFlowForResult(info, AppUpdateType.FLEXIBLE, activity, UPDATE_REQUEST)
        } catch (e: IntentSender.SendIntentException) {
            Log.e(TAG, "Cannot start the update flow", e)
        }
    }

    companion object {
        private const val TAG = "InAppUpdate"
        private const val UPDATE_REQUEST = 530
    }
}
