/*
 * Drives the messaging service the way the platform does, by wrapping a Bundle of string pairs in
 * a RemoteMessage, then checks three outcomes: the local broadcasts it sends, the notifications
 * posted to the shadow NotificationManager with the intent each tap opens, and the stored device
 * token. The service is built lazily, so it is created inside the test where the TestBackend rule
 * is already in effect. The push, shown and opens helpers chain together, so a test goes from a
 * data map straight to the activity a tap would start.
 */
package com.zaltano.driver.startup

import android.app.Notification
import android.app.NotificationManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Looper
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.google.firebase.messaging.RemoteMessage
import com.zaltano.driver.TestBackend
import com.zaltano.driver.fcm.MyFirebaseMessagingService
import com.zaltano.driver.ui.chats.ConversationActivity
import com.zaltano.driver.ui.orders.orderDetails.OrderDetailsActivity
import com.zaltano.driver.ui.splash.SplashActivity
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Push messages, handed to MyFirebaseMessagingService as its host hands them. */
@RunWith(RobolectricTestRunner::class)
class PushMessagesTest {
    @get:Rule
    val backend = TestBackend()
    private val app = RuntimeEnvironment.getApplication()
    private val service by lazy { Robolectric.buildService(MyFirebaseMessagingService::class.java).create().get() }

    /**
     * Each pair becomes a string entry of the bundle that RemoteMessage takes as its data, and the
     * service is called on the test thread.
     */
    private fun push(vararg data: Pair<String, String>) {
        val bundle = Bundle()
        data.forEach { (key, value) -> bundle.putString(key, value) }
        service.onMessageReceived(RemoteMessage(bundle))
    }

    private fun shown(): List<Notification> =
        shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications

    /** The intent the notification's tap opens. */
    private fun opens(notification: Notification): Intent = shadowOf(notification.contentIntent).savedIntent

    @Test
    fun orderPushRefreshesTheScreensAndEachNotificationOpensItsOrder() {
        val refreshes = ArrayList<Intent>()
        // Registered with the service's own filter, so only the broadcasts matching it are
        // collected.
        LocalBroadcastManager.getInstance(app).registerReceiver(object : BroadcastReceiver() {
            override fun onReceive(context: Context?, intent: Intent) {
                refreshes.add(intent)
            }
        }, MyFirebaseMessagingService.getIntentFilter())

        push("notify_type" to "order", "order_id" to "41", "title" to "New order", "body" to "Order 41")
        push("notify_type" to "order", "order_id" to "42", "title" to "New order", "body" to "Order 42")
        // LocalBroadcastManager delivers sendBroadcast through a main-thread handler, so the
        // receiver sees nothing until the looper runs.
        shadowOf(Looper.getMainLooper()).idle()

        // Each push arrives as its own broadcast, in push order, with its order_id under the
        // service's id key.
        assertEquals(listOf("41", "42"), refreshes.map { it.getStringExtra(MyFirebaseMessagingService.ID_PARAM_NOTIFICATION_INFO) })
        // The item key carries the notify_type value, read back through getSerializableExtra.
        assertEquals("order", refreshes[0].getSerializableExtra(MyFirebaseMessagingService.ITEM_PARAM_NOTIFICATION_INFO))
        // Compared as sets, which leaves the posting order out; both 41 and 42 appearing shows
        // each push kept a notification whose intent has its own order id.
        val opened = shown().map { opens(it) }
        assertEquals(setOf(OrderDetailsActivity::class.java.name), opened.map { it.component!!.className }.toSet())
        assertEquals(setOf("41", "42"), opened.map { it.getStringExtra("order_id") }.toSet())
        // The body field becomes the notification's text.
        assertEquals("Order 41", shown().first { opens(it).getStringExtra("order_id") == "41" }
            .extras.getCharSequence(Notification.EXTRA_TEXT).toString())
    }

    @Test
    fun chatPushOpensTheConversationOtherPushesOpenTheSplash() {
        // receiver_data is a JSON string; the second push has a null id, which the conversation
        // receives as "0".
        push("notify_type" to "new_chat", "order_id" to "41", "receiver_data" to """{"id":"5","fullname":"Sara"}""")
        push("notify_type" to "new_chat", "order_id" to "43", "receiver_data" to """{"id":null,"fullname":"Omar"}""")
        // Types other than order and new_chat open the splash screen, which gives the count of two
        // below.
        push("notify_type" to "management", "title" to "Welcome")
        push("notify_type" to "wallet", "title" to "Paid")

        val opened = shown().map { opens(it) }
        // Keyed by ORDER_ID, so each chat can be found whatever order the notifications are listed
        // in.
        val chats = opened.filter { it.component!!.className == ConversationActivity::class.java.name }
            .associateBy { it.getStringExtra("ORDER_ID") }
        // the conversation reads these with getString
        assertEquals("5", chats.getValue("41").extras!!.getString("RECIVER_ID"))
        assertEquals("Sara", chats.getValue("41").extras!!.getString("USERNAME"))
        assertEquals("0", chats.getValue("43").extras!!.getString("RECIVER_ID"))
        assertEquals(2, opened.count { it.component!!.className == SplashActivity::class.java.name })
    }

    @Test
    fun aNewTokenIsStored() {
        // Called directly, as the platform would call it when the token changes; the token is then
        // read back from the rule's preferences.
        service.onNewToken("token-2")

        assertEquals("token-2", backend.prefs.getDeviceToken())
    }
}
