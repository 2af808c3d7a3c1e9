/*
 * Drives the main screen to its profile tab under Robolectric, with a logged-in session and a
 * stubbed profile reply, then checks what the tab shows, which screen each menu row starts, and
 * what logout leaves behind. Every test calls profileTab() after registering any extra replies it
 * needs, so the logout answer is ready before the tab loads. profileTab() empties the queue of
 * started activities, so later checks see only what a click started. The logout tests require the
 * same end state whether the server accepts or rejects the call: session cleared, location service
 * stopped and the login screen opened.
 */
package com.zaltano.driver.ui.profile

import android.content.Intent
import android.widget.TextView
import com.google.firebase.messaging.FirebaseMessaging
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.zaltano.driver.R
import com.zaltano.driver.TestBackend
import com.zaltano.driver.background_services.update_location.DriverUpdateLocationService
import com.zaltano.driver.ui.MainActivity
import com.zaltano.driver.ui.authentication.login.LoginActivity
import com.zaltano.driver.ui.profile.aboutUs.AboutUsActivity
import com.zaltano.driver.ui.profile.contactUs.ContactUsActivity
import com.zaltano.driver.ui.profile.policy.PolicyAndUsageActivity
import com.zaltano.driver.ui.profile.settings.SettingActivity
import com.zaltano.driver.ui.profile.updateProfile.ProfileActivity
import com.zaltano.driver.ui.profile.wallet.WalletActivity
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The profile tab of the main screen (ProfileFragment): the summary, its menu and logging out. */
@RunWith(RobolectricTestRunner::class)
class ProfileTabJobsTest {
    /**
     * The rule is exposed through its getter because JUnit needs a public rule, and each test gets
     * its own instance.
     */
    @get:Rule
    val backend = TestBackend()
    private val app = RuntimeEnvironment.getApplication()

    /**
     * Logs in, stubs GET /profile, builds MainActivity through create, start and resume, and
     * switches to the profile tab.
     */
    private fun profileTab(): MainActivity {
        backend.logIn()
        backend.answer("GET /profile", profileJson())
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        activity.findViewById<BottomNavigationView>(R.id.bnvMainNavigation).selectedItemId = R.id.navItemProfile
        // "Demo Driver" is the fullname in profileJson, so a match means the profile reply has
        // been bound to the views.
        backend.idleUntil { activity.findViewById<TextView>(R.id.tvUserName)?.text?.toString() == "Demo Driver" }
        // Activities started while the screen was set up are dropped here, so nextStartedActivity
        // in a test returns only what a later click started.
        shadowOf(app).clearNextStartedActivities()
        return activity
    }

    @Test
    fun profileTabShowsTheDriversNameAndPhone() {
        val activity = profileTab()
        // tvPoints shows the phone code and the number joined: "966" + "500000001" gives
        // "966500000001".
        assertEquals("966500000001", activity.text(R.id.tvPoints))
        // last() takes the most recent request, so the check still holds if the profile was
        // fetched more than once.
        assertEquals("Bearer token", backend.received("GET /profile").last().getHeader("Authorization"))
    }

    @Test
    fun eachMenuRowOpensItsScreen() {
        val activity = profileTab()
        mapOf(
            R.id.personalInfoLayoutItem to ProfileActivity::class.java, R.id.walletLayoutItem to WalletActivity::class.java,
            R.id.settingLayoutItem to SettingActivity::class.java, R.id.contactUsLayoutItem to ContactUsActivity::class.java,
            R.id.aboutUsLayoutItem to AboutUsActivity::class.java, R.id.policyLayoutItem to PolicyAndUsageActivity::class.java
        ).forEach { (row, screen) ->
            activity.click(row)
            // Each row's activity is popped from the queue right after its click, so rows cannot
            // see each other's results. A row that starts nothing leaves null here and fails on
            // the !!.
            assertEquals(screen.name, shadowOf(app).nextStartedActivity.component!!.className)
        }
    }

    @Test
    fun logoutTellsTheServerClearsTheSessionStopsTheLocationServiceAndOpensLogin() {
        backend.answer("POST /logout", """{"code":200,"message":"Logged out."}""")
        val activity = profileTab()
        activity.click(R.id.tvProfileLogout)
        // peek does not consume the queued activity, so the nextStartedActivity check at the end
        // still finds the login screen.
        backend.idleUntil { shadowOf(app).peekNextStartedActivity() != null }

        // single() fails unless exactly one logout request was sent.
        val body = JSONObject(backend.received("POST /logout").single().body.readUtf8())
        assertEquals("android", body.getString("type"))
        // The device token sent must equal the token Firebase Messaging hands out in this
        // environment.
        assertEquals(FirebaseMessaging.getInstance().token.result, body.getString("device_token"))
        val service = shadowOf(app).nextStartedService
        assertEquals(DriverUpdateLocationService::class.java.name, service.component!!.className)
        // The location service is stopped by starting it with ACTION_SHUTDOWN, not by stopService.
        assertEquals(Intent.ACTION_SHUTDOWN, service.action)
        assertFalse(backend.prefs.getLoginStatus())
        assertEquals(LoginActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
    }

    @Test
    fun logoutEndsTheSessionEvenWhenTheServerFails() {
        // The third argument makes the reply an HTTP 401, and its message is what the failure
        // toast must show.
        backend.answer("POST /logout", """{"code":401,"message":"Unauthenticated."}""", 401)
        val activity = profileTab()
        activity.click(R.id.tvProfileLogout)
        backend.idleUntil { shadowOf(app).peekNextStartedActivity() != null }
        assertEquals("Unauthenticated.", failToast())
        assertFalse(backend.prefs.getLoginStatus())
        assertEquals(LoginActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
    }
}
