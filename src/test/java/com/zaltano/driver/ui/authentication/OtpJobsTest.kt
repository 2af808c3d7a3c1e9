/*
 * Robolectric tests drive the one-time-code screen against a scripted backend rule. Each test
 * registers canned replies with backend.answer and opens the screen through codeScreen for user
 * "7" with phone "500000009" and code "966". It then acts on the views and checks both the
 * requests the backend recorded and what the screen did next. confirm and answered are used as a
 * pair: confirm types the digits and taps the button, then answered idles until the reply has been
 * handled. Countdown time is moved forward on the main looper rather than waited out.
 */
package com.zaltano.driver.ui.authentication

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.zaltano.driver.R
import com.zaltano.driver.TestBackend
import com.zaltano.driver.ui.authentication.login.LoginActivity
import com.zaltano.driver.ui.authentication.otp.OtpActivity
import org.json.JSONObject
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
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

/** The code screen: verify the code (register and sign-in), resend it, change the number. */
@RunWith(RobolectricTestRunner::class)
class OtpJobsTest {
    /**
     * JUnit 4 makes a new test-class instance for every test method, so each test starts with a
     * fresh rule and its own recorded requests and answers.
     */
    @get:Rule
    val backend = TestBackend()

    private val app = RuntimeEnvironment.getApplication()

    /**
     * One success body serves as the reply for both /verify and /send_code. The tests only check
     * the request paths and bodies and the screen that follows, so the same reply fits both.
     */
    private val verified = """{"code":200,"message":"Your account has been activated.","data":{"id":"7","phonecode":"966","phone":"500000009","is_active":true}}"""

    /**
     * flag picks the flow: "register" or "sign_in". setup() takes the activity through creation,
     * start and resume, so its views exist and react to taps.
     */
    private fun codeScreen(flag: String): OtpActivity {
        backend.prefs.setAppLanguage("en") // Western digits on the countdown
        val intent = Intent(app, OtpActivity::class.java).putExtra("flag", flag)
            .putExtra("phone", "500000009").putExtra("phone_code", "966").putExtra("user_id", "7")
        return Robolectric.buildActivity(OtpActivity::class.java, intent).setup().get()
    }

    private fun OtpActivity.confirm(code: String) {
        // zip stops at the shorter list, so a short code fills only the first boxes. For example,
        // "12" fills digit1 and digit2 and leaves digit3 and digit4 untouched, which is how the
        // checks test gets its "fewer than four digits" refusal.
        listOf(R.id.digit1, R.id.digit2, R.id.digit3, R.id.digit4).zip(code.toList()).forEach { (id, digit) -> type(id, "$digit") }
        tap(R.id.btnConfirmCode)
        idle()
    }

    /** Waits until [request] has been answered and the screen has taken the answer (the button is back). */
    private fun OtpActivity.answered(request: String, count: Int = 1) = backend.idleUntil {
        // count lets a test wait for a later request when earlier ones are still in the received
        // list. The visibility check waits for the screen to have applied the reply, since a
        // received request alone does not show that.
        backend.received(request).size >= count && findViewById<View>(R.id.btnConfirmCode).visibility == View.VISIBLE
    }

