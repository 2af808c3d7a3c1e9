/*
 * Drives the conversation screen under Robolectric against two fakes: TestBackend answers the REST
 * calls registered with answer() and records what it received, and EchoServer carries the live
 * socket events and builds the screen. Each test registers its answers first, then opens the
 * screen, then waits with backend.idleUntil for a visible result such as an adapter item count
 * before it acts, because answers come back asynchronously. The helpers open, pickImage and
 * openPicker hold the steps that several tests share: a conversation with one message, an image
 * handed back as the picker's result, and the location request started from the attachment sheet.
 */
package com.zaltano.driver.ui.chats

import android.Manifest
import android.app.Activity
import android.app.NotificationManager
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.LatLng
import com.google.firebase.messaging.RemoteMessage
import com.zaltano.driver.R
import com.zaltano.driver.TestBackend
import com.zaltano.driver.fcm.MyFirebaseMessagingService
import com.zaltano.driver.gps.PickLocationActivity
import com.zaltano.driver.ui.orders.orderDetails.OrderDetailsActivity
import java.awt.image.BufferedImage
import java.io.File
import javax.imageio.ImageIO
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** A conversation (ConversationActivity): opening it, reading it, live messages and sending text, images and locations. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h800dp")
class ConversationJobsTest {
    /**
     * Order 0 makes this the outer rule, so its before runs before EchoServer's and its after runs
     * last; EchoServer uses backend.prefs and backend.server while opening screens, and its after
     * destroys those screens while the backend still answers.
     */
    @get:Rule(order = 0)
    val backend = TestBackend()
    @get:Rule(order = 1)
    val echo = EchoServer(backend)
    private val app = RuntimeEnvironment.getApplication()
    /**
     * The exact request lines the backend records; they are used both to register an answer and to
     * count how often the screen asked for a page.
     */
    private val page1 = "GET /chats/$ORDER/$CLIENT?page=1"
    private val page2 = "GET /chats/$ORDER/$CLIENT?page=2"

    /**
     * Runs the tasks queued on the main looper, for UI work that waits on no network answer; waits
     * for server answers go through backend.idleUntil instead.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()
    private fun Activity.click(id: Int) = findViewById<View>(id).performClick()
    private fun Activity.visibility(id: Int) = findViewById<View>(id).visibility
    /**
     * Null when no toast was shown or the latest toast lacks the app's toast text view; tests wait
     * on it to see that a failure reached the screen.
     */
    private fun failToast() = ShadowToast.getLatestToast()?.view?.findViewById<TextView>(R.id.tvToastMessage3)?.text?.toString()
    /**
     * single() throws unless exactly one POST /chats arrived, so each send test also checks that
     * only one message went out.
     */
    private fun sent() = backend.received("POST /chats").single()

    /** Opens the conversation with one message from the customer and an answer to sending. */
    private fun open(sendAnswer: String, code: Int = 200): ConversationActivity {
        backend.answer(page1, conversation(texts(1..1)))
        // Registered before the screen exists, so a send at any later point in the test gets this
        // body and status; attachmentAndSendingRules passes 422 to get a refusal.
        backend.answer("POST /chats", sendAnswer, code)
        val activity = echo.openConversation()
        // Exactly one row means page 1 is shown, so a test never types or attaches before the
        // conversation has loaded.
        backend.idleUntil { activity.messages().adapter?.itemCount == 1 }
        return activity
    }

