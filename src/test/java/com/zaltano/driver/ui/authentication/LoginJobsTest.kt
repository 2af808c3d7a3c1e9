/*
 * Exercises the login screen against the TestBackend rule's mock server: the login request body
 * and the stored session, country choice, the account-type sheet, local checks, where each kind of
 * login answer sends the user, and two location paths. loginScreen registers the countries answer
 * and waits for the country label to fill; logIn types, taps and waits until a newer login request
 * is recorded and the button is visible again. The user helper builds an accepted driver answer,
 * and a test changes it by passing fields that go at the end of data and repeat a default key. The
 * location tests shape the shadow LocationManager with locationOn before the screen is built,
 * because the screen checks location as it starts.
 */
package com.zaltano.driver.ui.authentication

import android.Manifest
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.widget.TextView
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.zaltano.driver.R
import com.zaltano.driver.TestBackend
import com.zaltano.driver.models.user.FirstSignUpResponse
import com.zaltano.driver.ui.MainActivity
import com.zaltano.driver.ui.authentication.login.LoginActivity
import com.zaltano.driver.ui.authentication.otp.OtpActivity
import com.zaltano.driver.ui.authentication.register.RegisterActivity
import com.zaltano.driver.utils.GpsUtils
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.fakes.RoboIntentSender
import org.robolectric.shadows.ShadowDialog

/** Log in, choose a country and choose the account type, on the login screen. */
@RunWith(RobolectricTestRunner::class)
class LoginJobsTest {
    @get:Rule
    val backend = TestBackend()

    private val app = RuntimeEnvironment.getApplication()

    /**
     * The label filling in marks the countries answer as applied.
     */
    private fun loginScreen(): LoginActivity {
        backend.answer("GET /countries", COUNTRIES)
        val activity = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        backend.idleUntil { activity.findViewById<TextView>(R.id.tvLoginCountry).text.isNotEmpty() }
        return activity
    }

    /** Location granted, GPS on, network location as given. */
    private fun locationOn(network: Boolean) = shadowOf(app.getSystemService(LocationManager::class.java)).apply {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        setProviderEnabled(LocationManager.NETWORK_PROVIDER, network)
    }

    /**
     * phonecode 966 and phone 500000005 are the server's own and differ from the typed number, so
     * the routes below show which one each uses.
     */
    private fun user(fields: String) = """{"code":200,"message":"ok","data":{"id":"5","user_type":"driver","phonecode":"966",
        "phone":"500000005","is_complete_register":true,"is_active":true,"is_admin_accept":true,"is_ban":false,$fields}}"""

    private fun LoginActivity.logIn(phone: String = "500000001") {
        type(R.id.etLoginMobile, phone)
        type(R.id.etLoginPassword, "123456")
        tap(R.id.btnLogin)
        // Counting before the wait lets a repeated login wait for its own request rather than an
        // earlier one.
        val before = backend.received("POST /login").size
        // the button comes back when the answer is handled
        backend.idleUntil {
            backend.received("POST /login").size > before && findViewById<View>(R.id.btnLogin).visibility == View.VISIBLE
        }
    }

