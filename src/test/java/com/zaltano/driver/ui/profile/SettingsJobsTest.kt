/*
 * Tests the settings screen: the notification switch and the language choice. settings() stores
 * the language and stubs the profile before the activity is built, so the screen reads both in
 * onCreate. The helper waits until the profile request has been sent and the loading overlay is
 * hidden. Changing the language must store the new code, finish the screen and restart the app at
 * the splash. restart() follows that chain into the main screen and checks its locale, labels and
 * layout direction. The language test runs twice, English to Arabic and back, and checks after
 * each switch.
 */
package com.zaltano.driver.ui.profile

import android.os.Looper
import android.view.View
import androidx.appcompat.widget.SwitchCompat
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.zaltano.driver.R
import com.zaltano.driver.TestBackend
import com.zaltano.driver.ui.MainActivity
import com.zaltano.driver.ui.profile.settings.SettingActivity
import com.zaltano.driver.ui.splash.SplashActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.util.concurrent.TimeUnit

/** The settings screen (SettingActivity): notifications on/off and the app's language. */
@RunWith(RobolectricTestRunner::class)
class SettingsJobsTest {
    /**
     * Public getter for JUnit; a fresh backend per test.
     */
    @get:Rule
    val backend = TestBackend()
    private val app = RuntimeEnvironment.getApplication()

    /**
     * The order matters. Login and language must be in preferences, and the profile reply
     * registered, before the activity is built. The extra JSON overrides allow_notification, which
     * sets the switch's starting state.
     */
    private fun settings(language: String, notifications: Boolean = true): SettingActivity {
        backend.logIn()
        backend.prefs.setAppLanguage(language)
        backend.answer("GET /profile", profileJson(""","allow_notification":$notifications"""))
        val activity = Robolectric.buildActivity(SettingActivity::class.java).setup().get()
        // Both conditions are needed. The overlay alone could read GONE before any request was
        // sent, so the test also waits for the GET to have arrived.
        backend.idleUntil { backend.received("GET /profile").isNotEmpty() && activity.findViewById<View>(R.id.loadingContainerSetting).visibility == View.GONE }
        return activity
    }

    @Test
    fun notificationSwitchShowsTheStoredChoiceAndTogglesItAtTheServer() {
        backend.answer("POST /allow_notification", """{"code":200,"message":"Notifications are off."}""")
        val activity = settings("en", notifications = true)
        val switch = activity.findViewById<SwitchCompat>(R.id.rbNotification)
        assertTrue(switch.isChecked)
        switch.performClick()
        // The same two-part wait, for the toggle request and its loading overlay.
        backend.idleUntil { backend.received("POST /allow_notification").isNotEmpty() && activity.findViewById<View>(R.id.loadingContainerSetting).visibility == View.GONE }
        // The switch ends unchecked once the server accepted the toggle from true.
        assertFalse(switch.isChecked)
        assertEquals("Bearer token", backend.received("POST /allow_notification").single().getHeader("Authorization"))
    }

    /** Follows the restart: the splash, then the screen it opens (the main screen, as the driver is logged in). */
    private fun restart(): MainActivity {
        // Consumes the queued start, which must be the splash the settings screen launched.
        val splash = shadowOf(app).nextStartedActivity
        assertEquals(SplashActivity::class.java.name, splash.component!!.className)
        // The splash is built from the very intent it was started with.
        Robolectric.buildActivity(SplashActivity::class.java, splash).setup()
        // Advancing the main looper 2 s carries the splash past its delay, so it starts the next
        // screen.
        shadowOf(Looper.getMainLooper()).idleFor(2, TimeUnit.SECONDS) // the splash fades for 1 s
        // The main screen is built from the intent the splash queued.
        return Robolectric.buildActivity(MainActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
    }

    @Test
    fun languageIsStoredAndTheAppRestartsAtTheSplashInIt() {
        val english = settings("en")
        // The label names the language to switch to: with "en" stored, it shows the Arabic string.
        assertEquals(app.getString(R.string.arabic), english.text(R.id.tvLanguage))
        english.click(R.id.tvLanguage)
        assertEquals("ar", backend.prefs.getAppLanguage())
        // The settings screen finishes itself as part of the switch.
        assertTrue(english.isFinishing)
        val arabicScreen = restart()
        // The rebuilt screen's resources carry the stored language as their first locale.
        assertEquals("ar", arabicScreen.resources.configuration.locales[0].language)
        val arabic = arabicScreen.findViewById<BottomNavigationView>(R.id.bnvMainNavigation)
        assertEquals("الرئيسية", arabic.menu.findItem(R.id.navItemHome).title)
        assertEquals(View.LAYOUT_DIRECTION_RTL, arabic.layoutDirection)

        // Second round in the same test: settings() logs in again with "ar" stored and the switch
        // goes back to English.
        val back = settings("ar")
        back.click(R.id.tvLanguage)
        assertEquals("en", backend.prefs.getAppLanguage())
        val englishScreen = restart()
        assertEquals("en", englishScreen.resources.configuration.locales[0].language)
        val again = englishScreen.findViewById<BottomNavigationView>(R.id.bnvMainNavigation)
        assertEquals("Home", again.menu.findItem(R.id.navItemHome).title)
        assertEquals(View.LAYOUT_DIRECTION_LTR, again.layoutDirection)
    }
}
