/*
 * Checks the about, policy and contact screens against replies set on the TestBackend rule, with
 * no login. About and policy must show the server's text or its error toast. The contact form must
 * check its fields in order, send the name, message and country-coded phone, and then open the
 * main screen. contactUs() sets the countries and the contact reply and waits until the country
 * list has filled the code field.
 */
package com.zaltano.driver.ui.profile

import android.view.View
import com.zaltano.driver.R
import com.zaltano.driver.TestBackend
import com.zaltano.driver.ui.MainActivity
import com.zaltano.driver.ui.profile.aboutUs.AboutUsActivity
import com.zaltano.driver.ui.profile.contactUs.ContactUsActivity
import com.zaltano.driver.ui.profile.policy.PolicyAndUsageActivity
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

/** About us, the policy and contact us. */
@RunWith(RobolectricTestRunner::class)
class InfoScreensJobsTest {
    @get:Rule
    val backend = TestBackend()
    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun aboutUsShowsTheServersText() {
        // None of these tests log in.
        backend.answer("GET /about", """{"code":200,"data":{"about":"We move goods."}}""")
        val activity = Robolectric.buildActivity(AboutUsActivity::class.java).setup().get()
        backend.idleUntil { activity.text(R.id.textAbout) == "We move goods." }
        assertEquals(app.getString(R.string.about_us), activity.text(R.id.tvTitle))
        // The loading container is hidden once the text has arrived.
        assertEquals(View.GONE, activity.findViewById<View>(R.id.loadingContainerAbout).visibility)
    }

    @Test
    fun policyShowsTheServersTextOrTheServersError() {
        backend.answer("GET /policy", """{"code":200,"data":{"policy":"Drive safely."}}""")
        val activity = Robolectric.buildActivity(PolicyAndUsageActivity::class.java).setup().get()
        backend.idleUntil { activity.text(R.id.textPolicy) == "Drive safely." }

        // The key is answered again with a 503. The second screen built afterwards gets the error
        // body, and only its toast is checked.
        backend.answer("GET /policy", """{"code":503,"message":"Down for maintenance."}""", 503)
        Robolectric.buildActivity(PolicyAndUsageActivity::class.java).setup()
        backend.idleUntil { failToast() == "Down for maintenance." }
    }

    private fun contactUs(): ContactUsActivity {
        backend.answer("GET /countries", COUNTRIES)
        backend.answer("POST /contact", """{"code":200,"message":"Sent."}""")
        val activity = Robolectric.buildActivity(ContactUsActivity::class.java).setup().get()
        // The code field reads 966 only once the countries reply has been applied.
        backend.idleUntil { activity.text(R.id.tv_country_code_contact) == "966" }
        return activity
    }

    @Test
    fun contactMessageGoesWithTheChosenCountryCodeAndReturnsToTheMainScreen() {
        val activity = contactUs()
        activity.click(R.id.codeLayoutContact)
        // Picking row 1 of the countries dialog gives the code 20.
        backend.pickInDialog(1)
        assertEquals("20", activity.text(R.id.tv_country_code_contact))
        activity.type(R.id.etUserName, "Sami")
        activity.type(R.id.phoneEtLogin, "1000000")
        activity.type(R.id.etMessageContent, "Hello")
        activity.click(R.id.btnSendContactUs)
        backend.idleUntil { shadowOf(app).peekNextStartedActivity() != null }

        val request = backend.received("POST /contact").single()
        // The phone is the code followed by the number: 20 and 1000000 give 201000000.
        assertEquals(listOf("Sami", "Hello", "201000000"), listOf("fullname", "content", "phone").map { request.requestUrl!!.queryParameter(it) })
        // No login was made, so the message goes without an Authorization header.
        assertNull(request.getHeader("Authorization"))
        assertEquals(app.getString(R.string.your_message_sent), successToast())
        assertEquals(MainActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
    }

    @Test
    fun contactCountryConfirmedWithoutAPickAfterAFailedLoadChangesNothing() {
        backend.answer("GET /countries", """{"code":503,"message":"Down."}""", 503)
        val activity = Robolectric.buildActivity(ContactUsActivity::class.java).setup().get()
        backend.idleUntil { failToast() == "Down." }
        val code = activity.text(R.id.tv_country_code_contact)
        // The list is answered again so that the dialog opens with entries. It is then confirmed
        // with no pick, and the code shown must stay as it was after the failed load.
        backend.answer("GET /countries", COUNTRIES)
        activity.click(R.id.codeLayoutContact)
        backend.pickInDialog(null)
        assertEquals(code, activity.text(R.id.tv_country_code_contact))
    }

    @Test
    fun contactChecksNameMobileAndMessage() {
        val activity = contactUs()
        // Each tap reports only the first empty field. Typing "x" into it lets the next tap reach
        // the next field, so the list order is the check order.
        listOf(
            R.id.etUserName to R.string.please_write_your_name_here,
            R.id.phoneEtLogin to R.string.please_write_your_mobile_here,
            R.id.etMessageContent to R.string.please_write_your_message
        ).forEach { (field, message) ->
            activity.click(R.id.btnSendContactUs)
            assertEquals(app.getString(message), activity.error(field))
            activity.type(field, "x")
        }
        // Idling first means a request sent late would still be counted.
        idle()
        assertTrue(backend.received("POST /contact").isEmpty())
    }
}
