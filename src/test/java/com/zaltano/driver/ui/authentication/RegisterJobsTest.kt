/*
 * Robolectric tests drive the two-step driver sign-up screen against a scripted backend.
 * registerScreen answers every lookup list the screen may ask for before building it, so each list
 * opened in a test has a reply. The helpers build on each other: choose and birthDates fill the
 * pickers, pictureFor answers the gallery, and personalData and vehicleData fill a whole step
 * using them. Each step is tested twice. The happy path checks the request the step sends:
 * multipart with pictures, or query plus form body without them. The check path taps the button
 * after each fix and expects the next field's error, so the order of the calls follows the order
 * in which the screen checks its fields.
 */
package com.zaltano.driver.ui.authentication

import android.app.Activity
import android.app.AlertDialog
import android.app.DatePickerDialog
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.NumberPicker
import android.widget.TextView
import com.zaltano.driver.R
import com.zaltano.driver.TestBackend
import com.zaltano.driver.models.user.FirstSignUpResponse
import com.zaltano.driver.ui.authentication.otp.OtpActivity
import com.zaltano.driver.ui.authentication.register.RegisterActivity
import com.zaltano.driver.utils.PermissionUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** Register, step 1 (personal data) and step 2 (vehicle). */
@RunWith(RobolectricTestRunner::class)
class RegisterJobsTest {
    @get:Rule
    val backend = TestBackend()

    private val app = RuntimeEnvironment.getApplication()

    /**
     * type is passed through as an extra. With 1 the company field is checked and company_id "4"
     * is sent; with 0 an empty company_id is sent.
     */
    private fun registerScreen(type: Int, step2: Boolean = false): RegisterActivity {
        backend.answer("GET /countries", COUNTRIES)
        backend.answer("GET /nationalities", """{"code":200,"data":[{"id":"1","name":"Saudi"},{"id":"2","name":"Emirati"}]}""")
        backend.answer("GET /companies", """{"code":200,"data":[{"id":"4","fullname":"Swift Cargo Co."}]}""")
        backend.answer("GET /main_categories", """{"code":200,"data":[{"id":"1","name":"Pickup"},{"id":"2","name":"Truck"}]}""")
        backend.answer("GET /main_categories/1/sub_categories", """{"code":200,"data":[{"id":"11","name":"Small pickup"}]}""")
        backend.answer("GET /main_categories/2/sub_categories", """{"code":200,"data":[{"id":"21","name":"Small truck"}]}""")
        backend.answer("GET /plate_types", """{"code":200,"data":[{"id":1,"name":"Private"},{"id":2,"name":"Public transport"}]}""")
        val intent = Intent(app, RegisterActivity::class.java).putExtra("type", type).putExtra("is_step_2", step2)
        // Step 2 is opened with the step-1 result, user id "7" and type "driver", which it sends
        // back as user_id.
        if (step2) intent.putExtra("data", FirstSignUpResponse.FirstSignUpModel("7", "driver"))
        val activity = Robolectric.buildActivity(RegisterActivity::class.java, intent).setup().get()
        // Only step 1 waits for the country code to be filled, as the sign that the countries list
        // has arrived.
        if (!step2) backend.idleUntil { activity.findViewById<TextView>(R.id.tvCountryCodeRegister).text.isNotEmpty() }
        idle()
        return activity
    }

    /** Taps the field that opens a list from [request], then picks the row at [position]. */
    private fun Activity.choose(id: Int, request: String, position: Int? = 0) {
        // Each tap on a list field fetches the list again. Counting the requests first makes the
        // wait pass only on the request made by this tap; the checks test opens the same list
        // twice and depends on this.
        val before = backend.received(request).size
        tap(id)
        // The wait also requires a dialog holding the list view, so pickRow finds the rows.
        backend.idleUntil { backend.received(request).size > before && ShadowDialog.getLatestDialog()?.findViewById<View>(R.id.rvCountries) != null }
        pickRow(position)
        // Clearing the shown dialogs keeps this list from being mistaken for the next one by a
        // later choose or getLatestDialog.
        ShadowDialog.reset()
    }

