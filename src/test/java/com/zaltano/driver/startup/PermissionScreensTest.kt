/*
 * Each test builds one permission screen with Robolectric. It answers the system's prompt by
 * calling onRequestPermissionsResult directly, with 0 for granted and -1 for denied. Helpers idle
 * the main looper before finding a dialog fragment by tag, click views inside a dialog, exempt the
 * app from battery optimizations, and make the system report that a rationale should be shown. One
 * helper also checks that the latest started activity is the app's details page in Settings. Some
 * screens check state again on resume. For those, the tests pause, change the shadow's
 * permissions, deliver the result and resume, as a real system prompt would.
 */
package com.zaltano.driver.startup

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.os.PowerManager
import android.provider.Settings
import android.view.View
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import com.zaltano.driver.R
import com.zaltano.driver.TestBackend
import com.zaltano.driver.request_permission.RequestStoragePermissionActivity
import com.zaltano.driver.sheet.StoragePermissionDialog
import com.zaltano.driver.ui.authentication.register.RegisterActivity
import com.zaltano.driver.utils.PermissionUtils
import com.zaltano.driver.utils.request_permission.BatteryOptimizationDialog
import com.zaltano.driver.utils.request_permission.LocationPermissionDialog
import com.zaltano.driver.utils.request_permission.RequestBackgroundPermissionActivity
import com.zaltano.driver.utils.request_permission.RequestGpsPermissionActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** The permission screens: foreground and background location with the battery exemption, and storage. */
@RunWith(RobolectricTestRunner::class)
class PermissionScreensTest {
    /**
     * RegisterActivity in the storage test requests the countries list from this backend.
     */
    @get:Rule
    val backend = TestBackend()
    private val app = RuntimeEnvironment.getApplication()
    private val fine = Manifest.permission.ACCESS_FINE_LOCATION
    private val coarse = Manifest.permission.ACCESS_COARSE_LOCATION
    private val background = Manifest.permission.ACCESS_BACKGROUND_LOCATION

    /**
     * Runs all main-looper work that is due, including fragment transactions the screens
     * committed.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * Idles first because dialog fragments appear only once their transaction runs. Returns null
     * when no fragment has the tag.
     */
    private fun dialog(activity: FragmentActivity, tag: String): DialogFragment? {
        idle()
        return activity.supportFragmentManager.findFragmentByTag(tag) as DialogFragment?
    }

    private fun click(dialog: DialogFragment, id: Int) {
        // requireView throws if the dialog has no view yet.
        dialog.requireView().findViewById<View>(id).performClick()
        idle()
    }

    private fun exemptFromBatteryOptimization() =
        shadowOf(app.getSystemService(PowerManager::class.java)).setIgnoringBatteryOptimizations(app.packageName, true)

    /**
     * Makes shouldShowRequestPermissionRationale return true for each permission, as after an
     * earlier refusal.
     */
    private fun rationale(vararg permissions: String) =
        permissions.forEach { shadowOf(app.packageManager).setShouldShowRequestPermissionRationale(it, true) }

