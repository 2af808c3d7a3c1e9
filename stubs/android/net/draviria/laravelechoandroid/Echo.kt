/*
 * Stand-in for the Laravel Echo client net.draviria.laravelechoandroid (Echo, EchoOptions,
 * EchoException, EchoCallback), which no registry here serves. It hands on to io.socket's
 * socket.io client and speaks the Echo protocol of stubs/backend/echo.js.
 */
package net.draviria.laravelechoandroid

import android.util.Log
import io.socket.client.IO
import io.socket.client.Socket
import net.draviria.laravelechoandroid.channel.SocketIOPrivateChannel
import java.util.concurrent.ConcurrentHashMap

/** Receives the arguments of a socket.io event or acknowledgement. */
fun interface EchoCallback {
    fun call(args: Array<Any?>)
}

class EchoException(message: String) : Exception(message)

/** Where the Echo server listens, and the headers sent to it to authorise private channels. */
class EchoOptions {
    var host: String = "http://localhost:6001"
    var headers: MutableMap<String, String> = HashMap()
}

/**
 * One socket.io connection to an Echo server. Channels are subscribed when they are made and again
 * after each reconnection.
 */
class Echo(private val options: EchoOptions) {

    private val socket: Socket = IO.socket(options.host)
    private val channels = ConcurrentHashMap<String, SocketIOPrivateChannel>()
    private var onConnect: EchoCallback? = null
    private var onError: EchoCallback? = null
    private var connectedBefore = false

    init {
        socket.on(Socket.EVENT_CONNECT) { args ->
            // Subscriptions made before the first connection were buffered and have gone out.
            if (connectedBefore) channels.values.filter { it.subscribed }.forEach { it.subscribe() }
            connectedBefore = true
            onConnect?.call(arrayOf(*args))
        }
        socket.on(Socket.EVENT_CONNECT_ERROR) { args -> onError?.call(arrayOf(*args)) }
        socket.on("subscription_error") { args -> Log.w("Echo", "subscription refused: ${args.joinToString()}") }
    }

    val isConnected: Boolean
        get() = socket.connected()

    /** Connects; a later call replaces the callbacks of an earlier one. */
    fun connect(success: EchoCallback, error: EchoCallback) {
        onConnect = success
        onError = error
        socket.connect()
    }

    fun disconnect() {
        socket.disconnect()
    }

    /** The private channel "private-<name>", subscribed unless it already is. */
    fun privateChannel(channel: String): SocketIOPrivateChannel =
        channels.getOrPut("private-$channel") { SocketIOPrivateChannel(socket, "private-$channel", options) }
            .also { if (!it.subscribed) it.subscribe() }

    /** Unsubscribes from the channel under any of its names. */
    fun leave(channel: String) {
        listOf(channel, "private-$channel", "presence-$channel").forEach { name ->
            channels.remove(name)?.unsubscribe { }
        }
    }
}
