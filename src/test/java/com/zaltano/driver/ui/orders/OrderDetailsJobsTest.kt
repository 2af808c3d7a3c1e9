/*
 * Checks the order details screen and the QR screen under Robolectric against replies set on the
 * TestBackend rule: what they show, which request each tap sends and which sheet or screen comes
 * next. order() builds the reply for order 7 from a status and optional extra JSON. open() logs
 * in, sets that reply for the details request, starts the activity and waits for the first load.
 * Each test then taps views and waits with idleUntil before it asserts. The two top-level helpers
 * are also used by OrderRulesTest: scanOnTheQrScreen starts the QR screen with a picture to scan,
 * and mapList reads what the Google map holds.
 */
package com.zaltano.driver.ui.orders

import android.Manifest
import android.app.Dialog
import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.Polyline
import com.google.zxing.BarcodeFormat
import com.google.zxing.qrcode.QRCodeWriter
import com.zaltano.driver.R
import com.zaltano.driver.TestBackend
import com.zaltano.driver.ui.MainActivity
import com.zaltano.driver.ui.orders.orderDetails.DriverQrActivity
import com.zaltano.driver.ui.orders.orderDetails.OrderDetailsActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.awt.image.BufferedImage
import java.io.File
import javax.imageio.ImageIO

/** Order details and the actions on an order (OrderDetailsActivity, its sheets, DriverQrActivity). */
@RunWith(RobolectricTestRunner::class)
class OrderDetailsJobsTest {
    /**
     * JUnit builds a new test instance for each method, so each test gets its own TestBackend and
     * its own set of replies.
     */
    @get:Rule
    val backend = TestBackend()
    private val app = RuntimeEnvironment.getApplication()

    /**
     * extra must begin with a comma, since it is spliced in after client_phone inside data.
     * order_status_trans is always "Status " plus the status, which end-state assertions read
     * back.
     */
    private fun order(status: String, extra: String = "") = """{"code":200,"message":"Done.","data":{"id":"7",
        "order_number":"100007","order_status":"$status","order_status_trans":"Status $status","payment_type":"mada",
        "start_location":[{"lat":24.7,"lng":46.6,"location":"Olaya"}],"end_location":[{"lat":24.8,"lng":46.7,"location":"Malaz"}],
        "expected_route":[{"lat":24.7,"lng":46.6},{"lat":24.75,"lng":46.65},{"lat":24.8,"lng":46.7}],
        "package_weight":5,"invoice_number":50007,"package_price":120.5,"package_type":"Box","app_amount":"4.5",
        "delivery_price":25,"tax":3.75,"total_price":28.75,"invoice_image":{"id":"1","url":"http://127.0.0.1/bill.png"},
        "client":{"id":"1001","fullname":"Sara Shop","phonecode":"966","phone":"511111111","company":{"id":"3"}},
        "order_type_trans":"Normal delivery","client_name":"Ali","client_phone":"522222222"$extra}}"""

    /**
     * Every caller gets a screen in English whose first details reply has already been bound.
     */
    private fun open(status: String, extra: String = ""): OrderDetailsActivity {
        backend.logIn()
        backend.prefs.setAppLanguage("en") // the texts asserted are the English ones
        backend.answer("GET /driver/order/7", order(status, extra))
        val intent = Intent(app, OrderDetailsActivity::class.java).putExtra("order_id", "7")
        val activity = Robolectric.buildActivity(OrderDetailsActivity::class.java, intent).setup().get()
        // The start location text only reads "Olaya" after the GET reply is shown, so returning
        // earlier would let assertions see an empty screen.
        backend.idleUntil { text(activity, R.id.tvOrderDetailsPointsStart) == "Olaya" }
        return activity
    }

    private fun text(activity: OrderDetailsActivity, id: Int) = activity.findViewById<TextView>(id).text.toString()
    private fun click(activity: OrderDetailsActivity, id: Int) = activity.findViewById<View>(id).performClick()
    private fun positive(activity: OrderDetailsActivity) = text(activity, R.id.tvOrderDetailsPositive)

