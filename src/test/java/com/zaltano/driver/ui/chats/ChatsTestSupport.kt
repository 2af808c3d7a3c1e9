package com.zaltano.driver.ui.chats

import android.content.Intent
import android.location.Address
import android.location.Geocoder
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.corundumstudio.socketio.Configuration
import com.corundumstudio.socketio.SocketIOServer
import com.google.gson.Gson
import com.zaltano.driver.TestBackend
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.junit.rules.ExternalResource
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import java.net.ServerSocket
import java.util.Locale

const val ORDER = "7"
const val CLIENT = "1001"
const val CHAT = "5"

fun person(id: String, name: String) = """{"fullname":"$name","id":"$id","image":"","phone":"511111111"}"""

/** A message of the conversation, from [sender] ("1" is the driver, else the customer). */
fun message(id: Int, type: String, text: String, sender: String = CLIENT): String {
    val receiver = if (sender == CLIENT) "1" else CLIENT
    return """{"chat_id":"$CHAT","created_at":"2024-01-01 10:0$id","message":"$text","message_id":"$id",
        "message_position":"x","message_sender":"x","message_type":"$type","order_id":"$ORDER","read_at":"",
        "sender_data":${person(sender, "User $sender")},"receiver_data":${person(receiver, "User $receiver")}}"""
}

fun conversation(messages: List<String>, page: Int = 1, last: Int = 1) =
    """{"code":200,"data":[${messages.joinToString(",")}],"meta":{"current_page":$page,"last_page":$last},"chat_id":"$CHAT"}"""

fun texts(ids: IntRange) = ids.map { message(it, "text", "Message $it") }

fun ConversationActivity.messages(): RecyclerView = findViewById(com.zaltano.driver.R.id.rvConversationMessages)

fun RecyclerView.row(position: Int): View = findViewHolderForAdapterPosition(position)!!.itemView

/**
 * The Echo server of a test: a socket.io (Engine.IO 4) server that, as the Echo server stand-in
 * (stubs/backend/echo.js), joins a client to a private channel on "subscribe" when its Authorization
 * header holds the driver's token, and broadcasts events with the arguments (channel, data).
 *
 * The app is pointed at it as the start points it at the stand-in: the remote config sets the base
 * URL to http://127.0.0.1 and the echo port to this server's, and the conversation's socket reads
 * them when it connects. Its REST calls still go to [backend]: a screen's ServiceApi is made on the
 * base URL stored when the screen is made (see di/AppModule), which [openConversation] sets to the
 * test backend's; once the screen is made it stores what the screen's remote config fetch stores,
 * so that the socket finds them however soon the first page is answered.
 */
class EchoServer(private val backend: TestBackend) : ExternalResource() {
    private lateinit var server: SocketIOServer
    private val screens = ArrayList<ActivityController<ConversationActivity>>()

    override fun before() {
        val port = ServerSocket(0).use { it.localPort }
        server = SocketIOServer(Configuration().apply { hostname = "127.0.0.1"; this.port = port })
        server.addEventListener("subscribe", Map::class.java) { client, data, _ ->
            val headers = (data["auth"] as? Map<*, *>)?.get("headers") as? Map<*, *>
            if (headers?.get("Authorization") == "Bearer token") client.joinRoom(data["channel"] as String)
        }
        server.addEventListener("unsubscribe", Map::class.java) { client, data, _ -> client.leaveRoom(data["channel"] as String) }
        server.start()
        System.setProperty("remoteconfig.baseUrlLive", "http://127.0.0.1")
        System.setProperty("remoteconfig.echoPort", port.toString())
    }

    override fun after() {
        screens.forEach { it.pause().stop().destroy() }
        System.clearProperty("remoteconfig.echoPort")
        server.stop()
    }

    /** Opens the conversation as [intent] asks, by default the one with the customer of the order. */
    fun openConversation(intent: Intent = Intent(RuntimeEnvironment.getApplication(), ConversationActivity::class.java)
        .putExtra("USERNAME", "Sara Shop").putExtra("ORDER_ID", ORDER).putExtra("RECIVER_ID", CLIENT)
        .putExtra("ORDER_CAN_SEND_MESSAGE", true)): ConversationActivity {
        backend.logIn()
        backend.prefs.setBaseUrl(backend.server.url("/").toString().removeSuffix("/"))
        val screen = Robolectric.buildActivity(ConversationActivity::class.java, intent).also { screens.add(it) }.create()
        backend.prefs.setBaseUrl(System.getProperty("remoteconfig.baseUrlLive")!!)
        backend.prefs.setEchoPort(System.getProperty("remoteconfig.echoPort")!!)
        return screen.start().postCreate(null).resume().visible().get()
    }

    fun members(channel: String) = server.getRoomOperations(channel).clients.size

    fun broadcast(channel: String, event: String, json: String) =
        server.getRoomOperations(channel).sendEvent(event, channel, Gson().fromJson(json, Map::class.java))
}

/** The platform's geocoder as it answers for any point in Olaya (Robolectric's own answers nothing). */
@Implements(Geocoder::class)
class OlayaGeocoder {
    @Implementation
    fun getFromLocation(latitude: Double, longitude: Double, maxResults: Int): List<Address> =
        listOf(Address(Locale.ENGLISH).apply { setAddressLine(0, "Olaya"); setLatitude(latitude); setLongitude(longitude) })
}
