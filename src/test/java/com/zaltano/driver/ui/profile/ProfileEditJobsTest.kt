/*
 * Checks editing the profile, the car and the password against replies set on the TestBackend
 * rule. profileScreen() logs in, answers the profile, countries and save requests, and waits until
 * the country code shows. carScreen() builds on it and swaps in CarEditFragment with its car
 * reply. passwordScreen() opens the password screen from the profile's edit icon. Tests type and
 * pick values, press save, and then read the fields, the multipart parts or the form body of the
 * captured request. Failing checks must show an error on the field and send nothing.
 */
package com.zaltano.driver.ui.profile

import android.view.View
import com.zaltano.driver.R
import com.zaltano.driver.TestBackend
import com.zaltano.driver.ui.profile.updateProfile.ProfileActivity
import com.zaltano.driver.ui.profile.updateProfile.UpdatePasswordActivity
import com.zaltano.driver.ui.profile.updateProfile.fragments.CarEditFragment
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

/** Editing the personal data, the car data and the password (ProfileActivity and its two fragments, UpdatePasswordActivity). */
@RunWith(RobolectricTestRunner::class)
class ProfileEditJobsTest {
    @get:Rule
    val backend = TestBackend()
    private val app = RuntimeEnvironment.getApplication()

    /**
     * Car data with plate digits 1234, letters A, B and C, one main category and one sub category,
     * and a plate type whose id is a number.
     */
    private val car = """{"code":200,"data":{"plate_numbers_only":"1234","plate_letter_right":"A","plate_letter_middle":"B",
        "plate_letter_left":"C","license_serial_number":"SN1","main_category":{"id":"1","name":"Trucks"},
        "sub_category":{"id":"11","name":"Small truck"},"plate_type":{"id":2,"name":"Private"}}}"""

    private fun profileScreen(profile: String = profileJson()): ProfileActivity {
        backend.logIn()
        backend.answer("GET /profile", profile)
        backend.answer("GET /countries", COUNTRIES)
        backend.answer("POST /profile", profile)
        val activity = Robolectric.buildActivity(ProfileActivity::class.java).setup().get()
        // The country view can be null before the screen is inflated. The text check runs after
        // the null check, so the wait ends only once the countries reply has been applied.
        backend.idleUntil { backend.received("GET /countries").isNotEmpty() && activity.findViewById<View>(R.id.tvProfileCountry) != null && activity.text(R.id.tvProfileCountry) == "966" }
        return activity
    }

    private fun carScreen(carJson: String = car): ProfileActivity {
        val activity = profileScreen()
        backend.answer("GET /driver/driver_car", carJson)
        backend.answer("POST /driver/update_driver_car", carJson)
        // The car option shows CarEditFragment in the profile container. The idle() after it lets
        // the car reply fill the fields.
        activity.click(R.id.cvProfileOptionsCar)
        backend.idleUntil { activity.supportFragmentManager.findFragmentById(R.id.flProfileContainer) is CarEditFragment }
        idle()
        return activity
    }

    private fun saved() = backend.received("POST /profile")

    @Test
    fun personalDataWithPicturesIsSavedAsMultipartAndReadAgain() {
        val activity = profileScreen()
        activity.type(R.id.etProfileName, "New Name")
        activity.pickImage(R.id.ibProfileImage, "avatar.jpg")
        activity.pickImage(R.id.linProfileResidency, "residence.jpg")
        assertEquals(app.getString(R.string.residence_selected), activity.text(R.id.tvProfileResidency))
        activity.click(R.id.btnProfileSave)
        // A second GET /profile shows the screen reads the profile again after saving.
        backend.idleUntil { backend.received("GET /profile").size == 2 }

        val request = saved().single()
        val url = request.requestUrl!!
        assertEquals("New Name", url.queryParameter("fullname"))
        assertEquals("966", url.queryParameter("phonecode"))
        // Fields that were not typed are sent with the values read from GET /profile.
        assertEquals("500000001", url.queryParameter("phone"))
        assertEquals("1", url.queryParameter("country_id"))
        assertEquals("3", url.queryParameter("nationality_id"))
        assertEquals("demo@example.com", url.queryParameter("email"))
        assertEquals("1234567890", url.queryParameter("identity_number"))
        // The profile has no company, so company_id is left out.
        assertNull(url.queryParameter("company_id"))
        // Picking pictures turns the save into multipart. Each part carries the picked file name
        // under its own field name: image for the avatar and identity_number_image for the
        // residency.
        assertTrue(request.getHeader("Content-Type")!!.startsWith("multipart/form-data"))
        val body = request.body.readUtf8()
        assertTrue(body.contains("name=\"image\"; filename=\"avatar.jpg\""))
        assertTrue(body.contains("name=\"identity_number_image\"; filename=\"residence.jpg\""))
        assertEquals(app.getString(R.string.info_updated_successfully), successToast())
    }

