/*
 * Stand-in for net.draviria.laravelechoandroid.channel.SocketIOPrivateChannel, a private channel of
 * the Laravel Echo client, on io.socket's socket.io client (protocol in stubs/backend/echo.js).
 */
package net.draviria.laravelechoandroid.channel

import io.socket.client.Ack
import io.socket.client.Socket
import io.socket.emitter.Emitter
import net.draviria.laravelechoandroid.EchoCallback
import net.draviria.laravelechoandroid.EchoException
import net.draviria.laravelechoandroid.EchoOptions
import org.json.JSONObject
import java.util.concurrent.ConcurrentHashMap

class SocketIOPrivateChannel(
    private val socket: Socket,
    val name: String,
    private val options: EchoOptions
) {
    // One listener per socket event; listening again for an event replaces its callback.
    private val listeners = ConcurrentHashMap<String, Emitter.Listener>()
    var subscribed = false
        private set

    /** Asks the server to join this channel, authorised by the option headers. */
    fun subscribe() {
        subscribed = true
        val auth = JSONObject().put("headers", JSONObject(options.headers as Map<*, *>))
        socket.emit("subscribe", JSONObject().put("channel", name).put("auth", auth))
    }

    /**
     * Calls back with (channel, data) for the server's event. ".X" is the event "X"; "X" is the
     * Laravel event class "App\Events\X".
     */
    fun listen(event: String, callback: EchoCallback): SocketIOPrivateChannel {
        val eventName = if (event.startsWith(".")) event.substring(1) else "App\\Events\\" + event.replace('.', '\\')
        val listener = Emitter.Listener { args ->
            if (args.isNotEmpty() && args[0] == name) callback.call(arrayOf(*args))
        }
        listeners.put(eventName, listener)?.let { socket.off(eventName, it) }
        socket.on(eventName, listener)
        return this
    }

    /** Calls back with (channel, data) for the other members' whisper "client-<event>". */
    fun listenForWhisper(event: String, callback: EchoCallback): SocketIOPrivateChannel =
        listen(".client-" + event, callback)

    /** Sends data to the channel's other members; the callback gets the server's acknowledgement. */
    @Throws(EchoException::class)
    fun whisper(event: String, data: JSONObject, callback: EchoCallback) {
        if (!subscribed) throw EchoException("Channel $name was left")
        val message = JSONObject().put("channel", name).put("event", "client-$event").put("data", data)
        socket.emit("client event", arrayOf<Any>(message), Ack { args -> callback.call(arrayOf(*args)) })
    }

    /** Leaves the channel and stops its listeners. */
    fun unsubscribe(callback: EchoCallback) {
        subscribed = false
        listeners.forEach { (event, listener) -> socket.off(event, listener) }
        listeners.clear()
        socket.emit("unsubscribe", JSONObject().put("channel", name))
        callback.call(arrayOf(name))
    }
}