    @Test
    fun showsTheOrderWithItsRouteAndContacts() {
        val activity = open("driver_accept")

        assertEquals("Order #100007", text(activity, R.id.tvToolbarTitle))
        assertEquals("Malaz", text(activity, R.id.tvOrderDetailsPointsEnd))
        // app_amount comes as the string "4.5" and is shown as it is, while the numeric
        // package_price 120.5 is shown with two decimals as "120.50 SAR".
        assertEquals("4.5 SAR", text(activity, R.id.tvOrderDetailsSummaryAppCommissionValue))
        assertEquals("120.50 SAR", text(activity, R.id.tvOrderDetailsInfoPrice))
        assertEquals("28.75 SAR", text(activity, R.id.tvOrderDetailsSummaryTotalValue))
        // One marker for the start point and one for the end point, in that order. The single
        // polyline carries all three expected_route points.
        val pins = mapList<Marker>(activity, "markers", backend).map { it.position }
        assertEquals(listOf(LatLng(24.7, 46.6), LatLng(24.8, 46.7)), pins)
        assertEquals(3, mapList<Polyline>(activity, "polylines", backend).single().points.size)

        // The seller call joins "+", the client's phonecode and phone: 966 and 511111111 give
        // tel:+966511111111. WhatsApp goes to client_phone instead.
        click(activity, R.id.ivOrderDetailsSellerCall)
        assertEquals("tel:+966511111111", shadowOf(app).nextStartedActivity.dataString)
        click(activity, R.id.ivOrderDetailsClientWhatsApp)
        assertTrue(shadowOf(app).nextStartedActivity.dataString!!.endsWith("phone=522222222"))
        // The end arrow starts navigation to the end location's coordinates, 24.8,46.7.
        click(activity, R.id.ivOrderDetailsPointsEndArrow)
        assertEquals("google.navigation:q=24.8,46.7", shadowOf(app).nextStartedActivity.dataString)
        click(activity, R.id.cvOrderDetailsInfoBillImage)
        assertTrue(ShadowDialog.getLatestDialog().findViewById<View>(R.id.pvBillImage).isShown)
    }

    @Test
    fun acceptShowsTheAcceptedSheetThenTheNextStep() {
        val activity = open("pending")
        // The accept reply carries driver_accept, and the screen must move to that status.
        backend.answer("POST /driver/order_accept?order_id=7", order("driver_accept"))

        click(activity, R.id.cvOrderDetailsPositive)
        backend.idleUntil { ShadowDialog.getLatestDialog()?.isShowing == true }
        // The follow button on the accepted sheet closes it, and the positive label then shows the
        // driver_accept step.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.cvOrderAcceptedFollow).performClick()

        assertEquals(activity.getString(R.string.arrived_at_the_receiving_site), positive(activity))
    }

    @Test
    fun sendsAnOfferFromTheDialogAndReloads() {
        val activity = open("pending")
        backend.answer("POST /driver/send_offer", order("pending"))

        click(activity, R.id.cvOrderNewOffer)
        val dialog = ShadowDialog.getLatestDialog()
        // The typed "30" is sent as price=30.0, so the text travels as a decimal number.
        dialog.findViewById<EditText>(R.id.etNewOffer).setText("30")
        dialog.findViewById<View>(R.id.btnSendNewOffer).performClick()

        // A second GET of the order proves the screen reloads once the offer reply arrives.
        backend.idleUntil { backend.received("GET /driver/order/7").size == 2 }
        assertEquals("/driver/send_offer?order_id=7&price=30.0", backend.received("POST /driver/send_offer").single().path)
    }

    @Test
    fun acceptingAnOfferOrderSendsTheClientsPrice() {
        // An offer order with a client price: the positive tap sends send_offer with that price
        // (40 gives price=40.0) instead of order_accept.
        val activity = open("pending", ""","is_offer":true,"client_offer_price":40""")
        backend.answer("POST /driver/send_offer", order("driver_accept"))

        click(activity, R.id.cvOrderDetailsPositive)

        backend.idleUntil { backend.received("POST /driver/send_offer").isNotEmpty() }
        assertEquals("/driver/send_offer?order_id=7&price=40.0", backend.received("POST /driver/send_offer").single().path)
    }

    @Test
    fun rejectShowsTheMessageAndCloses() {
        val activity = open("pending")
        // The reply has only a message. The test reads it back from the toast, then expects the
        // screen to finish.
        backend.answer("POST /driver/order/7?order_status=driver_reject", """{"code":200,"message":"The order has been rejected."}""")

        click(activity, R.id.cvOrderDetailsNegative)

        backend.idleUntil { activity.isFinishing }
        assertEquals("The order has been rejected.", ShadowToast.getLatestToast().view!!.findViewById<TextView>(R.id.tvToastMessage2).text)
    }

