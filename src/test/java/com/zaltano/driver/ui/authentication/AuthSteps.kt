package com.zaltano.driver.ui.authentication

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.zaltano.driver.R
import okhttp3.MultipartReader
import okhttp3.mockwebserver.RecordedRequest
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.awt.image.BufferedImage
import java.io.File
import javax.imageio.ImageIO

/** What a user does on the authentication screens, for their tests. */
internal fun idle() = shadowOf(Looper.getMainLooper()).idle()

internal fun Activity.type(id: Int, text: String) = findViewById<EditText>(id).setText(text)

internal fun Activity.tap(id: Int) = check(findViewById<View>(id).performClick())

internal fun Activity.errorOf(id: Int): CharSequence? = findViewById<TextView>(id).error

/** The latest screen of this app that was started (most recent first), leaving out the system's (permission requests). */
internal fun nextScreen(): Intent? {
    val app = RuntimeEnvironment.getApplication()
    return generateSequence { shadowOf(app).nextStartedActivity }.firstOrNull { it.component?.packageName == app.packageName }
}

/** The words of the latest toast (the app's toasts carry their own view: a header, then the message). */
internal fun latestToast(): String? {
    @Suppress("DEPRECATION")
    val view = ShadowToast.getLatestToast()?.view ?: return null
    return (view.findViewById<TextView>(R.id.tvToastMessage3) ?: view.findViewById(R.id.tvToastMessage2))?.text?.toString()
}

/** Taps the row at [position] (none: null) of the list dialog on screen (countries, nationalities, ...), then its confirm. */
internal fun pickRow(position: Int? = 0) {
    idle()
    val dialog = ShadowDialog.getLatestDialog()
    val rows = dialog.findViewById<RecyclerView>(R.id.rvCountries)
    rows.measure(0, 0)
    rows.layout(0, 0, 1000, 2000)
    if (position != null) rows.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
    dialog.findViewById<View>(R.id.btnCountriesConfirm).performClick()
    idle()
}

/** A small real picture file, as a gallery hands back. */
internal fun pictureFile(name: String): Uri {
    val file = File(RuntimeEnvironment.getApplication().cacheDir, name)
    ImageIO.write(BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB), "jpg", file)
    return Uri.fromFile(file)
}

/** The parts of a multipart request: each text part's value, or each file part's file name. */
internal fun parts(request: RecordedRequest): Map<String, String> {
    val reader = MultipartReader(request.body, request.getHeader("Content-Type")!!.substringAfter("boundary="))
    return generateSequence { reader.nextPart() }.associate { part ->
        val disposition = part.headers["Content-Disposition"]!!
        val name = Regex("name=\"([^\"]*)\"").find(disposition)!!.groupValues[1]
        name to (Regex("filename=\"([^\"]*)\"").find(disposition)?.groupValues?.get(1) ?: part.body.readUtf8())
    }
}

internal const val COUNTRIES =
    """{"code":200,"data":[{"id":"1","name":"Saudi Arabia","phonecode":"966","flag":""},{"id":"3","name":"Egypt","phonecode":"20","flag":""}]}"""
