/*
 * Walks the forgotten-password flow across its three screens, each built on its own with the
 * extras the screen before would pass. The phone screen posts to send_code and opens the code
 * screen; the code screen posts to check_code and opens the new-password screen; that screen posts
 * to reset_password and opens login. Server answers are registered on the TestBackend rule before
 * a screen acts, and each step waits with idleUntil for its request to be recorded and the screen
 * to settle. The last test walks the refusals: field checks that send nothing, and server errors
 * whose message reaches a toast.
 */
package com.zaltano.driver.ui.authentication

import android.content.Intent
import android.view.View
import android.widget.TextView
import com.zaltano.driver.R
import com.zaltano.driver.TestBackend
import com.zaltano.driver.ui.authentication.forgetPassword.ConfirmNewPasswordActivity
import com.zaltano.driver.ui.authentication.forgetPassword.ForgetPasswordActivity
import com.zaltano.driver.ui.authentication.login.LoginActivity
import com.zaltano.driver.ui.authentication.otp.OtpActivity
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog

/** Forgotten password: request a code, check it, set a new password. */
@RunWith(RobolectricTestRunner::class)
class ForgetPasswordJobsTest {
    @get:Rule
    val backend = TestBackend()

    private val app = RuntimeEnvironment.getApplication()

    /**
     * Waits until the countries request is recorded and the send button is visible, so each test
     * starts from a screen ready to send.
     */
    private fun forgetScreen(countries: String = COUNTRIES): ForgetPasswordActivity {
        backend.answer("GET /countries", countries)
        val activity = Robolectric.buildActivity(ForgetPasswordActivity::class.java).setup().get()
        backend.idleUntil { backend.received("GET /countries").isNotEmpty() && activity.findViewById<View>(R.id.btnForget).visibility == View.VISIBLE }
        return activity
    }

    /**
     * The extras are the ones the code screen passes on, so this screen can be tested without
     * going through it.
     */
    private fun newPasswordScreen() = Robolectric.buildActivity(
        ConfirmNewPasswordActivity::class.java,
        Intent(app, ConfirmNewPasswordActivity::class.java)
            .putExtra("verify_code", "1234").putExtra("phone", "500000001").putExtra("phone_code", "966")
    ).setup().get()

    /**
     * Returns once send_code has been recorded and the button is visible again, the sign that the
     * answer has been handled.
     */
    private fun ForgetPasswordActivity.send(phone: String) {
        type(R.id.phoneEtLogin, phone)
        tap(R.id.btnForget)
        idle()
        backend.idleUntil { backend.received("POST /send_code").isNotEmpty() && findViewById<View>(R.id.btnForget).visibility == View.VISIBLE }
    }

    /**
     * Does not wait for the server, so it also suits checks that stop before any request.
     */
    private fun ConfirmNewPasswordActivity.save(password: String, again: String) {
        type(R.id.et_reg_password1, password)
        type(R.id.et_reg_password2, again)
        tap(R.id.btnSaveNewPassword)
        idle()
    }

    @Test
    fun requestACodeForTheNumber() {
        backend.answer("POST /send_code", """{"code":200,"message":"A code has been sent to your phone."}""")
        val activity = forgetScreen()

        activity.send("500000001")

        // Phone code and phone travel as query parameters; 966 is the phone code of the first row
        // in COUNTRIES, and no country was tapped here.
        assertEquals("/send_code?phonecode=966&phone=500000001", backend.received("POST /send_code").single().path)
        val otp = nextScreen()!!
        assertEquals(OtpActivity::class.java.name, otp.component!!.className)
        // The same forget flag that the next test hands to the code screen.
        assertEquals("forget", otp.getStringExtra("flag"))
        assertEquals("500000001", otp.getStringExtra("phone"))
        assertEquals("966", otp.getStringExtra("phone_code"))
    }