    @Test
    fun personalDataChecksStopAtTheFirstWrongField() {
        val activity = profileScreen()
        // Each call spoils one field, expects its error on save, and then restores the old text.
        // That way the next call's save gets past every earlier check.
        fun failsOn(field: Int, value: String, message: Int) {
            val old = activity.text(field)
            activity.type(field, value)
            activity.click(R.id.btnProfileSave)
            assertEquals(app.getString(message), activity.error(field))
            activity.type(field, old)
        }
        // A single space counts as no name.
        failsOn(R.id.etProfileName, " ", R.string.please_write_user_name)
        failsOn(R.id.etIdentityNumber, "", R.string.please_add_identity_number)
        failsOn(R.id.etEmailUser, "", R.string.please_write_email)
        // "demo@" is rejected as an email even though it is not empty.
        failsOn(R.id.etEmailUser, "demo@", R.string.please_write_valid_email)
        failsOn(R.id.etProfileMobile, "", R.string.please_enter_valid_phone)
        failsOn(R.id.tvProfileNationality, "", R.string.please_select_your_nationality)
        idle()
        assertTrue(saved().isEmpty())
    }

    @Test
    fun personalDataAsksForTheCountryWhenTheCountryListFailed() {
        backend.logIn()
        backend.answer("GET /profile", profileJson())
        // The countries request fails, so no country code is set.
        backend.answer("GET /countries", """{"code":503,"message":"Down."}""", 503)
        val activity = Robolectric.buildActivity(ProfileActivity::class.java).setup().get()
        backend.idleUntil { failToast() == "Down." }
        activity.click(R.id.btnProfileSave)
        assertEquals(app.getString(R.string.please_select_country_code), activity.error(R.id.tvProfileCountry))
        backend.answer("GET /countries", COUNTRIES)
        activity.click(R.id.linProfileCountry)
        // Confirming the dialog with no pick still leaves no country chosen.
        backend.pickInDialog(null)
        activity.click(R.id.btnProfileSave)
        assertEquals(app.getString(R.string.please_select_country_code), activity.error(R.id.tvProfileCountry))
        idle()
        assertTrue(saved().isEmpty())
    }