    @Test
    fun logInStoresTheSessionAndOpensTheMainScreen() {
        // The token is stored as the bearer token with a Bearer prefix.
        backend.answer("POST /login", user(""""token":"abc""""))
        val activity = loginScreen()

        activity.logIn()

        val body = JSONObject(backend.received("POST /login").single().body.readUtf8())
        assertEquals("driver", body.getString("user_type"))
        assertEquals("966", body.getString("phonecode"))
        assertEquals("500000001", body.getString("phone"))
        assertEquals("123456", body.getString("password"))
        // type names the client platform; device_token is only checked for being non-empty.
        assertEquals("android", body.getString("type"))
        assertTrue(body.getString("device_token").isNotEmpty())
        assertEquals(MainActivity::class.java.name, nextScreen()!!.component!!.className)
        assertEquals("Bearer abc", backend.prefs.getBearerToken())
        assertTrue(backend.prefs.getLoginStatus())
        assertTrue(activity.isFinishing)
    }

    @Test
    fun chooseACountryThatLoginThenSends() {
        backend.answer("POST /login", user(""""token":"abc""""))
        val activity = loginScreen()
        assertEquals("966", activity.findViewById<TextView>(R.id.tvLoginCountry).text.toString())

        activity.tap(R.id.linLoginCountry)
        // Opening the list fetches the countries a second time, so the wait needs that second
        // request as well as the dialog.
        backend.idleUntil { backend.received("GET /countries").size == 2 && ShadowDialog.getLatestDialog() != null }
        // Row 1 is Egypt, phone code 20, which then shows in the label and goes in the login body.
        pickRow(1)
        activity.logIn()

        assertEquals("20", activity.findViewById<TextView>(R.id.tvLoginCountry).text.toString())
        assertEquals("20", JSONObject(backend.received("POST /login").single().body.readUtf8()).getString("phonecode"))
    }

    @Test
    fun chooseTheAccountTypeOpensRegisterAtStepOne() {
        val activity = loginScreen()

        activity.tap(R.id.linLoginRegister)
        idle()
        val sheet = ShadowDialog.getLatestDialog() as BottomSheetDialog
        // The company-driver choice reaches register as type 1, at step one.
        sheet.findViewById<View>(R.id.reg_as_driver_company)!!.performClick()

        val register = nextScreen()!!
        assertEquals(RegisterActivity::class.java.name, register.component!!.className)
        assertEquals(1, register.getIntExtra("type", -1))
        assertEquals(false, register.getBooleanExtra("is_step_2", true))
        // The intent the sheet started is built into a real register screen to see what a company
        // driver is shown.
        val screen = Robolectric.buildActivity(RegisterActivity::class.java, register).setup().get()
        idle()
        // a company driver is asked for the company
        assertEquals(View.VISIBLE, screen.findViewById<View>(R.id.laySelectCompany).visibility)
        assertEquals(View.VISIBLE, screen.findViewById<View>(R.id.etUserName).visibility)
    }

    @Test
    fun loginChecksCountryMobileAndPasswordFirst() {
        // No countries means no phone code is chosen, so the first refusal is about the country
        // even with mobile and password typed.
        backend.answer("GET /countries", """{"code":200,"data":[]}""")
        val noCountry = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        backend.idleUntil { backend.received("GET /countries").isNotEmpty() }
        idle()
        noCountry.type(R.id.etLoginMobile, "500000001")
        noCountry.type(R.id.etLoginPassword, "123456")
        noCountry.tap(R.id.btnLogin)
        // This refusal is a toast, while the field checks below set errors on the fields.
        assertEquals(app.getString(R.string.please_choose_country_first), latestToast())
        // the list, confirmed with no row tapped, chooses nothing
        backend.answer("GET /countries", COUNTRIES)
        noCountry.tap(R.id.linLoginCountry)
        backend.idleUntil { ShadowDialog.getLatestDialog()?.findViewById<View>(R.id.rvCountries) != null }
        pickRow(null)
        assertEquals("", noCountry.findViewById<TextView>(R.id.tvLoginCountry).text.toString())

        val activity = loginScreen()
        // Spaces alone are refused as no mobile.
        activity.type(R.id.etLoginMobile, "  ")
        activity.tap(R.id.btnLogin)
        assertEquals(app.getString(R.string.please_write_your_mobile_here), activity.errorOf(R.id.etLoginMobile))
        activity.type(R.id.etLoginMobile, "500000001")
        activity.tap(R.id.btnLogin)
        assertEquals(app.getString(R.string.please_write_your_password_here), activity.errorOf(R.id.etLoginPassword))
        idle()
        // Even after the idle, no login request was sent.
        assertTrue(backend.received("POST /login").isEmpty())
    }

    @Test
    fun eachLoginAnswerGoesWhereTheCodeSendsIt() {
        val activity = loginScreen()

        // registration not finished: register at step 2 for this user
        backend.answer("POST /login", user(""""is_complete_register":false"""))
        activity.logIn()
        val register = nextScreen()!!
        assertEquals(RegisterActivity::class.java.name, register.component!!.className)
        assertTrue(register.getBooleanExtra("is_step_2", false))
        // The user id reaches register inside a FirstSignUpModel passed as the data extra.
        assertEquals("5", (register.getSerializableExtra("data") as FirstSignUpResponse.FirstSignUpModel).user_id)
        assertEquals(app.getString(R.string.please_complete_registration), latestToast())

        // a code is pending: the code screen for the server's number
        backend.answer("POST /login", """{"code":200,"dev_message":1234,"data":{"id":"5","phonecode":"966","phone":"500000005","is_complete_register":true}}""")
        activity.logIn()
        val pending = nextScreen()!!
        assertEquals(OtpActivity::class.java.name, pending.component!!.className)
        assertEquals("sign_in", pending.getStringExtra("flag"))
        assertEquals("500000005", pending.getStringExtra("phone"))
        // The user id comes from data.id of the answer.
        assertEquals("5", pending.getStringExtra("user_id"))

        backend.answer("POST /login", user(""""is_ban":true"""))
        activity.logIn()
        assertEquals(app.getString(R.string.your_account_is_banned), latestToast())

        backend.answer("POST /login", user(""""is_admin_accept":false"""))
        activity.logIn()
        assertEquals(app.getString(R.string.waiting_for_management_review_and_you_will_be_notified), latestToast())
        // Neither the banned answer nor the unreviewed one opened a screen, since a start from
        // either would still be in the queue here.
        assertNull(nextScreen())

        // not verified: the code screen for the number typed
        backend.answer("POST /login", user(""""is_active":false"""))
        // A different typed number shows the code screen gets the typed phone here, not the
        // server's 500000005.
        activity.logIn("500000007")
        val inactive = nextScreen()!!
        assertEquals("sign_in", inactive.getStringExtra("flag"))
        assertEquals("500000007", inactive.getStringExtra("phone"))
        assertEquals("966", inactive.getStringExtra("phone_code"))

        // refused: the server's words, and the button back
        backend.answer("POST /login", """{"code":422,"message":"The phone number or the password is not correct."}""", 422)
        activity.logIn()
        assertEquals("The phone number or the password is not correct.", latestToast())
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.btnLogin).visibility)
        // None of these answers carried a token, and the stored token stays empty.
        assertEquals("", backend.prefs.getBearerToken())
    }

    @Test
    fun withGpsOnAndNetworkLocationOffTheLoginScreenAsksForLocationAccuracyAndRests() {
        locationOn(network = false)
        backend.answer("GET /countries", COUNTRIES)

        // Built without the visible step that setup adds, and the queued main-thread tasks are
        // then run by hand below.
        val activity = Robolectric.buildActivity(LoginActivity::class.java).create().start().postCreate(null).resume().get()
        // A bounded number of the main thread's tasks: a check answered "yes" would go round and round.
        val looper = shadowOf(Looper.getMainLooper())
        repeat(100) { if (!looper.isIdle) looper.runOneTask() }

        // The screen asks through an IntentSender whose intent opens the location settings, under
        // GpsUtils' request code.
        val settings = shadowOf(activity).lastIntentSenderRequest
        assertEquals(GpsUtils.GPS_REQUEST, settings.requestCode)
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, shadowOf((settings.intentSender as RoboIntentSender).pendingIntent).savedIntent.action)
        // The countries still arrive afterward, and the looper ends with nothing left queued.
        backend.idleUntil { activity.findViewById<TextView>(R.id.tvLoginCountry).text.isNotEmpty() }
        assertTrue(looper.isIdle)
    }

    @Test
    fun withNoLastKnownLocationTheLoginScreenStoresTheFirstFixAndStopsTracking() {
        val locations = locationOn(network = true)
        loginScreen()
        // With no last known location, the screen listens for GPS updates as it starts.
        assertTrue(locations.getLocationUpdateListeners(LocationManager.GPS_PROVIDER).isNotEmpty())

        // A fresh fix stamped with the current time.
        locations.simulateLocation(Location(LocationManager.GPS_PROVIDER).apply { latitude = 24.7; longitude = 46.6; time = System.currentTimeMillis() })
        idle()

        // The fix's latitude is stored, and the GPS listener is removed after this first fix.
        assertEquals(24.7, backend.prefs.getLocation().latitude, 0.0)
        assertTrue(locations.getLocationUpdateListeners(LocationManager.GPS_PROVIDER).isEmpty())
    }
}