    @Test
    fun checkTheCodeThenTheNewPasswordScreen() {
        backend.answer("POST /check_code", """{"code":200,"message":"The code is correct."}""")
        val intent = Intent(app, OtpActivity::class.java).putExtra("flag", "forget")
            .putExtra("phone", "500000001").putExtra("phone_code", "966")
        val activity = Robolectric.buildActivity(OtpActivity::class.java, intent).setup().get()

        // Digits 1 to 4 in the four boxes make the code 1234 that the request and the next screen
        // carry.
        listOf(R.id.digit1, R.id.digit2, R.id.digit3, R.id.digit4).forEachIndexed { i, id -> activity.type(id, "${i + 1}") }
        activity.tap(R.id.btnConfirmCode)
        idle()
        // Waits until the code screen is finishing; by then the start it made is in the queue.
        backend.idleUntil { activity.isFinishing }

        // check_code takes a JSON body, unlike send_code's query string.
        val body = JSONObject(backend.received("POST /check_code").single().body.readUtf8())
        assertEquals("1234", body.getString("code"))
        assertEquals("966", body.getString("phonecode"))
        assertEquals("500000001", body.getString("phone"))
        val next = nextScreen()!!
        assertEquals(ConfirmNewPasswordActivity::class.java.name, next.component!!.className)
        assertEquals("1234", next.getStringExtra("verify_code"))
        assertEquals("500000001", next.getStringExtra("phone"))
        assertEquals("966", next.getStringExtra("phone_code"))
    }

    @Test
    fun setTheNewPasswordThenLogIn() {
        backend.answer("POST /reset_password", """{"code":200,"message":"The password has been changed.","data":{"id":"1"}}""")
        val activity = newPasswordScreen()

        activity.save("654321", "654321")
        backend.idleUntil { activity.isFinishing }

        val body = JSONObject(backend.received("POST /reset_password").single().body.readUtf8())
        assertEquals("1234", body.getString("code"))
        assertEquals("966", body.getString("phonecode"))
        assertEquals("500000001", body.getString("phone"))
        assertEquals("654321", body.getString("password"))
        // The toast shows the app's own string rather than the server's message.
        assertEquals(app.getString(R.string.password_changed_success), latestToast())
        assertEquals(LoginActivity::class.java.name, nextScreen()!!.component!!.className)
    }

    @Test
    fun forgottenPasswordChecksAndRefusals() {
        // An empty country list leaves no phone code, so both the phone check and the country
        // check can be reached.
        val noCountry = forgetScreen("""{"code":200,"data":[]}""")
        // With the phone empty, the phone error comes first; the country error needs a phone
        // typed.
        noCountry.tap(R.id.btnForget)
        assertEquals(app.getString(R.string.please_enter_valid_phone), noCountry.errorOf(R.id.phoneEtLogin))
        noCountry.type(R.id.phoneEtLogin, "500000001")
        noCountry.tap(R.id.btnForget)
        assertEquals(app.getString(R.string.please_select_country_code), noCountry.findViewById<TextView>(R.id.tvCountryCodeForget).error)
        // the list, confirmed with no row tapped, chooses nothing
        backend.answer("GET /countries", COUNTRIES)
        noCountry.tap(R.id.tvCountryCodeForget)
        backend.idleUntil { ShadowDialog.getLatestDialog()?.findViewById<View>(R.id.rvCountries) != null }
        pickRow(null)
        assertEquals("", noCountry.findViewById<TextView>(R.id.tvCountryCodeForget).text.toString())
        idle()
        // None of these refusals requested a code.
        assertTrue(backend.received("POST /send_code").isEmpty())

        // A 422 with a message: the screen shows the server's words and opens nothing.
        backend.answer("POST /send_code", """{"code":422,"message":"This phone is not registered."}""", 422)
        forgetScreen().send("599999999")
        assertEquals("This phone is not registered.", latestToast())
        assertEquals(null, nextScreen())

        val newPassword = newPasswordScreen()
        // A lone space is refused as no password.
        newPassword.save(" ", "")
        assertEquals(app.getString(R.string.please_enter_password), newPassword.errorOf(R.id.et_reg_password1))
        newPassword.save("654321", "")
        assertEquals(app.getString(R.string.please_confirm_password), newPassword.errorOf(R.id.et_reg_password2))
        // Both filled but different, and the error goes on the second field.
        newPassword.save("654321", "654322")
        assertEquals(app.getString(R.string.your_passwords_not_equivalent), newPassword.errorOf(R.id.et_reg_password2))
        assertTrue(backend.received("POST /reset_password").isEmpty())

        backend.answer("POST /reset_password", """{"code":422,"message":"The code is not valid."}""", 422)
        newPassword.save("654321", "654321")
        // Waits for the request and for the save button to be visible again before reading the
        // toast.
        backend.idleUntil { backend.received("POST /reset_password").isNotEmpty() && newPassword.findViewById<View>(R.id.btnSaveNewPassword).visibility == View.VISIBLE }
        assertEquals("The code is not valid.", latestToast())
    }
}
