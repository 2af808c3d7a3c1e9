/*
 * Checks the branches the order screens rest on: which actions each status shows, what happens for
 * unknown or end statuses, refused requests, missing data, the offer dialog, the camera
 * permission, the order list's empty state and paging, and the live car marker. As in
 * OrderDetailsJobsTest, order() and open() give a loaded details screen for order 7, and each test
 * waits with idleUntil on a visible change or a received request before it asserts. The Config
 * qualifier gives every test the same 360 by 740 dp screen.
 */
package com.zaltano.driver.ui.orders

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.maps.model.Marker
import com.zaltano.driver.R
import com.zaltano.driver.TestBackend
import com.zaltano.driver.background_services.update_location.DriverUpdateLocationService
import com.zaltano.driver.models.bases.SocketLocationModel
import com.zaltano.driver.ui.MainActivity
import com.zaltano.driver.ui.orders.orderDetails.DriverQrActivity
import com.zaltano.driver.ui.orders.orderDetails.OrderDetailsActivity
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
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.time.Duration

/** The status rules and the branches the order jobs rest on. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h740dp")
class OrderRulesTest {
    @get:Rule
    val backend = TestBackend()
    private val app = RuntimeEnvironment.getApplication()

    /**
     * This order() has no prices, and tax is 0, so the tax row stays hidden unless the extra JSON
     * overrides it.
     */
    private fun order(status: String, extra: String = "") = """{"code":200,"data":{"id":"7","order_number":"100007",
        "order_status":"$status","order_status_trans":"Status $status",
        "start_location":[{"lat":24.7,"lng":46.6,"location":"Olaya"}],"end_location":[{"lat":24.8,"lng":46.7,"location":"Malaz"}],
        "client":{"id":"1001","fullname":"Sara Shop","phonecode":"966","phone":"511111111"},
        "client_name":"Ali","client_phone":"522222222","tax":0$extra}}"""

    private fun open(status: String, extra: String = ""): OrderDetailsActivity {
        backend.logIn()
        backend.prefs.setAppLanguage("en") // the texts asserted are the English ones
        backend.answer("GET /driver/order/7", order(status, extra))
        val intent = Intent(app, OrderDetailsActivity::class.java).putExtra("order_id", "7")
        val activity = Robolectric.buildActivity(OrderDetailsActivity::class.java, intent).setup().get()
        backend.idleUntil { activity.findViewById<TextView>(R.id.tvOrderDetailsPointsStart).text == "Olaya" }
        return activity
    }

    /**
     * Keeps only the visible ids, in the order they were given, so the expected lists follow the
     * order of actions.
     */
    private fun shown(activity: OrderDetailsActivity, vararg ids: Int) =
        ids.filter { activity.findViewById<View>(it).visibility == View.VISIBLE }

    private fun text(activity: OrderDetailsActivity, id: Int) = activity.findViewById<TextView>(id).text.toString()

    /**
     * The toast view holds its text under either tvToastMessage2 or tvToastMessage3. The elvis
     * falls back to the second id when the first is absent.
     */
    private fun lastToast() = ShadowToast.getLatestToast().view!!.let {
        (it.findViewById<TextView>(R.id.tvToastMessage2) ?: it.findViewById(R.id.tvToastMessage3)).text.toString()
    }

    /**
     * The five controls whose visibility depends on the status.
     */
    private val actions = intArrayOf(R.id.cvOrderDetailsPositive, R.id.cvOrderDetailsNegative, R.id.cvOrderNewOffer, R.id.ivOrderDetailsSellerCall, R.id.ivOrderDetailsClientWhatsApp)

    @Test
    fun eachStatusShowsItsOwnActions() {
        // A pending order offers accept, reject and a new offer, but no contact icons yet.
        val pending = open("pending")
        assertEquals(listOf(R.id.cvOrderDetailsPositive, R.id.cvOrderDetailsNegative, R.id.cvOrderNewOffer), shown(pending, *actions))
        assertEquals(pending.getString(R.string.accept_order), text(pending, R.id.tvOrderDetailsPositive))
        assertEquals(pending.getString(R.string.reject_order), text(pending, R.id.tvOrderDetailsNegative))

        // During the trip the contact icons appear next to the deliver action, and reject and
        // offer are hidden.
        val onTheWay = open("start_trip")
        assertEquals(listOf(R.id.cvOrderDetailsPositive, R.id.ivOrderDetailsSellerCall, R.id.ivOrderDetailsClientWhatsApp), shown(onTheWay, *actions))
        assertEquals(onTheWay.getString(R.string.deliver_order), text(onTheWay, R.id.tvOrderDetailsPositive))

        // An end state shows only its translated status.
        val cancelled = open("client_cancel")
        assertEquals(listOf(R.id.cvOrderDetailsPositive), shown(cancelled, *actions))
        assertEquals("Status client_cancel", text(cancelled, R.id.tvOrderDetailsPositive))

        // A status the app does not know shows its text too, and tapping repeats it.
        val unknown = open("on_hold")
        assertEquals(listOf(R.id.cvOrderDetailsPositive), shown(unknown, *actions))
        // For an unknown status, a tap only toasts the translated status again.
        unknown.findViewById<View>(R.id.cvOrderDetailsPositive).performClick()
        assertEquals("Status on_hold", lastToast())
    }

    @Test
    fun anOrderCancelledWhileShownTakesNoMoreActions() {
        val activity = open("pending")
        // The next fetch of the details gets client_cancel. pushOrder makes the open screen fetch
        // again, and the wait holds until the end-state text is shown.
        backend.answer("GET /driver/order/7", order("client_cancel"))
        pushOrder()
        backend.idleUntil { text(activity, R.id.tvOrderDetailsPositive) == "Status client_cancel" }

        activity.findViewById<View>(R.id.cvOrderDetailsPositive).performClick()

        // rel is the view the refused-action test waits to see GONE after a request. Right after
        // this tap, with no idling, it must still be GONE.
        assertEquals(View.GONE, activity.findViewById<View>(R.id.rel).visibility)
    }

    @Test
    fun theArrowsOfAnOrderWithoutPointsOpenNothing() {
        backend.logIn()
        // With both point lists null, "Olaya" never appears and no language is set, so the wait is
        // on the title ending with the order number.
        backend.answer("GET /driver/order/7", order("pending", ""","start_location":null,"end_location":null"""))
        val intent = Intent(app, OrderDetailsActivity::class.java).putExtra("order_id", "7")
        val activity = Robolectric.buildActivity(OrderDetailsActivity::class.java, intent).setup().get()
        backend.idleUntil { text(activity, R.id.tvToolbarTitle).endsWith("100007") }

        activity.findViewById<View>(R.id.ivOrderDetailsPointsStartArrow).performClick()
        activity.findViewById<View>(R.id.ivOrderDetailsPointsEndArrow).performClick()

        // Null means neither arrow started any activity.
        assertNull(shadowOf(app).nextStartedActivity)
    }

    @Test
    fun detailsShowOnlyWhatTheOrderHas() {
        // An offer order not yet agreed shows the customer's budget; no tax hides the tax row; a
        // seller without company hides its line; an order without receiver hides the receiver card.
        val activity = open("pending", ""","is_offer":true,"client_offer_price":40,"accepted_offer_price":0,"client_name":"",
            "client":{"id":"1001","fullname":"Sara Shop","company":null}""")

        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.tvOrderDetailsBudgetValue).visibility)
        assertEquals("40.00 SAR", text(activity, R.id.tvOrderDetailsBudgetValue))
        // Tax 0 leaves the tax value INVISIBLE, so it keeps its space rather than being GONE.
        assertEquals(View.INVISIBLE, activity.findViewById<View>(R.id.tvOrderDetailsSummaryExtraValue).visibility)
        assertEquals(View.INVISIBLE, activity.findViewById<View>(R.id.tvOrderDetailsSellerCompany).visibility)
        assertEquals(View.GONE, activity.findViewById<View>(R.id.cvOrderDetailsClient).visibility)
    }

    @Test
    fun aRefusedActionShowsTheServersMessageAndKeepsTheStatus() {
        val activity = open("pending")
        // The third argument is the HTTP status sent with the refusal body.
        backend.answer("POST /driver/order_accept", """{"code":422,"message":"This order can no longer be accepted."}""", 422)

        activity.findViewById<View>(R.id.cvOrderDetailsPositive).performClick()

        // Both conditions are needed: a hidden rel alone is already true before the tap.
        backend.idleUntil { activity.findViewById<View>(R.id.rel).visibility == View.GONE && backend.received("POST /driver/order_accept").isNotEmpty() }
        assertEquals("This order can no longer be accepted.", lastToast())
        // The accept label is unchanged, so the status stayed pending after the refusal.
        assertEquals(activity.getString(R.string.accept_order), text(activity, R.id.tvOrderDetailsPositive))
    }

    @Test
    fun theOfferDialogSendsOnlyATypedPrice() {
        val activity = open("pending")
        backend.answer("POST /driver/send_offer", order("pending"))

        // Done on an empty field closes the dialog without an offer.
        activity.findViewById<View>(R.id.cvOrderNewOffer).performClick()
        val empty = ShadowDialog.getLatestDialog()
        // Done on the empty field closes the dialog and sends nothing.
        empty.findViewById<EditText>(R.id.etNewOffer).onEditorAction(EditorInfo.IME_ACTION_DONE)
        assertFalse(empty.isShowing)

        activity.findViewById<View>(R.id.cvOrderNewOffer).performClick()
        val typed = ShadowDialog.getLatestDialog()
        typed.findViewById<EditText>(R.id.etNewOffer).setText("35.5")
        typed.findViewById<EditText>(R.id.etNewOffer).onEditorAction(EditorInfo.IME_ACTION_DONE)

        // This is asserted before any idling, so the budget is set from the typed value at once,
        // with two decimals: 35.5 becomes "35.50 SAR". The reload reply has no client_offer_price.
        assertEquals("35.50 SAR", text(activity, R.id.tvOrderDetailsBudgetValue))
        backend.idleUntil { backend.received("POST /driver/send_offer").isNotEmpty() }
        // The price goes as typed, 35.5, with no extra decimals.
        assertEquals("/driver/send_offer?order_id=7&price=35.5", backend.received("POST /driver/send_offer").single().path)
    }

    @Test
    fun aCompanyDriverGetsNoWalletHint() {
        backend.logIn()
        // A driver with is_free_driver false gets the finished sheet without the wallet line.
        backend.answer("POST /driver/order/7?order_status=driver_finish", order("driver_finish", ""","is_free_driver":false"""))
        scanOnTheQrScreen("7")

        backend.idleUntil { ShadowDialog.getLatestDialog()?.isShowing == true }
        assertEquals(View.GONE, ShadowDialog.getLatestDialog().findViewById<View>(R.id.tvOrderFinishedHint2).visibility)
    }

    @Test
    fun aRefusedCameraOffersTheSettings() {
        backend.logIn()
        // No CAMERA grant here, so setup asks for the permission with ASK_CAMERA_PERMISSION.
        val qr = Robolectric.buildActivity(DriverQrActivity::class.java, Intent(app, DriverQrActivity::class.java).putExtra("order_id", "7")).setup().get()
        assertEquals(DriverQrActivity.ASK_CAMERA_PERMISSION, shadowOf(qr).lastRequestedPermission.requestCode)

        // The denial is passed straight to the activity, as the system dialog would pass it.
        qr.onRequestPermissionsResult(DriverQrActivity.ASK_CAMERA_PERMISSION, arrayOf(Manifest.permission.CAMERA), intArrayOf(PackageManager.PERMISSION_DENIED))
        // The permission dialog is added as a fragment tagged "CameraPermission", and only after
        // idling.
        backend.idleUntil { qr.supportFragmentManager.findFragmentByTag("CameraPermission") != null }
        // Choosing "setting" opens the app's details page in the system settings.
        qr.onPermissionDialogClicked("setting")

        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadowOf(app).nextStartedActivity.action)
    }

    @Test
    fun anEmptyFirstPageShowsThePlaceholderAndAProfileErrorItsMessage() {
        backend.logIn()
        // A 401 reply for the profile must still surface its message as a toast.
        backend.answer("GET /profile", """{"code":401,"message":"Unauthenticated."}""", 401)
        backend.answer("GET /driver/order?status=new&page=1", """{"code":200,"data":[],"meta":{"current_page":1,"last_page":1}}""")
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()

        // ivOrders may not exist until the orders list is attached. The safe call keeps the
        // condition false until then.
        backend.idleUntil { main.findViewById<View>(R.id.ivOrders)?.visibility == View.VISIBLE }
        assertEquals(View.GONE, main.findViewById<View>(R.id.rvOrders).visibility)
        backend.idleUntil { backend.received("GET /profile").isNotEmpty() && ShadowToast.getLatestToast() != null }
        assertTrue(ShadowToast.shownToastCount() > 0)
        assertEquals("Unauthenticated.", lastToast())
    }

    @Test
    fun aScrollToTheEndAsksForTheNextPageOnce() {
        val row = """{"id":"1","order_number":"100001","start_location":[{"location":"Olaya"}],"end_location":[{"location":"Malaz"}]}"""
        // Builds a page of rows copies of row. last_page is 3, so the list knows more pages exist
        // after pages 1 and 2.
        fun page(rows: Int, number: Int) = """{"code":200,"data":[${List(rows) { row }.joinToString(",")}],"meta":{"current_page":$number,"last_page":3}}"""
        backend.logIn()
        backend.answer("GET /driver/order?status=new&page=1", page(10, 1))
        backend.answer("GET /driver/order?status=new&page=2", page(5, 2))
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val list = { main.findViewById<RecyclerView>(R.id.rvOrders) }
        // The first page fills the list with 10 rows.
        backend.idleUntil { list()?.adapter?.itemCount == 10 }
        // A reload sets up paging again; one scroll still asks for the next page once.
        pullToRefresh(main)
        // The refresh fetches page 1 a second time. A hidden rel marks that the reload has ended
        // before the scroll starts.
        backend.idleUntil { backend.received("GET /driver/order?status=new&page=1").size == 2 && main.findViewById<View>(R.id.rel).visibility == View.GONE }

        // Index 9 is the last of the ten rows, so reaching it asks for page 2.
        list().scrollToPosition(9)

        // 10 rows plus the 5 from page 2 give 15.
        backend.idleUntil { list().adapter!!.itemCount == 15 }
        // Page 2 is asked for exactly once, even though paging was set up twice. Page 3 is never
        // asked for, because no scroll reaches the new end.
        assertEquals(1, backend.received("GET /driver/order?status=new&page=2").size)
        assertTrue(backend.received("GET /driver/order?status=new&page=3").isEmpty())
    }

    @Test
    fun anActiveOrderMovesTheCarWithTheDriverAndReloadsOnAPush() {
        val activity = open("driver_accept")
        val manager = LocalBroadcastManager.getInstance(app)
        // Sends a location on the local broadcast action the screen listens to, as the location
        // service would.
        fun drive(lat: Double, lng: Double, angle: Float) = manager.sendBroadcast(
            Intent(DriverUpdateLocationService.BROADCAST_UPDATE_GPS).putExtra("socketModel", SocketLocationModel("1", lat, lng, angle))
        )

        drive(24.70, 46.60, 0f)
        drive(24.72, 46.62, 90f)
        // Advancing the main looper by four seconds lets any timed work from the two broadcasts
        // run before the markers are read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4))

        // The car is the last marker. It must carry the latest fix and its 90 degree angle, not
        // the first fix.
        val car = mapList<Marker>(activity, "markers", backend).last()
        assertEquals(24.72, car.position.latitude, 1e-9)
        assertEquals(46.62, car.position.longitude, 1e-9)
        assertEquals(90f, car.rotation)
        // A push makes the active order reload, which shows up as a second GET.
        pushOrder()
        backend.idleUntil { backend.received("GET /driver/order/7").size == 2 }
    }
}
