/*
 * Fetches the current Firebase Cloud Messaging registration token asynchronously and stores it
 * both in deviceToken and through SharedPrefManager.
 */
package com.zaltano.driver.fcm

import android.content.Context
import android.util.Log

import com.google.android.gms.tasks.Task
import com.google.firebase.FirebaseApp
import com.google.firebase.messaging.FirebaseMessaging
import com.zaltano.driver.base.SharedPrefManager

object MyFirebaseInstanceIDService {

    private const val TAG = "FCM Service"
    /**
     * Empty until the success listener runs; being on an object, it is shared by the whole
     * process.
     */
    var deviceToken : String = ""

     fun getToken(context: Context,sharedPrefManager: SharedPrefManager){
        // Initialises the default FirebaseApp before FirebaseMessaging.getInstance() is used.
        FirebaseApp.initializeApp(context)

        // get token with task
        val mTask: Task<String> = FirebaseMessaging.getInstance().token

        mTask.addOnSuccessListener {
            deviceToken = it
            // save to shared pref
            sharedPrefManager.setDeviceToken(deviceToken)
            Log.e(TAG, deviceToken)
        }.addOnFailureListener {
            // keep the previously stored token
            val storedToken = sharedPrefManager.getDeviceToken()

            // set it to be not null
            sharedPrefManager.setDeviceToken(storedToken ?: "")
        }
    }

}