    @Test
    fun companyDriverSendsTheChosenCountryNationalityAndCompanyWithoutPictures() {
        backend.answer("GET /nationalities", """{"code":200,"data":[{"id":"4","name":"Egyptian"}]}""")
        backend.answer("GET /companies", """{"code":200,"data":[{"id":"8","fullname":"Other Co"}]}""")
        // A profile with a company shows the company row.
        val activity = profileScreen(profileJson(""","company":{"id":"7","fullname":"Fast Co"}"""))
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.linProfileCompany).visibility)
        activity.click(R.id.linProfileCountry)
        // Row 1 gives the code 20 and country_id 2, as the request below shows.
        backend.pickInDialog(1)
        assertEquals("20", activity.text(R.id.tvProfileCountry))
        activity.click(R.id.linProfileNationality)
        backend.pickInDialog(0)
        activity.click(R.id.linProfileCompany)
        backend.pickInDialog(0)
        assertEquals("Other Co", activity.text(R.id.tvProfileCompany))

        activity.click(R.id.btnProfileSave)
        backend.idleUntil { saved().isNotEmpty() }
        val request = saved().single()
        val url = request.requestUrl!!
        assertEquals("20", url.queryParameter("phonecode"))
        assertEquals("2", url.queryParameter("country_id"))
        assertEquals("4", url.queryParameter("nationality_id"))
        assertEquals("8", url.queryParameter("company_id"))
        // For this company driver, email is not sent.
        assertNull(url.queryParameter("email"))
        // No picture was picked, so the body is empty and every field travels in the query.
        assertEquals(0L, request.bodySize)
    }

    @Test
    fun carDataIsSavedAndReadAgain() {
        val activity = carScreen()
        // digit4 holds the last digit of 1234.
        assertEquals("4", activity.text(R.id.digit4))
        activity.type(R.id.digit4, "5")
        activity.click(R.id.btnCarSave)
        backend.idleUntil { backend.received("GET /driver/driver_car").size == 2 }

        val url = backend.received("POST /driver/update_driver_car").single().requestUrl!!
        // Changing the last digit turns 1234 into 1235.
        assertEquals("1235", url.queryParameter("plate_numbers_only"))
        assertEquals("1", url.queryParameter("main_category_id"))
        assertEquals("11", url.queryParameter("sub_category_id"))
        // The numeric plate_type id 2 is sent as "2".
        assertEquals("2", url.queryParameter("plate_type"))
        assertEquals("SN1", url.queryParameter("license_serial_number"))
        assertEquals(listOf("A", "B", "C"), listOf("right", "middle", "left").map { url.queryParameter("plate_letter_$it") })
        assertEquals(app.getString(R.string.info_updated_successfully), successToast())
    }

    @Test
    fun carCategoriesPlateTypeAndAPictureAreChosenAndSentAsMultipart() {
        backend.answer("GET /main_categories", """{"code":200,"data":[{"id":"1","name":"Trucks"},{"id":"2","name":"Vans"}]}""")
        backend.answer("GET /main_categories/2/sub_categories", """{"code":200,"data":[{"id":"21","name":"Big van"}]}""")
        backend.answer("GET /plate_types", """{"code":200,"data":[{"id":5,"name":"Transport"}]}""")
        val activity = carScreen()
        activity.click(R.id.tvCarTypeMain)
        // Row 1, Vans, has id 2. The sub categories are then fetched for that id.
        backend.pickInDialog(1)
        activity.click(R.id.tvCarTypeSub)
        backend.pickInDialog(0)
        activity.click(R.id.tvPlatCarType)
        backend.pickInDialog(0)
        assertEquals(listOf("Vans", "Big van", "Transport"), listOf(R.id.tvCarTypeMain, R.id.tvCarTypeSub, R.id.tvPlatCarType).map { activity.text(it) })
        activity.pickImage(R.id.ivCarLicense, "licence.jpg")
        assertEquals(app.getString(R.string.image_selected_done), successToast())

        activity.click(R.id.btnCarSave)
        backend.idleUntil { backend.received("POST /driver/update_driver_car").isNotEmpty() }
        val request = backend.received("POST /driver/update_driver_car").single()
        assertEquals("2", request.requestUrl!!.queryParameter("main_category_id"))
        assertEquals("21", request.requestUrl!!.queryParameter("sub_category_id"))
        // The plate digits also go as plate_number.
        assertEquals("1234", request.requestUrl!!.queryParameter("plate_number"))
        assertTrue(request.body.readUtf8().contains("name=\"car_license_image\"; filename=\"licence.jpg\""))
    }

    @Test
    fun carWithoutCategoriesOrPlateTypeAsksForThemBeforeSaving() {
        backend.answer("GET /main_categories", """{"code":200,"data":[{"id":"2","name":"Vans"}]}""")
        backend.answer("GET /main_categories/2/sub_categories", """{"code":200,"data":[{"id":"21","name":"Big van"}]}""")
        val activity = carScreen("""{"code":200,"data":{"plate_numbers_only":"1234","plate_letter_right":"A","plate_letter_middle":"B","plate_letter_left":"C",
            "main_category":null,"sub_category":null,"plate_type":null}}""")
        activity.click(R.id.tvCarTypeSub)
        // Opening sub categories before a main category is chosen only shows a toast.
        assertEquals(app.getString(R.string.please_select_main_cat_first), failToast())
        // For each field, save first shows its error. The dialog is then confirmed once with no
        // pick and opened again to pick row 0, so the next save gets past that field.
        listOf(R.id.tvCarTypeMain to R.string.please_select_main_cat_first, R.id.tvCarTypeSub to R.string.please_select_second_cat).forEach { (field, message) ->
            activity.click(R.id.btnCarSave)
            assertEquals(app.getString(message), activity.error(field))
            activity.click(field)
            backend.pickInDialog(null)
            activity.click(field)
            backend.pickInDialog(0)
        }
        // plate_type is still null, so the last save stops on it.
        activity.click(R.id.btnCarSave)
        assertEquals(app.getString(R.string.please_select_plate_type), activity.error(R.id.tvPlatCarType))
        idle()
        assertTrue(backend.received("POST /driver/update_driver_car").isEmpty())
    }

    @Test
    fun carPlateNeedsEveryDigitAndLetter() {
        val activity = carScreen()
        // Each of the seven plate boxes is blanked with a space and must block the save on its
        // own.
        listOf(R.id.digit1, R.id.digit2, R.id.digit3, R.id.digit4, R.id.letter1, R.id.letter2, R.id.letter3).forEach {
            val old = activity.text(it)
            activity.type(it, " ")
            activity.click(R.id.btnCarSave)
            assertEquals(app.getString(R.string.please_enter_car_plate), activity.error(it))
            activity.type(it, old)
        }
        idle()
        assertTrue(backend.received("POST /driver/update_driver_car").isEmpty())
    }

    private fun passwordScreen(): UpdatePasswordActivity {
        val profile = profileScreen()
        // The edit icon starts UpdatePasswordActivity. The captured intent is used to build it,
        // because Robolectric does not launch started activities by itself.
        profile.click(R.id.ivEditPassword)
        val intent = shadowOf(app).nextStartedActivity
        assertEquals(UpdatePasswordActivity::class.java.name, intent.component!!.className)
        return Robolectric.buildActivity(UpdatePasswordActivity::class.java, intent).setup().get()
    }

    @Test
    fun passwordIsChangedAndTheScreenCloses() {
        backend.answer("POST /edit_password", """{"code":200,"message":"Password changed."}""")
        val activity = passwordScreen()
        activity.type(R.id.etRegPassword11, "123456")
        activity.type(R.id.etRegPassword1, "654321")
        activity.type(R.id.etRegPassword2, "654321")
        activity.click(R.id.btnUpdateNewPassword)
        backend.idleUntil { activity.isFinishing }
        val request = backend.received("POST /edit_password").single()
        // The passwords go form-encoded in the body, with no query string.
        assertEquals("old_password=123456&password=654321", request.body.readUtf8())
        assertNull(request.requestUrl!!.query)
        assertEquals(app.getString(R.string.password_changed_success), successToast())
    }

    @Test
    fun passwordChecksAndAServerRefusalKeepTheScreenOpen() {
        backend.answer("POST /edit_password", """{"code":422,"message":"The old password is wrong."}""", 422)
        val activity = passwordScreen()
        fun failsOn(field: Int, message: Int) {
            activity.click(R.id.btnUpdateNewPassword)
            assertEquals(app.getString(message), activity.error(field))
        }
        // The checks run in order: old password, new password, confirmation, then equality.
        failsOn(R.id.etRegPassword11, R.string.please_add_old_password)
        activity.type(R.id.etRegPassword11, "111111")
        failsOn(R.id.etRegPassword1, R.string.please_enter_password)
        activity.type(R.id.etRegPassword1, "654321")
        failsOn(R.id.etRegPassword2, R.string.please_confirm_password)
        // 654320 differs from 654321, so the mismatch error is shown on the confirmation field.
        activity.type(R.id.etRegPassword2, "654320")
        failsOn(R.id.etRegPassword2, R.string.your_passwords_not_equivalent)
        idle()
        assertTrue(backend.received("POST /edit_password").isEmpty())

        activity.type(R.id.etRegPassword2, "654321")
        activity.click(R.id.btnUpdateNewPassword)
        // A 422 refusal only toasts the server's message.
        backend.idleUntil { failToast() == "The old password is wrong." }
        assertFalse(activity.isFinishing)
        // The screen stays open, and the save button is visible again for another try.
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.btnUpdateNewPassword).visibility)
    }
}