    @Test
    fun arrivedThenStartTripThenDelivered() {
        val activity = open("driver_accept")
        // Each reply's status chooses the next label: driver_arrived_to_location leads to
        // start_trip, start_trip leads to deliver_order, and delivered leads to finish_order. Each
        // tap has to wait for the previous label.
        backend.answer("POST /driver/order/7?order_status=driver_arrived_to_location", order("driver_arrived_to_location"))
        backend.answer("POST /driver/order/7?order_status=start_trip", order("start_trip"))
        backend.answer("POST /driver/order/7?order_status=delivered", order("delivered"))

        click(activity, R.id.cvOrderDetailsPositive)
        backend.idleUntil { positive(activity) == activity.getString(R.string.start_trip) }
        click(activity, R.id.cvOrderDetailsPositive)
        backend.idleUntil { positive(activity) == activity.getString(R.string.deliver_order) }
        click(activity, R.id.cvOrderDetailsPositive)
        backend.idleUntil { positive(activity) == activity.getString(R.string.finish_order) }
    }

    @Test
    fun finishOpensTheQrScreenForTheOrder() {
        val activity = open("delivered")

        // For a delivered order the tap starts the QR screen directly. No request is answered for
        // it here.
        click(activity, R.id.cvOrderDetailsPositive)

        val qr = shadowOf(app).nextStartedActivity
        assertEquals(DriverQrActivity::class.java.name, qr.component!!.className)
        assertEquals("7", qr.getStringExtra("order_id"))
    }

    @Test
    fun aScannedCodeFinishesTheOrderAndTheSheetTellsTheWalletAndLeadsHome() {
        backend.logIn()
        backend.prefs.setAppLanguage("en")
        // A free driver gets the wallet hint on the finished sheet.
        backend.answer("POST /driver/order/7?order_status=driver_finish", order("driver_finish", ""","is_free_driver":true"""))
        val qr = scanOnTheQrScreen("7")
        backend.idleUntil { ShadowDialog.getLatestDialog()?.isShowing == true }

        val sheet: Dialog = ShadowDialog.getLatestDialog()
        // 28.75 is the total_price in order().
        assertEquals("We added 28.75 to your wallet now", sheet.findViewById<TextView>(R.id.tvOrderFinishedHint2).text)
        sheet.findViewById<View>(R.id.cvOrderFinishedHome).performClick()
        assertEquals(MainActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
        // Going home also finishes the QR screen.
        assertTrue(qr.isFinishing)
    }
}

/** Opens the QR screen of the order with the camera allowed, the scanner looking at a customer's code. */
internal fun scanOnTheQrScreen(orderId: String): DriverQrActivity {
    val app = RuntimeEnvironment.getApplication()
    // With CAMERA granted, the QR screen does not ask for the permission.
    // aRefusedCameraOffersTheSettings covers the refused case.
    shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
    // The encoded text is "order " followed by the order id, drawn as a 300 by 300 module matrix.
    val matrix = QRCodeWriter().encode("order $orderId", BarcodeFormat.QR_CODE, 300, 300)
    val image = BufferedImage(300, 300, BufferedImage.TYPE_INT_RGB)
    // Set modules become black (0) and the rest white (0xFFFFFF), in an RGB image that ImageIO can
    // write as PNG.
    for (x in 0 until 300) for (y in 0 until 300) image.setRGB(x, y, if (matrix[x, y]) 0 else 0xFFFFFF)
    val picture = File(app.filesDir, "qr.png").also { ImageIO.write(image, "png", it) }
    // Only the activity's setup() runs while the property is set. The finally clears it even when
    // setup throws, so activities built later in the same JVM do not see this picture.
    System.setProperty("codescanner.picture", picture.path)
    try {
        val intent = Intent(app, DriverQrActivity::class.java).putExtra("order_id", orderId)
        return Robolectric.buildActivity(DriverQrActivity::class.java, intent).setup().get()
    } finally {
        System.clearProperty("codescanner.picture")
    }
}

/** What the map stand-in of the screen holds: its "markers" or its "polylines". */
@Suppress("UNCHECKED_CAST")
internal fun <T> mapList(activity: OrderDetailsActivity, field: String, backend: TestBackend): List<T> {
    // The map arrives through a callback, which may run on a later looper turn. idleUntil waits
    // until it is set.
    var map: GoogleMap? = null
    (activity.supportFragmentManager.findFragmentById(R.id.mapOrdersDetails) as SupportMapFragment).getMapAsync { map = it }
    backend.idleUntil { map != null }
    // Reads the named declared field of GoogleMap by reflection. The unchecked cast means T must
    // match the element type the caller expects, such as Marker or Polyline.
    return GoogleMap::class.java.getDeclaredField(field).apply { isAccessible = true }.get(map) as List<T>
}