    /**
     * 121 seconds covers a two-minute countdown with one second to spare. The resend test agrees
     * with this: after 55 s the timer reads 120 − 55 = 65 s, shown as 01:05.
     */
    private fun countdownEnds() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(121))

    @Test
    fun verifyTheCodeThenLogInAgain() {
        // The answer stays registered for both passes of the loop, but received requests pile up,
        // so each pass reads the last one.
        backend.answer("POST /verify", verified)
        for (flag in listOf("register", "sign_in")) {
            val activity = codeScreen(flag)

            activity.confirm("1234")
            // The register pass waits for the first /verify request and the sign_in pass for the
            // second.
            activity.answered("POST /verify", if (flag == "register") 1 else 2)

            // The code and the phone taken from the extras go out as a JSON body. The test also
            // requires the type "android" and a non-empty device token.
            val body = JSONObject(backend.received("POST /verify").last().body.readUtf8())
            assertEquals("1234", body.getString("code"))
            assertEquals("966", body.getString("phonecode"))
            assertEquals("500000009", body.getString("phone"))
            assertEquals("android", body.getString("type"))
            assertTrue(body.getString("device_token").isNotEmpty())
            // Both flows end by starting the login screen and finishing the code screen.
            assertEquals(LoginActivity::class.java.name, nextScreen()!!.component!!.className)
            assertTrue(activity.isFinishing)
        }
    }

    @Test
    fun resendTheCodeOnlyAfterTheCountdown() {
        backend.answer("POST /send_code", verified)
        val activity = codeScreen("register")

        // This tap comes before the countdown ends. The empty request list after 55 s shows that
        // an early tap is dropped, not held back until later.
        activity.tap(R.id.btnResend)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(55))
        assertTrue(backend.received("POST /send_code").isEmpty())
        // minutes and seconds in two digits each
        assertTrue(Regex("  01:0\\d").matches(activity.findViewById<TextView>(R.id.timerCount).text))

        countdownEnds()
        // Once the countdown has run out, the timer reads exactly "00:00", without the leading
        // spaces shown while it counts.
        assertEquals("00:00", activity.findViewById<TextView>(R.id.timerCount).text.toString())
        activity.tap(R.id.btnResend)
        activity.answered("POST /send_code")
        // The resend request carries the phone code and number in the query string, not in a body.
        assertEquals("/send_code?phonecode=966&phone=500000009", backend.received("POST /send_code").single().path)

        // the countdown starts again
        idle()
        // A tap right after a resend is refused because the countdown has started again. The
        // request count stays at one, and the timer shows the running format again.
        activity.tap(R.id.btnResend)
        idle()
        assertEquals(1, backend.received("POST /send_code").size)
        assertTrue(activity.findViewById<TextView>(R.id.timerCount).text.startsWith("  0"))
    }

    @Test
    fun changeTheNumberThenVerifyAndResendToIt() {
        // The change-number sheet loads the countries list, and /edit_phone replies with the new
        // number and code.
        backend.answer("GET /countries", COUNTRIES)
        backend.answer("POST /edit_phone", """{"code":200,"message":"The phone has been changed.","data":{"phone":"500000010","phonecode":"20"}}""")
        backend.answer("POST /send_code", verified)
        backend.answer("POST /verify", verified)
        val activity = codeScreen("register")

        // In the register flow this icon opens the change-number sheet. The test waits until a
        // bottom sheet is the latest dialog, then idles so the sheet finishes showing.
        activity.tap(R.id.ivReg1Icon4)
        backend.idleUntil { ShadowDialog.getLatestDialog() is BottomSheetDialog }
        idle()
        val sheet = ShadowDialog.getLatestDialog() as BottomSheetDialog
        assertTrue(sheet.isShowing)
        // The sheet starts with the code the screen was opened with.
        assertEquals("966", sheet.findViewById<TextView>(R.id.tvCountryCodeRegister)!!.text.toString())
        sheet.findViewById<View>(R.id.codeLayoutOtp)!!.performClick()
        // Row 1 of the countries list is the one whose code is "20", as the next assertion checks.
        pickRow(1)
        assertEquals("20", sheet.findViewById<TextView>(R.id.tvCountryCodeRegister)!!.text.toString())
        sheet.findViewById<TextView>(R.id.phoneEtRegister)!!.text = "500000010"
        sheet.findViewById<View>(R.id.updatePhoneOtop)!!.performClick()
        activity.answered("POST /edit_phone")

        // The edit sends the user id together with the new code and number as query parameters.
        assertEquals("/edit_phone?user_id=7&phonecode=20&phone=500000010", backend.received("POST /edit_phone").single().path)
        assertEquals("The phone has been changed.", latestToast())
        idle()
        assertFalse(sheet.isShowing)
        // The shown number is the code followed directly by the number, with no separator: "20" +
        // "500000010".
        assertEquals("20500000010", activity.findViewById<TextView>(R.id.tvPhone).text.toString())

        countdownEnds()
        activity.tap(R.id.btnResend)
        activity.answered("POST /send_code")
        // The resend goes to the changed number, so the screen keeps the edited phone for later
        // requests.
        assertEquals("/send_code?phonecode=20&phone=500000010", backend.received("POST /send_code").single().path)

        activity.confirm("4321")
        activity.answered("POST /verify")
        // Verifying after the change also sends the new code and number.
        val body = JSONObject(backend.received("POST /verify").single().body.readUtf8())
        assertEquals("20", body.getString("phonecode"))
        assertEquals("500000010", body.getString("phone"))
    }

    @Test
    fun codeScreenChecksAndRefusals() {
        backend.answer("GET /countries", COUNTRIES)
        // A 422 reply with a message stands in for a wrong code.
        backend.answer("POST /verify", """{"code":422,"message":"The code is not valid."}""", 422)
        val activity = codeScreen("register")

        // a digit typed in front of a filled box takes its place
        val first = activity.findViewById<EditText>(R.id.digit1)
        // The box already holds "5". Inserting "7" in front makes "75", and the box keeps only the
        // new digit "7".
        first.setText("5")
        first.text.insert(0, "7")
        assertEquals("7", first.text.toString())

        // fewer than four digits
        activity.confirm("12")
        // A short code is refused on the screen with a toast, and nothing is sent.
        assertEquals(app.getString(R.string.please_write_the_received_code), latestToast())
        assertTrue(backend.received("POST /verify").isEmpty())

        // a wrong code: the server's words, and the screen stays
        activity.confirm("9999")
        activity.answered("POST /verify")
        assertEquals("The code is not valid.", latestToast())
        // After the server's refusal the screen stays open so the code can be typed again.
        assertFalse(activity.isFinishing)

        // a new number must be written
        activity.tap(R.id.ivReg1Icon4)
        backend.idleUntil { ShadowDialog.getLatestDialog() is BottomSheetDialog }
        idle()
        val sheet = ShadowDialog.getLatestDialog() as BottomSheetDialog
        // The sheet shows the current code "966" before any change.
        assertEquals("966", sheet.findViewById<TextView>(R.id.tvCountryCodeRegister)!!.text.toString())
        // the list, confirmed with no row tapped, keeps the code
        sheet.findViewById<View>(R.id.codeLayoutOtp)!!.performClick()
        // pickRow(null) confirms the list without tapping a row.
        pickRow(null)
        assertEquals("966", sheet.findViewById<TextView>(R.id.tvCountryCodeRegister)!!.text.toString())
        sheet.findViewById<View>(R.id.updatePhoneOtop)!!.performClick()
        idle()
        // With the phone field left empty, the error is set on that field and no edit request is
        // sent.
        assertEquals(app.getString(R.string.please_enter_valid_phone), sheet.findViewById<TextView>(R.id.phoneEtRegister)!!.error)
        assertTrue(backend.received("POST /edit_phone").isEmpty())

        // out of the register flow the same icon only closes the screen
        val signIn = codeScreen("sign_in")
        // In the sign_in flow the same icon finishes the screen instead of opening the sheet.
        signIn.tap(R.id.ivReg1Icon4)
        assertTrue(signIn.isFinishing)
    }
}