    private fun assertOpensAppSettings() {
        // Takes the latest recorded start, which must open this app's own page in the system
        // Settings.
        val settings = shadowOf(app).nextStartedActivity
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.action)
        assertEquals("package:${app.packageName}", settings.dataString)
    }

    @Test
    fun gpsScreenAsksForLocationThenForTheBatteryExemptionAndCloses() {
        val controller = Robolectric.buildActivity(RequestGpsPermissionActivity::class.java).setup()
        val activity = controller.get()
        val request = shadowOf(activity).lastRequestedPermission
        // The screen asks for exactly PermissionUtils.GPS_PERMISSION as soon as it is set up.
        assertEquals(PermissionUtils.GPS_PERMISSION.toList(), request.requestedPermissions.toList())

        // the system's prompt covers the screen while it asks
        controller.pause()
        // The shadow's permissions are updated before the result, so a check of the real state
        // agrees with what the result says.
        shadowOf(app).grantPermissions(fine, coarse)
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(0, 0))
        controller.resume()
        // With location granted but no exemption, the battery dialog appears under "battery". Its
        // header is battery_optimization_message, the message CommonPhoneModel gives.
        val battery = dialog(activity, "battery") as BatteryOptimizationDialog
        assertEquals(activity.getString(R.string.battery_optimization_message),
            battery.requireView().findViewById<TextView>(R.id.tvHeader).text.toString())
        click(battery, R.id.tvSettings)
        // tvSettings starts the system's exemption request for this package, for a result.
        val exemption = shadowOf(activity).nextStartedActivityForResult
        assertEquals(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS, exemption.intent.action)
        assertEquals("package:${app.packageName}", exemption.intent.dataString)

        controller.pause()
        exemptFromBatteryOptimization()
        // With location granted and the exemption in place, the screen must finish by the time it
        // resumes.
        shadowOf(activity).receiveResult(exemption.intent, Activity.RESULT_OK, null)
        controller.resume()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun gpsScreenSendsToTheAppSettingsWhenTheSystemWillNotAskAgain() {
        val activity = Robolectric.buildActivity(RequestGpsPermissionActivity::class.java).setup().get()
        // refused for good: the system answers at once, with no rationale to show
        val request = shadowOf(activity).lastRequestedPermission
        // Both denied and no rationale configured, so LocationPermissionDialog is expected under
        // "tag".
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(-1, -1))

        val location = dialog(activity, "tag") as LocationPermissionDialog
        click(location, R.id.tvSettings)

        assertOpensAppSettings()
        // Choosing Settings also dismisses the dialog.
        assertNull(dialog(activity, "tag"))
        // locNegativeButton belongs to the screen's own layout, not the dialog, and closes the
        // screen.
        activity.findViewById<View>(R.id.locNegativeButton).performClick()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun backgroundScreenAsksForBackgroundLocationAndClosesOnceGrantedAndExempt() {
        // Foreground location and the exemption are already in place, so background location is
        // the only permission asked for.
        shadowOf(app).grantPermissions(fine, coarse)
        exemptFromBatteryOptimization()
        val controller = Robolectric.buildActivity(RequestBackgroundPermissionActivity::class.java).setup()
        val activity = controller.get()
        val request = shadowOf(activity).lastRequestedPermission
        assertEquals(listOf(background), request.requestedPermissions.toList())
        // The screen stays open while its request is pending.
        assertFalse(activity.isFinishing)

        controller.pause() // the system's prompt covers the screen while it asks
        shadowOf(app).grantPermissions(background)
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(0))
        controller.resume()

        assertTrue(activity.isFinishing)
    }

    @Test
    fun backgroundScreenExplainsAfterARefusalAndNotNowClosesTheApp() {
        // With a rationale due, the screen explains with LocationPermissionDialog as soon as it
        // starts.
        rationale(background)
        val activity = Robolectric.buildActivity(RequestBackgroundPermissionActivity::class.java).setup().get()

        val location = dialog(activity, "tag") as LocationPermissionDialog
        // tvCancel closes only the dialog; the screen stays open until locNegativeButton.
        click(location, R.id.tvCancel)
        assertNull(dialog(activity, "tag"))

        activity.findViewById<View>(R.id.locNegativeButton).performClick()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun pickingAnImageWithoutStorageAccessOpensTheStorageScreenWhichClosesOnceGranted() {
        backend.answer("GET /countries", """{"code":200,"data":[]}""")
        val intent = Intent(app, RegisterActivity::class.java).putExtra("type", 0).putExtra("is_step_2", false)
        val register = Robolectric.buildActivity(RegisterActivity::class.java, intent).setup().get()
        idle()
        // ivOCRCall opens a picker dialog. Choosing the gallery without storage access starts
        // RequestStoragePermissionActivity.
        register.findViewById<View>(R.id.ivOCRCall).performClick()
        idle()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.parentGallery).performClick()
        val storageIntent = shadowOf(app).nextStartedActivity
        assertEquals(RequestStoragePermissionActivity::class.java.name, storageIntent.component!!.className)

        // Only create runs first, so the request made while creating is captured before the later
        // lifecycle steps.
        val controller = Robolectric.buildActivity(RequestStoragePermissionActivity::class.java, storageIntent).create()
        val request = shadowOf(controller.get()).lastRequestedPermission
        val activity = controller.start().postCreate(null).resume().visible().get()
        // one request at a time: the system cancels a second one while the first is pending
        assertSame(request, shadowOf(activity).lastRequestedPermission)
        // The request is DOWNLOAD_PERMISSIONS followed by MEDIA_LOCATION_PERMISSIONS, in that
        // order.
        val storage = PermissionUtils.DOWNLOAD_PERMISSIONS + PermissionUtils.MEDIA_LOCATION_PERMISSIONS
        assertEquals(storage.toList(), request.requestedPermissions.toList())

        // Denied with no rationale configured, so StoragePermissionDialog is expected under "tag".
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(-1, -1))
        val explain = dialog(activity, "tag") as StoragePermissionDialog
        click(explain, R.id.tvSettings)
        assertOpensAppSettings()

        // The screen is stopped while Settings is in front and the access is granted there. On
        // restart and resume, the screen checks again and finishes.
        controller.pause().stop()
        shadowOf(app).grantPermissions(*storage)
        controller.restart().resume()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun theStorageExplanationSurvivesARotation() {
        val controller = Robolectric.buildActivity(RequestStoragePermissionActivity::class.java).setup()
        val request = shadowOf(controller.get()).lastRequestedPermission
        controller.get().onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(-1, -1))
        assertTrue(dialog(controller.get(), "tag") is StoragePermissionDialog)

        // recreate rebuilds the activity from saved state as a rotation does, so the old dialog
        // fragment is restored alongside the new screen.
        controller.recreate()

        // one explanation, from the screen built anew: the restored copy closes
        val explain = dialog(controller.get(), "tag") as StoragePermissionDialog
        // Exactly one StoragePermissionDialog must remain in the manager, the one found by tag.
        assertEquals(listOf(explain), controller.get().supportFragmentManager.fragments.filterIsInstance<StoragePermissionDialog>())
        click(explain, R.id.tvSettings)
        assertOpensAppSettings()
    }
}
