/*
 * Checks which NetworkResponse case each kind of answer becomes: a JSON success, an error code
 * with a BaseResponse body, an error code with a non-JSON body, and an unreachable server. setUp
 * starts the local server and points both the remote-config property and the stored base URL at it
 * before the activity exists. Each test queues one answer. getNotifications then polls the view
 * model's LiveData until the request settles.
 */
package com.zaltano.driver.network

import android.os.Looper
import androidx.lifecycle.ViewModelProvider
import com.zaltano.driver.base.SharedPrefManager
import com.zaltano.driver.models.bases.BaseResponse
import com.zaltano.driver.models.notifications.NotificationsResponse
import com.zaltano.driver.network.remote.NetworkResponse
import com.zaltano.driver.ui.notifications.NotificationsActivity
import com.zaltano.driver.ui.notifications.NotificationsStateIntent
import com.zaltano.driver.ui.notifications.NotificationsViewModel
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The NetworkResponse call adapter's branches, through the ServiceApi that the Hilt graph builds
 * for a real screen's view model (NotificationsActivity -> NotificationsViewModel ->
 * NotificationsRepository), against a local server.
 */
@RunWith(RobolectricTestRunner::class)
class NetworkResponseAdapterTest {

    private val server = MockWebServer()
    private lateinit var viewModel: NotificationsViewModel

    @Before
    fun setUp() {
        server.start()
        // Drops the trailing slash that server.url("/") ends with.
        val baseUrl = server.url("/").toString().removeSuffix("/")
        System.setProperty("remoteconfig.baseUrlLive", baseUrl)
        // Set before the activity is built, so the ServiceApi the view model receives already
        // targets the local server.
        SharedPrefManager(RuntimeEnvironment.getApplication()).setBaseUrl(baseUrl)
        // Created only: onStart would ask for the first page by itself.
        val activity = Robolectric.buildActivity(NotificationsActivity::class.java).create().get()
        // ViewModelProvider(activity) returns the activity's own NotificationsViewModel, the one
        // the screen itself would use.
        viewModel = ViewModelProvider(activity)[NotificationsViewModel::class.java]
    }

    @After
    fun tearDown() {
        System.clearProperty("remoteconfig.baseUrlLive")
        server.shutdown()
    }

    private fun getNotifications(): NetworkResponse<NotificationsResponse, BaseResponse> {
        // Asks for page 2 with the token "Bearer token"; the success test finds both in the
        // recorded request.
        viewModel.setStateEvent(NotificationsStateIntent.GetNotifications("Bearer token", 2))
        val deadline = System.currentTimeMillis() + 10_000
        // Idles the main looper so posted values are delivered. It returns the first value that is
        // neither null nor Loading, and fails the test once 10 s have passed.
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            val value = viewModel.getNotifications.value
            if (value != null && value !is NetworkResponse.Loading) return value
            assertTrue("no answer within 10 s", System.currentTimeMillis() < deadline)
            // The answer comes over a real socket, so real time must pass; the sleep keeps the
            // loop from spinning.
            Thread.sleep(10)
        }
    }

    @Test
    fun successfulAnswerIsSuccessWithTheParsedBody() {
        // The server hands out queued answers in order, one per request; each test makes one
        // request.
        server.enqueue(
            MockResponse().setBody(
                """{"data":{"unreadnotifications_count":1,"notifications":[{"id":"7","title":"New order"}]},
                   "meta":{"current_page":2,"last_page":3}}"""
            )
        )

        // The cast throws if any other case arrives, which fails the test.
        val response = getNotifications() as NetworkResponse.Success

        assertEquals("7", response.body.data.notifications[0].id)
        assertEquals(3, response.body.meta!!.last_page)
        // takeRequest returns the first request the server received, here the only one.
        val request = server.takeRequest()
        assertEquals("/notifications?page=2", request.path)
        // OkHttp header lookup ignores case, so "authorization" matches an Authorization header.
        assertEquals("Bearer token", request.getHeader("authorization"))
    }

    @Test
    fun errorAnswerIsApiErrorWithItsBodyAndCode() {
        // A 401 whose body has the BaseResponse form should give ApiError, carrying the HTTP code
        // and the parsed message.
        server.enqueue(MockResponse().setResponseCode(401).setBody("""{"code":401,"message":"Unauthenticated."}"""))

        val response = getNotifications() as NetworkResponse.ApiError

        assertEquals(401, response.code)
        assertEquals("Unauthenticated.", response.body.message)
    }

    @Test
    fun errorAnswerThatIsNoBaseResponseIsUnknownError() {
        // The HTML body cannot be read as a BaseResponse, so a 502 becomes UnknownError and not
        // ApiError.
        server.enqueue(MockResponse().setResponseCode(502).setBody("<html>Bad Gateway</html>"))

        assertTrue(getNotifications() is NetworkResponse.UnknownError)
    }

    @Test
    fun unreachableServerIsNetworkError() {
        // With the server shut down, the connection fails before any HTTP answer arrives.
        server.shutdown()

        assertTrue(getNotifications() is NetworkResponse.NetworkError)
    }
}
