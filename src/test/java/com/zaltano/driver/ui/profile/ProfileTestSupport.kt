package com.zaltano.driver.ui.profile

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.zaltano.driver.R
import com.zaltano.driver.TestBackend
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.awt.image.BufferedImage
import java.io.File
import javax.imageio.ImageIO

/** The driver as GET /profile answers it; [extra] adds or overrides fields of data. */
fun profileJson(extra: String = "") = """{"code":200,"data":{"id":"1","fullname":"Demo Driver",
    "email":"demo@example.com","identity_number":"1234567890","phonecode":"966","phone":"500000001","image":"",
    "total_wallet":"10.38","allow_notification":true,"date_of_birth":"1990-01-01","date_of_birth_hijri":"1410-01-01",
    "identity_number_image":"","company":null,"nationality":{"id":"3","name":"Saudi"}$extra}}"""

const val COUNTRIES = """{"code":200,"data":[{"id":"1","name":"Saudi Arabia","phonecode":"966","flag":""},
    {"id":"2","name":"Egypt","phonecode":"20","flag":""}]}"""

fun idle() = shadowOf(Looper.getMainLooper()).idle()

private fun toast(id: Int): String? =
    ShadowToast.getLatestToast()?.view?.findViewById<TextView>(id)?.text?.toString()

fun successToast() = toast(R.id.tvToastMessage2)
fun failToast() = toast(R.id.tvToastMessage3)

fun Activity.text(id: Int): String = findViewById<TextView>(id).text.toString()
fun Activity.type(id: Int, value: String) = findViewById<TextView>(id).setText(value)
fun Activity.click(id: Int) = findViewById<View>(id).performClick()
fun Activity.error(id: Int): String? = findViewById<TextView>(id).error?.toString()

/** Waits for a list dialog (countries, nationalities, companies, categories), taps its row [position] (none if null) and confirms. */
fun TestBackend.pickInDialog(position: Int?) {
    idleUntil { ShadowDialog.getLatestDialog()?.isShowing == true }
    val dialog = ShadowDialog.getLatestDialog()
    val rv = dialog.findViewById<RecyclerView>(R.id.rvCountries)
    rv.measure(0, 0); rv.layout(0, 0, 1000, 1000)
    if (position != null) rv.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
    dialog.findViewById<View>(R.id.btnCountriesConfirm).performClick()
    idle()
}

/** Answers the image picker the tap on [id] opened with a new picture file. */
fun Activity.pickImage(id: Int, name: String) {
    click(id)
    val file = File(RuntimeEnvironment.getApplication().cacheDir, name)
    ImageIO.write(BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB), "jpg", file)
    val request = shadowOf(this).nextStartedActivityForResult
    shadowOf(this).receiveResult(request.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(file)))
    idle()
}

/** Lays the list out at its size now, as the next frame would. */
fun RecyclerView.laidOut(): RecyclerView = apply {
    measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY))
    layout(left, top, right, bottom)
}
