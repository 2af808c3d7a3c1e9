package com.zaltano.driver

import android.os.Looper
import com.google.gson.Gson
import com.zaltano.driver.base.SharedPrefManager
import com.zaltano.driver.models.user.UserModel
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.Assert.assertTrue
import org.junit.rules.ExternalResource
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.util.concurrent.CopyOnWriteArrayList

/**
 * The backend of a test: a MockWebServer that answers the app's requests by method and path, with
 * the app pointed at it through the same settings the start uses (remote config and the stored base
 * URL). Use as a JUnit @get:Rule.
 */
class TestBackend : ExternalResource() {
    val server = MockWebServer()
    val requests = CopyOnWriteArrayList<RecordedRequest>()
    private val answers = CopyOnWriteArrayList<Pair<String, MockResponse>>()

    val prefs: SharedPrefManager get() = SharedPrefManager(RuntimeEnvironment.getApplication())

    /**
     * Answers every request whose "METHOD /path?query" starts with [request] (e.g. "GET /countries"),
     * the latest matching answer first; anything unanswered gets 404.
     */
    fun answer(request: String, body: String, code: Int = 200) {
        answers.add(0, request to MockResponse().setResponseCode(code).setBody(body))
    }

    override fun before() {
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse {
                requests.add(request)
                val line = "${request.method} ${request.path}"
                return answers.firstOrNull { line.startsWith(it.first) }?.second
                    ?: MockResponse().setResponseCode(404).setBody("""{"code":404,"message":"not found"}""")
            }
        }
        server.start()
        val baseUrl = server.url("/").toString().removeSuffix("/")
        System.setProperty("remoteconfig.baseUrlLive", baseUrl)
        prefs.setBaseUrl(baseUrl)
        prefs.setFirstTime(false)
    }

    override fun after() {
        System.clearProperty("remoteconfig.baseUrlLive")
        server.shutdown()
    }

    /** Stores a logged-in driver as LoginActivity does after a successful login. */
    fun logIn(userJson: String = """{"id":"1","fullname":"Demo Driver","phonecode":"966","phone":"500000001"}""") {
        prefs.setUserData(Gson().fromJson(userJson, UserModel::class.java))
        prefs.setBearerToken("Bearer token")
        prefs.setLoginStatus(true)
    }

    /** The requests received so far whose "METHOD /path?query" starts with [request]. */
    fun received(request: String): List<RecordedRequest> =
        requests.filter { "${it.method} ${it.path}".startsWith(request) }

    /** Runs the main looper until [done] holds, for ten seconds at most. */
    fun idleUntil(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            assertTrue("not done within 10 s", System.currentTimeMillis() < deadline)
            Thread.sleep(10)
        }
    }
}
