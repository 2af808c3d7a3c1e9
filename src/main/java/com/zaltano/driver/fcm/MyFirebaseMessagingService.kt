/*
 * Handles Firebase Cloud Messaging data messages and token refreshes. onMessageReceived reads
 * title, body, notify_type and order_id from the data map, then picks a target screen for the
 * notify_type: order details, the conversation screen or the splash screen. createNotification
 * builds the system notification and its channel. Order messages also send an in-process broadcast
 * that uses the action and extra keys in the companion. A notification is skipped when
 * getCurrentActivity finds the matching screen already on top. onNewToken saves each refreshed
 * token through SharedPrefManager.
 */
package com.zaltano.driver.fcm

import android.app.ActivityManager
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Color
import android.os.Build
import android.provider.Settings
import android.util.Log

import androidx.core.app.NotificationCompat
import androidx.localbroadcastmanager.content.LocalBroadcastManager

import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.google.gson.Gson
import com.zaltano.driver.R
import com.zaltano.driver.base.SharedPrefManager
import com.zaltano.driver.models.user.UserModel
import com.zaltano.driver.ui.chats.ConversationActivity
import com.zaltano.driver.ui.orders.orderDetails.OrderDetailsActivity
import com.zaltano.driver.ui.splash.SplashActivity
import com.zaltano.driver.utils.NotificationID

import java.io.Serializable
import java.util.Date

class MyFirebaseMessagingService : FirebaseMessagingService() {