    private fun Activity.birthDates() {
        tap(R.id.etBirthDay)
        val gregorian = ShadowDialog.getLatestDialog() as DatePickerDialog
        // The date picker counts months from zero, so month 2 is March. That is why step 1 sends
        // "5-3-1990".
        gregorian.updateDate(1990, 2, 5)
        gregorian.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        tap(R.id.etBirthDayHijry)
        idle()
        val hijri = ShadowDialog.getLatestDialog() as AlertDialog
        // The first three number pickers found in the dialog's view tree are taken as day, month
        // and year, in that order.
        val (day, month, year) = numberPickers(hijri.window!!.decorView)
        day.value = 10
        month.value = 2 // the third month: Rabi' al-Awwal
        // The month value is zero-based here as well, so day 10, value 2 and year 1410 are sent as
        // "10-3-1410".
        year.value = 1410
        hijri.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle()
    }

    /**
     * Walks the view tree depth first and collects every NumberPicker in layout order.
     */
    private fun numberPickers(view: View): List<NumberPicker> = when (view) {
        is NumberPicker -> listOf(view)
        is ViewGroup -> (0 until view.childCount).flatMap { numberPickers(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** Answers the picker that [id] opened with a picture, as the gallery does. */
    private fun Activity.pictureFor(id: Int, name: String) {
        tap(id)
        idle()
        // The tap must have started an activity for result. The test answers that same intent with
        // a picture file, as a gallery would.
        val pick = shadowOf(this).nextStartedActivityForResult
        shadowOf(this).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(pictureFile(name)))
        idle()
    }

    private fun Activity.personalData() {
        type(R.id.etUserName, "New Driver")
        type(R.id.etIdentityNumber, "1234567890")
        type(R.id.etEmailUser, "new@driver.com")
        type(R.id.phoneEtRegister, "500000009")
        type(R.id.etRegPassword1, "123456")
        type(R.id.etRegPassword2, "123456")
        // Row 1 of the nationalities list has id "2", which step 1 sends as nationality_id.
        choose(R.id.etNationality, "GET /nationalities", 1)
        birthDates()
    }

    private fun Activity.vehicleData() {
        choose(R.id.etCarType, "GET /main_categories")
        // This is the sub-category list of main category 1, the first row chosen on the line
        // above; its first row is id "11".
        choose(R.id.etCarSecondaryType, "GET /main_categories/1/")
        choose(R.id.tvPlatCarType, "GET /plate_types")
        // On step 2 the licence serial field has the id etEmailUser, and its text goes out as
        // license_serial_number.
        type(R.id.etEmailUser, "LIC-1")
        // The four boxes get "1" to "4", which the step sends as plate_number "1234".
        listOf(R.id.digit1, R.id.digit2, R.id.digit3, R.id.digit4).forEachIndexed { i, id -> type(id, "${i + 1}") }
        // letter1 goes out as plate_letter_left and letter3 as plate_letter_right, so the order
        // the letters are typed in is the reverse of the order they are sent in.
        type(R.id.letter1, "A")
        type(R.id.letter2, "B")
        type(R.id.letter3, "C")
    }

    @Test
    fun stepOneSendsThePersonalDataThenStepTwoFollows() {
        backend.answer("POST /driver/register", """{"code":200,"data":{"user_id":"7","user_type":"driver"}}""")
        // The permissions in DOWNLOAD_PERMISSIONS are granted before the screen is built, so the
        // picture flow below is not stopped by a permission request.
        shadowOf(app).grantPermissions(*PermissionUtils.DOWNLOAD_PERMISSIONS)
        val activity = registerScreen(0)

        activity.personalData()
        // the residence picture, from the gallery
        activity.tap(R.id.ivOCRCall)
        idle()
        // The picture choice dialog offers a gallery entry, which starts a pick activity for
        // result.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.parentGallery).performClick()
        idle()
        val pick = shadowOf(activity).nextStartedActivityForResult
        assertEquals(Intent.ACTION_PICK, pick.intent.action)
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(pictureFile("residence.jpg")))
        // Once the picture is taken, the residence field shows a fixed "selected" string instead
        // of a file name.
        backend.idleUntil { activity.findViewById<TextView>(R.id.etResidence).text.isNotEmpty() }
        assertEquals(app.getString(R.string.residence_selected), activity.findViewById<TextView>(R.id.etResidence).text.toString())
        activity.tap(R.id.btnNext)
        // Step 2 appears in the same activity: the vehicle field existing is the sign that step 1
        // succeeded.
        backend.idleUntil { activity.findViewById<View>(R.id.etCarType) != null }

        val request = backend.received("POST /driver/register").single()
        // With a picture attached, step 1 is sent as a multipart form.
        assertTrue(request.getHeader("Content-Type")!!.startsWith("multipart/form-data"))
        // lat, lng and location are removed before comparing, so only the typed and picked values
        // are pinned. The picture goes out as avatar under its file name.
        val parts = parts(request)
        assertEquals(
            mapOf(
                "avatar" to "residence.jpg", "fullname" to "New Driver", "phonecode" to "966", "phone" to "500000009",
                "email" to "new@driver.com", "identity_number" to "1234567890", "password" to "123456",
                "nationality_id" to "2", "company_id" to "", "date_of_birth" to "5-3-1990", "date_of_birth_hijri" to "10-3-1410"
            ),
            parts - listOf("lat", "lng", "location")
        )
        // The back arrow becomes visible on step 2.
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.backIV).visibility)
    }

    @Test
    fun thePictureChoiceClosesOnARotation() {
        backend.answer("GET /countries", COUNTRIES)
        val intent = Intent(app, RegisterActivity::class.java).putExtra("type", 0).putExtra("is_step_2", false)
        // The controller is kept so the activity can be recreated, as on a rotation.
        val controller = Robolectric.buildActivity(RegisterActivity::class.java, intent).setup()
        idle()
        controller.get().tap(R.id.ivOCRCall)
        idle()

        controller.recreate()
        idle()

        // After recreate no fragment tagged "ImagePicker" is left, so the open picture choice does
        // not come back.
        assertNull(controller.get().supportFragmentManager.findFragmentByTag("ImagePicker"))
    }

    @Test
    fun stepTwoSendsTheVehicleWithItsPicturesThenTheCodeScreen() {
        backend.answer("POST /driver/second_step_register", """{"code":200,"data":{"id":"7","user_id":"7","phonecode":"966","phone":"500000009"}}""")
        val activity = registerScreen(0, step2 = true)

        activity.vehicleData()
        val pictures = listOf(
            R.id.ivProfileForm to "car_form_image", R.id.ivProfileLicense to "car_license_image",
            R.id.ivProfileFront to "car_front_image", R.id.ivProfileBack to "car_back_image",
            R.id.ivProfileInsurance to "car_insurance_image", R.id.ivWorkingCard to "car_operating_image"
        )
        // Each picture view is answered with a file named after the part it should be sent as.
        for ((id, name) in pictures) activity.pictureFor(id, "$name.jpg")
        activity.tap(R.id.btnRegister)
        backend.idleUntil { activity.isFinishing }

        val request = backend.received("POST /driver/second_step_register").single()
        // The text fields of step 2 go out as query parameters of the request path.
        val query = Uri.parse(request.path)
        for ((name, value) in listOf(
            "user_id" to "7", "plate_number" to "1234", "main_category_id" to "1", "sub_category_id" to "11",
            "license_serial_number" to "LIC-1", "plate_type" to "1",
            "plate_letter_right" to "C", "plate_letter_middle" to "B", "plate_letter_left" to "A"
        )) assertEquals(name, value, query.getQueryParameter(name))
        // The multipart parts are exactly the six pictures, each under its field name and file
        // name.
        assertEquals(pictures.associate { (_, name) -> name to "$name.jpg" }, parts(request))
        val otp = nextScreen()!!
        assertEquals(OtpActivity::class.java.name, otp.component!!.className)
        // After step 2 the code screen opens in the register flow with the phone, code and user id
        // taken from the reply.
        assertEquals("register", otp.getStringExtra("flag"))
        assertEquals("500000009", otp.getStringExtra("phone"))
        assertEquals("966", otp.getStringExtra("phone_code"))
        assertEquals("7", otp.getStringExtra("user_id"))
    }

    @Test
    fun stepOneChecksEachFieldInTurnAndShowsARefusal() {
        val activity = registerScreen(1)
        // Taps Next and expects the error on the first field the screen still refuses.
        fun next(field: Int, message: Int) {
            activity.tap(R.id.btnNext)
            assertEquals(app.getString(message), activity.errorOf(field))
        }

        next(R.id.etUserName, R.string.please_write_user_name)
        activity.type(R.id.etUserName, "New Driver")
        next(R.id.etIdentityNumber, R.string.please_add_identity_number)
        activity.type(R.id.etIdentityNumber, "1234567890")
        next(R.id.etEmailUser, R.string.please_write_email)
        activity.type(R.id.etEmailUser, "new@driver")
        // "new@driver" has no domain ending, so it is refused as an invalid email.
        next(R.id.etEmailUser, R.string.please_write_valid_email)
        activity.type(R.id.etEmailUser, "new@driver.com")
        // The phone is left empty until this point, so it is the next field refused.
        next(R.id.phoneEtRegister, R.string.please_enter_valid_phone)
        activity.type(R.id.phoneEtRegister, "500000009")
        activity.choose(R.id.etNationality, "GET /nationalities", null) // confirmed with no row: nothing chosen
        next(R.id.etNationality, R.string.please_select_your_nationality)
        activity.choose(R.id.etNationality, "GET /nationalities")
        // A type-1 driver must choose a company, and confirming the list with no row does not
        // count.
        activity.choose(R.id.etCompanyFirstStep, "GET /companies", null)
        next(R.id.etCompanyFirstStep, R.string.please_select_your_company)
        activity.choose(R.id.etCompanyFirstStep, "GET /companies")
        next(R.id.etRegPassword1, R.string.please_enter_password)
        activity.type(R.id.etRegPassword1, "123456")
        next(R.id.etRegPassword2, R.string.please_confirm_password)
        // The passwords differ, but the mismatch only shows once the birth date is set, because it
        // is checked after every other field.
        activity.type(R.id.etRegPassword2, "654321")
        next(R.id.etBirthDay, R.string.please_select_birth_date)
        activity.birthDates()
        next(R.id.etRegPassword2, R.string.your_passwords_not_equivalent)
        idle()
        // None of the refusals above sent a request.
        assertTrue(backend.received("POST /driver/register").isEmpty())

        // the email's box follows the email, the name's box the name
        activity.type(R.id.etUserName, "")
        // Reads the drawable each box was last given from a resource id.
        fun background(id: Int) = shadowOf(activity.findViewById<View>(id).background).createdFromResId
        // Clearing the name switches only the name's box to the unset look; the email's box keeps
        // its normal background.
        assertEquals(R.drawable.unset_code_bg, background(R.id.layUserName))
        assertEquals(R.drawable.login_et_bg, background(R.id.layEmail))

        // a refusal: the server's words, and step 1 stays
        backend.answer("POST /driver/register", """{"code":422,"message":"The phone has already been taken."}""", 422)
        activity.type(R.id.etUserName, "New Driver")
        activity.type(R.id.etRegPassword2, "123456")
        activity.tap(R.id.btnNext)
        // The wait needs both the request and a toast, since the toast comes after the reply is
        // handled.
        backend.idleUntil { backend.received("POST /driver/register").isNotEmpty() && latestToast() != null }
        assertEquals("The phone has already been taken.", latestToast())
        // without a picture the fields go in the URL, the password in the body; a company driver sends the company
        val plain = backend.received("POST /driver/register").single()
        // For a type-1 driver the chosen company's id "4" is sent.
        assertEquals("4", Uri.parse(plain.path).getQueryParameter("company_id"))
        // The password is kept out of the URL and sent as a form body instead.
        assertNull(Uri.parse(plain.path).getQueryParameter("password"))
        assertEquals("password=123456", plain.body.readUtf8())
        // Step 2 never appeared, so the screen stayed on step 1.
        assertNull(activity.findViewById<View>(R.id.etCarType))
    }

    @Test
    fun stepTwoChecksEachFieldInTurnAndShowsARefusal() {
        val activity = registerScreen(0, step2 = true)
        // Taps Register and expects the error on the first field the screen still refuses.
        fun register(field: Int, message: Int) {
            activity.tap(R.id.btnRegister)
            assertEquals(app.getString(message), activity.errorOf(field))
        }

        activity.tap(R.id.etCarSecondaryType)
        // The sub-category list refuses to open before a main category is chosen and says so in a
        // toast.
        assertEquals(app.getString(R.string.please_select_main_cat_first), latestToast())
        register(R.id.etCarType, R.string.please_select_main_cat_first)
        activity.choose(R.id.etCarType, "GET /main_categories")
        register(R.id.etCarSecondaryType, R.string.please_select_second_cat)
        activity.choose(R.id.etCarSecondaryType, "GET /main_categories/1/")
        // another main category drops the sub category, which its own list confirmed with no row does not bring back
        activity.choose(R.id.etCarType, "GET /main_categories", 1)
        activity.choose(R.id.etCarSecondaryType, "GET /main_categories/2/", null)
        register(R.id.etCarSecondaryType, R.string.please_select_second_cat)
        activity.choose(R.id.etCarSecondaryType, "GET /main_categories/2/")
        register(R.id.etEmailUser, R.string.please_add_licence_number)
        activity.type(R.id.etEmailUser, "LIC-1")
        register(R.id.tvPlatCarType, R.string.please_select_plate_type)
        activity.choose(R.id.tvPlatCarType, "GET /plate_types", 1)
        // The plate type field shows the chosen row's name.
        assertEquals("Public transport", activity.findViewById<TextView>(R.id.tvPlatCarType).text.toString())
        // The letters are checked in the order 3, 1, 2, and the digits after them from digit1.
        register(R.id.letter3, R.string.please_add_letter)
        activity.type(R.id.letter3, "C")
        register(R.id.letter1, R.string.please_add_letter)
        activity.type(R.id.letter1, "A")
        register(R.id.letter2, R.string.please_add_letter)
        activity.type(R.id.letter2, "B")
        register(R.id.digit1, R.string.please_add_number)
        activity.type(R.id.digit1, "1")
        register(R.id.digit2, R.string.please_add_number)
        activity.type(R.id.digit2, "2")
        register(R.id.digit3, R.string.please_add_number)
        idle()
        // None of the refusals above sent a request.
        assertTrue(backend.received("POST /driver/second_step_register").isEmpty())

        // without pictures the step goes as a plain form; a refusal shows the server's words
        backend.answer("POST /driver/second_step_register", """{"code":422,"message":"The selected user is invalid."}""", 422)
        // digit4 is never filled, and the request still goes out, so three digits are accepted.
        activity.type(R.id.digit3, "3")
        activity.tap(R.id.btnRegister)
        // The latest toast still holds the earlier refusal text, so the wait needs a different
        // toast before it reads the server's words.
        backend.idleUntil { backend.received("POST /driver/second_step_register").isNotEmpty() && latestToast() != app.getString(R.string.please_select_main_cat_first) }
        assertEquals("The selected user is invalid.", latestToast())
        // Without pictures the step goes as a plain request, and the query carries
        // plate_numbers_only.
        assertNotNull(Uri.parse(backend.received("POST /driver/second_step_register").single().path).getQueryParameter("plate_numbers_only"))
        // The refusal leaves step 2 open.
        assertTrue(!activity.isFinishing)
    }
}
