package com.zaltano.driver.startup

import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.rules.ExternalResource
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicInteger

/**
 * A socket.io server for tests, on MockWebServer: Engine.IO 4 long-polling only (no upgrade), the
 * default namespace. It keeps each event a client emits (the JSON array, e.g.
 * ["update_location","{...}"]), answers every acknowledgement with (channel, 200) as the Echo
 * server does, and notes the sessions that disconnected. Use as a JUnit @get:Rule.
 */
class FakeSocketIo : ExternalResource() {
    val server = MockWebServer()
    val events = CopyOnWriteArrayList<String>()
    val disconnected: MutableSet<String> = ConcurrentHashMap.newKeySet()
    private val outbox = ConcurrentHashMap<String, LinkedBlockingQueue<String>>()
    private val sessions = AtomicInteger()

    override fun before() {
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse {
                val sid = request.requestUrl!!.queryParameter("sid")
                    ?: return open("s${sessions.incrementAndGet()}")
                val queue = outbox[sid] ?: return MockResponse().setResponseCode(400)
                if (request.method == "POST") {
                    request.body.readUtf8().split('\u001e').forEach { receive(sid, queue, it) }
                    return text("ok")
                }
                // a poll waits a little for packets, then answers a noop
                val first = queue.poll(200, TimeUnit.MILLISECONDS) ?: "6"
                return text(generateSequence(first) { queue.poll() }.joinToString("\u001e"))
            }
        }
        server.start()
    }

    override fun after() = server.shutdown()

    private fun open(sid: String): MockResponse {
        outbox[sid] = LinkedBlockingQueue()
        return text("""0{"sid":"$sid","upgrades":[],"pingInterval":25000,"pingTimeout":20000,"maxPayload":1000000}""")
    }

    private fun receive(sid: String, queue: LinkedBlockingQueue<String>, packet: String) {
        when {
            packet.startsWith("40") -> queue.add("""40{"sid":"n$sid"}""")
            packet.startsWith("42") -> {
                val ack = Regex("""^42(\d+)""").find(packet)?.groupValues?.get(1)
                val event = packet.removePrefix("42${ack ?: ""}")
                events.add(event)
                val channel = Regex(""""channel":"([^"]*)"""").find(event)?.groupValues?.get(1)
                if (ack != null) queue.add("""43$ack["$channel",200]""")
            }
            packet == "41" || packet == "1" -> disconnected.add(sid)
        }
    }

    private fun text(body: String) = MockResponse().setHeader("Content-Type", "text/plain; charset=UTF-8").setBody(body)

    /** The events named [name] received so far. */
    fun received(name: String) = events.filter { it.startsWith("[\"$name\"") }
}
