/*
 * Checks where the app goes on launch and what the first-run location disclosure does, by
 * resolving the launcher intent and building each activity the app starts, in turn. The launch
 * helper first drains earlier starts, then loops: resolve the next intent to an activity class,
 * build it through setup, run two seconds of main-looper clock so delayed starts fire, and queue
 * whatever was started. Preferences set through the TestBackend rule before launching pick the
 * route: first run, stored language and login state. The last test empties the stored base URL and
 * echo port, sets a system property, and checks that a splash launch fills both in.
 */
package com.zaltano.driver.startup

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import com.zaltano.driver.R
import com.zaltano.driver.TestBackend
import com.zaltano.driver.ui.authentication.login.LoginActivity
import com.zaltano.driver.ui.splash.InAppPermissionActivity
import com.zaltano.driver.ui.splash.SplashActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.util.concurrent.TimeUnit

/** Start-up: the launcher's routing (SplashActivity), the first-run location disclosure and the remote config. */
@RunWith(RobolectricTestRunner::class)
class StartupJobsTest {
    @get:Rule
    val backend = TestBackend()
    private val app = RuntimeEnvironment.getApplication()

    /**
     * Starts the launcher as the host does (src/test/java/com/zaltano/driver/StartApp.kt): the
     * launch intent, then each activity the app starts by itself, built in turn. Returns the
     * activities started, in order.
     */
    private fun launch(limit: Int): List<Activity> {
        // count() only serves to pull the sequence until nextStartedActivity gives null, which
        // empties the queue.
        generateSequence { shadowOf(app).nextStartedActivity }.count() // earlier starts are done with
        val pending = ArrayDeque(listOf(app.packageManager.getLaunchIntentForPackage(app.packageName)!!))
        val started = ArrayList<Activity>()
        // The queue empties once the last activity starts nothing, so with limit = 3 and only two
        // started, the second screen is shown to open nothing.
        while (pending.isNotEmpty() && started.size < limit) {
            val intent = pending.removeFirst()
            @Suppress("UNCHECKED_CAST")
            val type = Class.forName(app.packageManager.resolveActivity(intent, 0)!!.activityInfo.name) as Class<out Activity>
            started.add(Robolectric.buildActivity(type, intent).setup().get())
            shadowOf(Looper.getMainLooper()).idleFor(2, TimeUnit.SECONDS) // the splash fades for 1 s
            // nextStartedActivity hands back the latest start first, so the batch is reversed to
            // queue the starts in the order they were made.
            pending.addAll(generateSequence { shadowOf(app).nextStartedActivity }.toList().asReversed())
        }
        return started
    }

    private fun names(activities: List<Activity>) = activities.map { it.javaClass.simpleName }

    @Test
    fun firstRunOpensTheLocationDisclosureInArabic() {
        backend.prefs.setFirstTime(true)

        val started = launch(limit = 3) // the disclosure waits for its answer: nothing opens behind it

        assertEquals(listOf("SplashActivity", "InAppPermissionActivity"), names(started))
        assertEquals("استخدام موقعك", started[1].findViewById<TextView>(R.id.locTitleText).text.toString())
        assertTrue(started[0].isFinishing)
        // The first run sets the language to ar and clears the first-run flag before the
        // disclosure is answered.
        assertEquals("ar", backend.prefs.getAppLanguage())
        assertFalse(backend.prefs.getFirstTime())
    }

    @Test
    fun laterRunsGoToMainWhenLoggedInElseToLoginInTheStoredLanguage() {
        backend.prefs.setAppLanguage("en")
        val toLogin = launch(limit = 2)
        assertEquals(listOf("SplashActivity", "LoginActivity"), names(toLogin))
        // The splash's own configuration shows the stored language was applied before routing.
        assertEquals("en", toLogin[0].resources.configuration.locales[0].language)

        // The profile answer gives any GET /profile made on the logged-in route a reply.
        backend.logIn()
        backend.answer("GET /profile", """{"code":200,"data":{"id":"1","fullname":"Demo Driver"}}""")
        backend.prefs.setAppLanguage("ar")
        val toMain = launch(limit = 2)
        assertEquals(listOf("SplashActivity", "MainActivity"), names(toMain))
        assertEquals("ar", toMain[0].resources.configuration.locales[0].language)
        assertTrue(toMain[0].isFinishing)
    }

    @Test
    fun disclosureOkOpensLoginAndClearsTheFirstRun() {
        backend.prefs.setFirstTime(true)
        // Built directly, with no launch, so only the disclosure's own behaviour is checked.
        val activity = Robolectric.buildActivity(InAppPermissionActivity::class.java).setup().get()
        // The message is the app name and the request text, joined by one space.
        assertEquals(
            activity.getString(R.string.app_name) + " " + activity.getString(R.string.locRequestMessage),
            activity.findViewById<TextView>(R.id.locMessageText).text.toString()
        )

        activity.findViewById<View>(R.id.locOkButton).performClick()

        assertEquals(LoginActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
        assertFalse(backend.prefs.getFirstTime())
        assertTrue(activity.isFinishing)
    }

    @Test
    fun disclosureNotNowClosesAndKeepsTheFirstRun() {
        val activity = Robolectric.buildActivity(InAppPermissionActivity::class.java).setup().get()

        activity.findViewById<View>(R.id.locNegativeButton).performClick()

        // Not now starts nothing, and the first-run flag, never set in this test, stays true.
        assertNull(shadowOf(app).nextStartedActivity)
        assertTrue(backend.prefs.getFirstTime())
        assertTrue(activity.isFinishing)
    }

    @Test
    fun remoteConfigStoresTheBaseUrlAndEchoPort() {
        // The mock server's root URL without its trailing slash, the form the splash is expected
        // to store.
        val baseUrl = backend.server.url("/").toString().removeSuffix("/")
        // The expected echo port is given through this system property, which the finally block
        // removes so it cannot reach other tests.
        System.setProperty("remoteconfig.echoPort", "7001")
        try {
            // Emptied first, so the assertions can only pass if the splash wrote both values.
            backend.prefs.setBaseUrl("")
            backend.prefs.setEchoPort("")

            Robolectric.buildActivity(SplashActivity::class.java, Intent(app, SplashActivity::class.java)).setup()
            shadowOf(Looper.getMainLooper()).idle()

            assertEquals(baseUrl, backend.prefs.getBaseUrl())
            assertEquals("7001", backend.prefs.getEchoPort())
        } finally {
            System.clearProperty("remoteconfig.echoPort")
        }
    }
}
