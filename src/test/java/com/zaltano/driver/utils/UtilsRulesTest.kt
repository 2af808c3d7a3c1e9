/*
 * Each check runs on Robolectric's application, whose shown toasts, granted permissions and
 * written files stay for the rest of the test. The exception test reads the text right after each
 * call, because getLatestToast returns only the newest toast.
 */
package com.zaltano.driver.utils

import android.Manifest
import android.graphics.BitmapFactory
import android.widget.TextView
import com.zaltano.driver.R
import java.awt.image.BufferedImage
import java.io.File
import java.io.IOException
import java.util.Random
import javax.imageio.ImageIO
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

/**
 * The rules of the shared utils that the screens' jobs rest on.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class UtilsRulesTest {
    private val app = RuntimeEnvironment.getApplication()

    /**
     * A toast shown without a custom view makes the !! throw, which fails the test too.
     */
    private fun failToastText(): String =
        ShadowToast.getLatestToast().view!!.findViewById<TextView>(R.id.tvToastMessage3).text.toString()

    @Test
    fun handleAllKindOfExceptionsShowsTheServerMessageOrOneByKind() {
        // A server message is shown as given, whatever the code.
        CommonUtil.handleAllKindOfExceptions(app, null, null, "Wrong password", 422)
        assertEquals("Wrong password", failToastText())
        // With no message, 401 gives the log-in-again text.
        CommonUtil.handleAllKindOfExceptions(app, message = null, code = 401)
        assertEquals(app.getString(R.string.please_login_again), failToastText())
        // An IOException passed as the network error gives the no-connection text.
        CommonUtil.handleAllKindOfExceptions(app, networkError = IOException("offline"))
        assertEquals(app.getString(R.string.no_internet_connection), failToastText())
        // An exception of another kind, passed first, gives the generic text.
        CommonUtil.handleAllKindOfExceptions(app, IllegalStateException("bad body"))
        assertEquals(app.getString(R.string.something_went_wrong), failToastText())
    }

    @Test
    fun permissionArraysFitThisAndroidLevel() {
        assertArrayEquals(
            arrayOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION),
            PermissionUtils.GPS_PERMISSION
        )
        // Android 13+: the old storage permissions can no longer be granted.
        assertArrayEquals(arrayOf(Manifest.permission.READ_MEDIA_IMAGES), PermissionUtils.DOWNLOAD_PERMISSIONS)

        // Nothing is granted when the test starts.
        assertFalse(PermissionUtils.hasPermissions(app, PermissionUtils.DOWNLOAD_PERMISSIONS))
        shadowOf(app).grantPermissions(*PermissionUtils.DOWNLOAD_PERMISSIONS)
        assertTrue(PermissionUtils.hasPermissions(app, PermissionUtils.DOWNLOAD_PERMISSIONS))
        // Every entry must be granted, and the added media-location entries were not.
        assertFalse(PermissionUtils.hasPermissions(app, PermissionUtils.DOWNLOAD_PERMISSIONS + PermissionUtils.MEDIA_LOCATION_PERMISSIONS))
    }

    @Test
    fun notificationIdIsNewOnEachRead() {
        val first = NotificationID.id
        assertNotEquals(first, NotificationID.id)
    }

    @Test
    fun uploadImagesWritesASmallerCopy() {
        val source = File(app.filesDir, "photo.jpg")
        // The 2400-pixel side is above the 1280 limit checked at the end, so the copy has to be
        // scaled down.
        val image = BufferedImage(2400, 1600, BufferedImage.TYPE_INT_RGB)
        val random = Random(1)
        // Seeded noise compresses poorly, so the JPEG is large and the same on each run.
        for (x in 0 until image.width) for (y in 0 until image.height) image.setRGB(x, y, random.nextInt(0xFFFFFF))
        ImageIO.write(image, "jpg", source)

        val copy = File(UploadImages().resizeAndCompressImageBeforeSend(app, source.path, source.name)!!)

        // The result must be a new file, not the source's path.
        assertNotEquals(source.canonicalPath, copy.canonicalPath)
        assertTrue(copy.length() in 1 until source.length())
        // Bounds-only decoding fills outWidth and outHeight without reading pixels, so decodeFile
        // returns null here.
        val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        BitmapFactory.decodeFile(copy.path, bounds)
        assertTrue(maxOf(bounds.outWidth, bounds.outHeight) in 1..1280)
    }
}