    /** Answers the image picker that the tap on takeImage opened with a picture file. */
    private fun ConversationActivity.pickImage() {
        click(R.id.takeImage)
        // The real picker cannot run here, so a 40 by 30 JPEG is written into the cache directory
        // and its file Uri is handed back as the picker's answer.
        val file = File(app.cacheDir, "photo.jpg")
        ImageIO.write(BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB), "jpg", file)
        // nextStartedActivityForResult takes the request the takeImage tap started; receiveResult
        // is given that request's intent so the screen treats the result as the answer to it.
        val request = shadowOf(this).nextStartedActivityForResult
        shadowOf(this).receiveResult(request.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(file)))
        idle()
    }

    /** Opens the location picker from the attachment sheet; returns its request. */
    private fun ConversationActivity.openPicker(): Intent {
        click(R.id.takeAttach)
        // takeAttach shows a dialog sheet; its location entry must start an activity for result
        // with PICK_LOCATION_RESULT, and the returned intent lets tests both launch the picker
        // with it and answer it.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.llSendLocation).performClick()
        val request = shadowOf(this).nextStartedActivityForResult
        assertEquals(ConversationActivity.PICK_LOCATION_RESULT, request.requestCode)
        return request.intent
    }

    @Test
    fun conversationShowsMineAndTheirsTextImageAndLocation() {
        // Sender "1" is the driver, so messages 1 and 4 are the driver's rows and 2 and 3 the
        // customer's; the four rows cover text, image and location.
        backend.answer(page1, conversation(listOf(message(1, "text", "Hi", "1"), message(2, "text", "Hello"),
            message(3, "image", "http://127.0.0.1/uploads/a.jpg"), message(4, "location", "24.7,46.6,Olaya", "1"))))
        val activity = echo.openConversation()
        val list = activity.messages()
        backend.idleUntil { list.adapter?.itemCount == 4 }
        // After the fourth item arrives, idling lets the rows bind so row() finds their view
        // holders.
        idle()
        assertEquals("Sara Shop", activity.findViewById<TextView>(R.id.tvToolbarTitle).text.toString())
        assertEquals("Hi", list.row(0).findViewById<TextView>(R.id.tvMessagesMineMessage).text.toString())
        assertEquals("Hello", list.row(1).findViewById<TextView>(R.id.tvMessagesTheirsMessage).text.toString())

        // Tapping the customer's image row is expected to show a dialog.
        list.row(2).findViewById<View>(R.id.ivMessageImageOther).performClick()
        assertTrue(ShadowDialog.getLatestDialog().isShowing)

        list.row(3).findViewById<View>(R.id.mapImageViewMe).performClick()
        val navigation = shadowOf(app).nextStartedActivity
        // The location text "24.7,46.6,Olaya" gives a navigation Uri with six decimals, 24.7
        // becoming 24.700000, sent to the Google Maps package.
        assertEquals("google.navigation:q=24.700000,46.600000", navigation.data.toString())
        assertEquals("com.google.android.apps.maps", navigation.`package`)
        // A tap off the marker still leads to the shared point.
        list.row(3).findViewById<View>(R.id.mapImageViewMe).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 1f, 1f, 0))
        // The second started activity must carry the same Uri as the tap on the marker.
        assertEquals(navigation.data, shadowOf(app).nextStartedActivity.data)
    }

    @Test
    fun olderPagesLoadOnScrollUntilTheLast() {
        // Page 1 holds 25 rows with last_page 2 and page 2 holds 3, so the whole conversation is
        // 28 rows.
        backend.answer(page1, conversation(texts(1..25), 1, 2))
        backend.answer(page2, conversation(texts(26..28), 2, 2))
        val list = echo.openConversation().messages()
        backend.idleUntil { list.adapter?.itemCount == 25 }
        // Page 2 is not asked for before the driver scrolls.
        assertTrue(backend.received(page2).isEmpty())

        // Reaching the last of the 25 rows is what asks for page 2.
        list.scrollToPosition(24)
        backend.idleUntil { list.adapter?.itemCount == 28 }
        list.scrollToPosition(27)
        idle()
        // Scrolling to the new end at 27 asks for nothing more, because current_page 2 already
        // equals last_page 2: page 2 once and page 3 never.
        assertEquals(1, backend.received(page2).size)
        assertTrue(backend.received("GET /chats/$ORDER/$CLIENT?page=3").isEmpty())
    }

    @Test
    fun anOlderPageThatFailsIsAskedAgain() {
        backend.answer(page1, conversation(texts(1..25), 1, 2))
        // Page 2 fails first with a 500 whose message the screen shows in the failure toast.
        backend.answer(page2, """{"code":500,"message":"Try again later"}""", 500)
        val list = echo.openConversation().messages()
        backend.idleUntil { list.adapter?.itemCount == 25 }
        list.scrollToPosition(24)
        backend.idleUntil { failToast() != null }

        backend.answer(page2, conversation(texts(26..28), 2, 2))
        // The answer is replaced first; scrolling away to 0 and 12 and back to 24 reaches the end
        // anew, and 28 rows then show that the failed page was asked for again rather than counted
        // as loaded.
        listOf(0, 12, 24).forEach { list.scrollToPosition(it); idle() }
        backend.idleUntil { list.adapter?.itemCount == 28 }
    }

    @Test
    fun orderDetailsChatButtonAndAChatPushOpenTheConversation() {
        // Logging in here, before the details screen is built, since it asks for the order on its
        // own before openConversation logs in.
        backend.logIn()
        backend.answer(page1, conversation(texts(1..1)))
        // An order in driver_accept state whose client id is CLIENT, so its chat button targets
        // the conversation page1 answers.
        backend.answer("GET /driver/order/$ORDER", """{"code":200,"data":{"id":"$ORDER","order_number":"100007",
            "order_status":"driver_accept","payment_type":"wallet","start_location":[{"lat":24.7,"lng":46.6,"location":"Olaya"}],
            "end_location":[{"lat":24.8,"lng":46.7,"location":"Malaz"}],"client":{"id":"$CLIENT","fullname":"Sara Shop","phonecode":"966","phone":"511111111"}}}""")
        val details = Robolectric.buildActivity(OrderDetailsActivity::class.java,
            Intent(app, OrderDetailsActivity::class.java).putExtra("order_id", ORDER)).setup().get()
        // The start point's text appearing shows the order was loaded before the chat button is
        // tapped.
        backend.idleUntil { details.findViewById<TextView>(R.id.tvOrderDetailsPointsStart).text.toString() == "Olaya" }
        details.click(R.id.ivOrderDetailsSellerChat)
        // The intent the details screen started is opened as is, so the conversation runs on that
        // screen's extras instead of the defaults.
        val fromDetails = echo.openConversation(shadowOf(app).nextStartedActivity)
        backend.idleUntil { fromDetails.messages().adapter?.itemCount == 1 }

        // The data of a new_chat push as FCM hands it over, with the customer as JSON in
        // receiver_data.
        val push = Bundle().apply {
            putString("notify_type", "new_chat"); putString("order_id", ORDER); putString("title", "Sara Shop")
            putString("body", "Hello"); putString("receiver_data", person(CLIENT, "Sara Shop"))
        }
        Robolectric.buildService(MyFirebaseMessagingService::class.java).create().get().onMessageReceived(RemoteMessage(push))
        val notification = shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications.last()
        // The notification's PendingIntent keeps the intent it will start; opening that intent is
        // what a tap on the notification does.
        val fromPush = echo.openConversation(shadowOf(notification.contentIntent).savedIntent)
        backend.idleUntil { fromPush.messages().adapter?.itemCount == 1 }
        assertEquals("Sara Shop", fromPush.findViewById<TextView>(R.id.tvToolbarTitle).text.toString())
        // Page 1 is asked for once by each of the two screens.
        assertEquals(2, backend.received(page1).size)
    }

    @Test
    fun newMessagesArriveLiveOnceEachAfterOlderPages() {
        backend.answer(page1, conversation(texts(1..25), 1, 2))
        backend.answer(page2, conversation(texts(26..28), 2, 2))
        val list = echo.openConversation().messages()
        backend.idleUntil { list.adapter?.itemCount == 25 }
        list.scrollToPosition(24)
        // members equal to 1 shows the socket has subscribed; EchoServer joins a client only when
        // its Authorization header is "Bearer token", and a broadcast before that would reach
        // nobody.
        backend.idleUntil { list.adapter?.itemCount == 28 && echo.members("private-naqliya-chat.$CHAT") == 1 }

        echo.broadcast("private-naqliya-chat.$CHAT", "NewMessage", message(30, "text", "Are you near?"))
        echo.broadcast("private-naqliya-chat.$CHAT", "NewMessage", message(31, "text", "I am outside"))
        // 28 loaded rows plus the two live ones make 30.
        backend.idleUntil { list.adapter?.itemCount == 30 }
        // The pause and idle give a duplicate delivery time to arrive; the count staying 30 shows
        // each event added one row.
        Thread.sleep(300)
        idle()
        assertEquals(30, list.adapter?.itemCount)
        // Still one member, so the screen did not subscribe a second time after loading page 2.
        assertEquals(1, echo.members("private-naqliya-chat.$CHAT"))
        // Row 0 holds message 31, the latest arrival.
        assertEquals("I am outside", list.row(0).findViewById<TextView>(R.id.tvMessagesTheirsMessage).text.toString())
    }

    @Test
    fun sendATextMessage() {
        // The POST answer echoes the message as sent by the driver (sender "1").
        val activity = open("""{"code":200,"message":"The message has been sent.","data":${message(9, "text", "On my way", "1")}}""")
        activity.findViewById<TextView>(R.id.et_chat_new_message).text = "On my way"
        activity.click(R.id.sendMessage)
        backend.idleUntil { backend.received("POST /chats").isNotEmpty() }
        // The text travels in the query string with the space encoded as %20, together with the
        // order and receiver ids.
        assertEquals("/chats?order_id=$ORDER&receiver_id=$CLIENT&message=On%20my%20way&message_type=text", sent().path)
        assertEquals("Bearer token", sent().getHeader("Authorization"))
        // A sent message clears the input.
        assertEquals("", activity.findViewById<TextView>(R.id.et_chat_new_message).text.toString())
    }

    @Test
    fun sendAnImage() {
        val activity = open("""{"code":200,"data":${message(9, "image", "http://127.0.0.1/uploads/1.jpg", "1")}}""")
        activity.pickImage()
        // The picked image shows in the preview layout until it is sent.
        assertEquals(View.VISIBLE, activity.visibility(R.id.layoutSendImage))
        activity.click(R.id.sendMessage)
        backend.idleUntil { activity.visibility(R.id.layoutSendImage) == View.GONE }
        // An image request has no message query parameter; the file goes in the multipart part
        // named message with its file name.
        assertEquals("/chats?order_id=$ORDER&receiver_id=$CLIENT&message_type=image", sent().path)
        assertTrue(sent().getHeader("Content-Type")!!.startsWith("multipart/form-data"))
        assertTrue(sent().body.readUtf8().contains("""name="message"; filename="photo.jpg""""))
    }

    @Test
    @Config(shadows = [OlayaGeocoder::class])
    fun sendALocationPickedOnTheMap() {
        // OlayaGeocoder answers every point with one address, so the picker gets a place name for
        // any camera position.
        val activity = open("""{"code":200,"data":${message(9, "location", "24.7,46.6,Olaya", "1")}}""")
        val request = activity.openPicker()
        assertEquals(PickLocationActivity::class.java.name, request.component!!.className)

        // Granted before the picker is built, so it can set itself up with location access.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        val picker = Robolectric.buildActivity(PickLocationActivity::class.java, request).setup().get()
        var map: GoogleMap? = null
        (picker.supportFragmentManager.findFragmentById(R.id.clientMapCycle) as SupportMapFragment).getMapAsync { map = it }
        idle()
        // Centers the camera on 24.7,46.6 at zoom 14, the point the confirm button then reports.
        map!!.moveCamera(CameraUpdateFactory.newLatLngZoom(LatLng(24.7, 46.6), 14f))
        idle()
        picker.click(R.id.btnConfirmLocation)
        assertTrue(picker.isFinishing)

        // The picker's result code and intent are passed back as the answer to the conversation's
        // own request.
        shadowOf(activity).receiveResult(request, shadowOf(picker).resultCode, shadowOf(picker).resultIntent)
        idle()
        assertEquals(View.VISIBLE, activity.visibility(R.id.layoutMapBeforeSend))
        activity.click(R.id.sendMessage)
        backend.idleUntil { activity.visibility(R.id.layoutMapBeforeSend) == View.GONE }
        // The location is sent as the message "lat,lng,name"; it is trimmed before comparing.
        assertEquals("location", sent().requestUrl!!.queryParameter("message_type"))
        assertEquals("24.7,46.6,Olaya", sent().requestUrl!!.queryParameter("message")!!.trim())
    }

    @Test
    fun attachmentAndSendingRules() {
        // Every send in this test is refused with 422 and this reason.
        val activity = open("""{"code":422,"message":"The chat of this order is closed."}""", 422)

        // A removed image takes the send button with it until something is typed.
        activity.pickImage()
        activity.click(R.id.ivRemoveImage)
        // With the image removed and nothing typed, there is nothing to send.
        assertEquals(View.GONE, activity.visibility(R.id.sendMessage))
        assertEquals(View.VISIBLE, activity.visibility(R.id.et_chat_new_message))
        activity.findViewById<TextView>(R.id.et_chat_new_message).text = "Hi"
        assertEquals(View.VISIBLE, activity.visibility(R.id.sendMessage))

        // A refused message shows the server's reason.
        activity.click(R.id.sendMessage)
        // The toast shows the server's message, not a fixed text.
        backend.idleUntil { failToast() == "The chat of this order is closed." }

        // A pick without a latitude is a failed pick.
        val request = activity.openPicker()
        // lat 0.0 counts as no latitude, so the screen shows failed_location and keeps the map
        // preview hidden.
        shadowOf(activity).receiveResult(request, Activity.RESULT_OK, Intent().putExtra("place_name", "x").putExtra("lat", 0.0))
        assertEquals(activity.getString(R.string.failed_location), failToast())
        assertEquals(View.GONE, activity.visibility(R.id.layoutMapBeforeSend))
    }
}