    /**
     * These fields hold the values of the last message handled and are overwritten by each new
     * message.
     */
    private var notificationId = 0
    private var notificationKey = ""
    private var notificationTitle = ""
    private var notificationBody = ""
    private lateinit var mNotificationType : String
    private lateinit var mOrderId : String
    private var mIntent: Intent? = null
    /**
     * Lazy, so applicationContext is read only after the service has been attached to its context.
     */
    private val mSharedPrefManager by lazy { SharedPrefManager(applicationContext) }
    private var mBuilder: NotificationCompat.Builder? = null
    private var mNotificationManager: NotificationManager? = null
    private lateinit var mReceiverData : UserModel

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        // show data(log) InCaseDebug.
        Log.e("NOTIFICATION_DATA","NotificationData: ${remoteMessage.data}")
        // Messages whose data map is empty are logged but not shown.
        if (remoteMessage.data.isNotEmpty()){
            Log.e("NOTIFICATION_DATA","NotificationData: ${Gson().toJson(remoteMessage.data)}")
            // A missing key becomes the text "null" here, because the string template prints null
            // that way; toString() below does the same.
            notificationKey = "${remoteMessage.data["key"]}"
            notificationTitle = "${remoteMessage.data["title"]}"
            notificationBody = "${remoteMessage.data["body"]}"
            mNotificationType = remoteMessage.data["notify_type"].toString()

            // For order
            mOrderId = remoteMessage.data["order_id"].toString()
            // Seconds since the epoch, reduced modulo Int.MAX_VALUE so the value fits in an Int.
            // For example, 3,000,000,000,000 ms gives 3,000,000,000 s, and 3,000,000,000 minus
            // 2,147,483,647 gives 852,516,353. This value is used only for the broadcast; the
            // notification itself takes NotificationID.id.
            val nId: Int = (Date().time / 1000L % Int.MAX_VALUE).toInt()

            when (mNotificationType){
                "order" -> {
                    // The broadcast goes out for every order message, whether or not a
                    // notification is shown.
                    notifyAnyActivity(nId, mOrderId, "order")
                    // from any actvity except order detailes will notify you
                    if (getCurrentActivity() != "com.zaltano.driver.ui.orders.orderDetails.OrderDetailsActivity"){
                        createNotification(notificationTitle,notificationBody,
                            Intent(applicationContext,OrderDetailsActivity::class.java)
                                .putExtra("order_id",mOrderId)
                        )
                    }
                }
                "management" -> {
                    createNotification(notificationTitle,notificationBody,
                        Intent(applicationContext, SplashActivity::class.java)
                    )
                }
                "new_chat" -> {
                    // receiver_data arrives as a JSON string inside the data map and is parsed
                    // into a UserModel.
                    mReceiverData = Gson().fromJson(remoteMessage.data["receiver_data"].toString(),UserModel::class.java)
                    if(getCurrentActivity() != "com.zaltano.driver.ui.chats.ConversationActivity") {
                        createNotification(
                            notificationTitle,notificationBody,
                            Intent(applicationContext,ConversationActivity::class.java)
                                .putExtra("ORDER_ID",mOrderId)
                                .putExtra("RECIVER_ID",mReceiverData.id ?: "0")
                                .putExtra("USERNAME",mReceiverData.fullname)
                        )
                    }
                }
                else -> {
                    // Any other notify_type, including the text "null" from a missing key, opens
                    // the splash screen.
                    mIntent = Intent(applicationContext, SplashActivity::class.java)
                    createNotification(notificationTitle,notificationBody,mIntent!!)
                }
            }
        }
    }

    private fun createNotification(title : String,message : String, resultIntent : Intent){

        // REORDER_TO_FRONT brings an existing instance of the target activity forward instead of
        // starting another copy.
        resultIntent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
        // With FLAG_UPDATE_CURRENT, a matching PendingIntent with the same request code has its
        // extras replaced; FLAG_IMMUTABLE stops other apps from changing the intent.
        val resultPendingIntent = PendingIntent.getActivity(
            this.application,NotificationID.id,resultIntent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
        mBuilder = NotificationCompat.Builder(this.application, NOTIFICATION_CHANNEL_ID)
        mBuilder!!.setSmallIcon(R.drawable.img_logo_splash)

        mBuilder!!
            .setContentTitle(title)
            .setContentText(message)
            .setAutoCancel(true)
            .setPriority(NotificationCompat.PRIORITY_MAX)
            .setCategory("msg")
            .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
            .setSound(Settings.System.DEFAULT_NOTIFICATION_URI)
            .setContentIntent(resultPendingIntent)
        mNotificationManager = this.application.getSystemService(NOTIFICATION_SERVICE) as NotificationManager
        // Notification channels exist only from API 26 on. Creating a channel with an ID that
        // already exists does not change that channel's importance.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val notificationChannel = NotificationChannel(NOTIFICATION_CHANNEL_ID,"NOTIFICATION_CHANNEL_NAME", NotificationManager.IMPORTANCE_HIGH)
            notificationChannel.enableLights(true)
            notificationChannel.lightColor = Color.RED
            // The first value is a delay before vibrating; the values after it alternate between
            // on and off durations, in milliseconds.
            notificationChannel.vibrationPattern = longArrayOf(100, 200, 300, 400, 500, 400, 300, 200, 400)
            mBuilder!!.setChannelId(NOTIFICATION_CHANNEL_ID)
            mNotificationManager!!.createNotificationChannel(notificationChannel)
        }
        notificationId = NotificationID.id
        mNotificationManager!!.notify(notificationId, mBuilder!!.build())
    }

    override fun onNewToken(newToken: String) {
        super.onNewToken(newToken)
        Log.e("TOKEN", "Token: $newToken")
        // Saves the refreshed token under the same key that MyFirebaseInstanceIDService.getToken
        // writes.
        mSharedPrefManager.setDeviceToken(newToken)
    }

    @Suppress("DEPRECATION")
    private fun getCurrentActivity(): String {
        try {
            val mngAct = applicationContext.getSystemService(ACTIVITY_SERVICE) as ActivityManager
            // below API 23
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                // Before API 23, only getRunningTasks gives the top activity; it is asked for a
                // single task.
                val runningTasks = mngAct.getRunningTasks(1)
                val runningTask = runningTasks[0]
                return runningTask.topActivity?.className!!
            } else {
                // From API 23 on, appTasks lists this app's own tasks, and taskInfo.topActivity
                // can be read from them.
                val appTasks = mngAct.appTasks
                val runningTask = appTasks[0]

                return runningTask.taskInfo.topActivity?.className!!
            }
        } catch (e: Exception) {
            return "com.zaltano.driver.ui.splash.SplashActivity"
        }
    }

    @Suppress("SameParameterValue")
    private fun <T> notifyAnyActivity(notificationID: Int, orderId: String, item: T){
        val intent = Intent()
        intent.action = BROADCAST_MESSAGE_NOTIFICATION_RECEIVED
        intent.putExtra(NOTIFICATION_ID, notificationID)
        intent.putExtra(ID_PARAM_NOTIFICATION_INFO, orderId)
        // The cast succeeds for the String passed here; a T that is not Serializable would throw
        // ClassCastException.
        intent.putExtra(ITEM_PARAM_NOTIFICATION_INFO, item as Serializable)
        // LocalBroadcastManager delivers only to receivers registered inside this process.
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent)
    }

    companion object {
        /**
         * The same channel ID is used both for the builder and for the channel created on API 26
         * and above.
         */
        private const val NOTIFICATION_CHANNEL_ID = "10001"

        const val NOTIFICATION_ID = "notification_id"
        const val BROADCAST_MESSAGE_NOTIFICATION_RECEIVED = "notify_channel"
        const val ID_PARAM_NOTIFICATION_INFO = "id_notify"
        const val ITEM_PARAM_NOTIFICATION_INFO = "item_notify"
        /**
         * Receivers register with this filter to get the order broadcasts; the extras are read
         * with the key constants above.
         */
        fun getIntentFilter(): IntentFilter {
            val intentFilter = IntentFilter()
            intentFilter.addAction(BROADCAST_MESSAGE_NOTIFICATION_RECEIVED)
            return intentFilter
        }

        /** The same filter, for the callers that read it as a property. */
        val intentFilter: IntentFilter @JvmName("intentFilterProperty") get() = getIntentFilter()
    }
}
