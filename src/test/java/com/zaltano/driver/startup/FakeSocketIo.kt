package com.zaltano.driver.startup

import com.corundumstudio.socketio.Configuration
import com.corundumstudio.socketio.SocketIOServer
import com.google.gson.Gson
import org.junit.rules.ExternalResource
import java.net.ServerSocket
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicInteger

/**
 * A socket.io server for tests (netty-socketio) in the Echo server's place. It keeps each event the
 * location service emits as a JSON array (e.g. ["update_location","{...}"]), answers every
 * acknowledgement with (channel, 200) as the Echo server does, and counts the connections that
 * closed. Use as a JUnit @get:Rule.
 */
class FakeSocketIo : ExternalResource() {
    val port = ServerSocket(0).use { it.localPort }
    val events = CopyOnWriteArrayList<String>()
    val disconnected = AtomicInteger()
    private lateinit var server: SocketIOServer

    override fun before() {
        server = SocketIOServer(Configuration().apply { hostname = "127.0.0.1"; port = this@FakeSocketIo.port })
        for (name in listOf("subscribe", "client event", "update_location")) {
            server.addEventListener(name, Any::class.java) { _, data, ack ->
                events.add(Gson().toJson(listOf(name, data)))
                if (ack.isAckRequested) ack.sendAckData((data as? Map<*, *>)?.get("channel"), 200)
            }
        }
        server.addDisconnectListener { disconnected.incrementAndGet() }
        server.start()
    }

    override fun after() = server.stop()

    /** The events named [name] received so far. */
    fun received(name: String) = events.filter { it.startsWith("[\"$name\"") }
}
