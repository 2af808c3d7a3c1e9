/*
 * Tests MainActivity with its bottom tabs, the home list of new orders and the my orders list,
 * against TestBackend. main() logs in and answers GET /profile before the screen is built, and the
 * profile's unread count goes to prefs and the badge. Each list test lets page 2 fail, recovers it
 * with scrollAfterAFailedPage, then reloads page 1 with a push and with a pull to refresh; the
 * first page's answer replaces every shown row. pullToRefresh and pushOrder are top level and
 * internal so other tests in the package can reuse them.
 */
package com.zaltano.driver.ui.orders

import android.os.Bundle
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.firebase.messaging.RemoteMessage
import com.zaltano.driver.R
import com.zaltano.driver.TestBackend
import com.zaltano.driver.fcm.MyFirebaseMessagingService
import com.zaltano.driver.ui.MainActivity
import com.zaltano.driver.ui.chats.ChatsFragment
import com.zaltano.driver.ui.notifications.NotificationsActivity
import com.zaltano.driver.ui.orders.orderDetails.OrderDetailsActivity
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The main screen (MainActivity), the new orders of its home tab (HomeFragment) and my orders (OrdersFragment). */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h740dp")
class MainScreenJobsTest {
    @get:Rule
    val backend = TestBackend()
    private val app = RuntimeEnvironment.getApplication()

    /**
     * order_number is 100000 plus the id; both lists use the same row shape with a given status.
     */
    private fun row(id: Int, status: String) = """{"id":"$id","order_number":"${100000 + id}","order_status":"$status",
        "order_status_trans":"Status $status","payment_type":"wallet","created_at":"2024-01-01 10:00",
        "start_location":[{"lat":24.7,"lng":46.6,"location":"Olaya"}],"end_location":[{"lat":24.8,"lng":46.7,"location":"Malaz"}]}"""

    private fun page(ids: IntRange, page: Int, last: Int, status: String = "pending") =
        """{"code":200,"data":[${ids.joinToString(",") { row(it, status) }}],"meta":{"current_page":$page,"last_page":$last}}"""

    private fun main(unread: Int = 0): MainActivity {
        backend.logIn()
        // Registered before setup because the screen asks for the profile while it is being set
        // up.
        backend.answer("GET /profile", """{"code":200,"data":{"id":"1","fullname":"Demo Driver","unread_notifications":$unread}}""")
        return Robolectric.buildActivity(MainActivity::class.java).setup().get()
    }

    /**
     * Null when the shown tab has no rvOrders list.
     */
    private fun rows(activity: MainActivity) = activity.findViewById<RecyclerView>(R.id.rvOrders)?.adapter?.itemCount
    private fun list(activity: MainActivity) = activity.findViewById<RecyclerView>(R.id.rvOrders)
    private val failure = """{"code":500,"message":"Server error"}"""

    /** Scrolls to the end while [request] fails, then, once it answers [body], scrolls there again. */
    private fun scrollAfterAFailedPage(activity: MainActivity, request: String, body: String) {
        list(activity).scrollToPosition(9)
        // Waiting for the failure and for the hidden loading view scOrders ensures the failed load
        // has ended before the retry.
        backend.idleUntil { backend.received(request).size == 1 && activity.findViewById<View>(R.id.scOrders).visibility == View.GONE }
        backend.answer(request, body)
        // Scrolling to the top and back down reaches the end anew, which asks for the page again
        // and gets body.
        list(activity).scrollToPosition(0)
        shadowOf(Looper.getMainLooper()).idle()
        list(activity).scrollToPosition(9)
    }

    @Test
    fun mainScreenStoresTheProfileShowsTheBadgeAndSwitchesTabs() {
        val activity = main(unread = 3)
        // The profile's unread count of 3 reaches prefs, the stored user data and the badge.
        backend.idleUntil { backend.prefs.getNotificationCount() == 3 }
        assertEquals(3, backend.prefs.getUserData().unread_notifications)
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.cvMainNotificationsBadge).visibility)
        assertEquals("3", activity.findViewById<TextView>(R.id.tvMainNotificationsBadge).text)

        val tabs = activity.findViewById<BottomNavigationView>(R.id.bnvMainNavigation)
        tabs.selectedItemId = R.id.navItemChats
        // Tab switches commit the fragment later, so the test waits for ChatsFragment before
        // checking the title.
        backend.idleUntil { activity.supportFragmentManager.findFragmentById(R.id.flMainContainer) is ChatsFragment }
        assertEquals(activity.getString(R.string.chats), activity.findViewById<TextView>(R.id.tvMainTitle).text)
        tabs.selectedItemId = R.id.navItemProfile
        // The profile tab hides the notifications button; back returns to home, which shows it
        // again.
        assertEquals(View.GONE, activity.findViewById<View>(R.id.cvMainNotifications).visibility)
        activity.onBackPressed()
        assertEquals(R.id.navItemHome, tabs.selectedItemId)
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.cvMainNotifications).visibility)

        // The bell opens NotificationsActivity.
        activity.findViewById<View>(R.id.ibMainNotifications).performClick()
        assertEquals(NotificationsActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
    }

    @Test
    fun homeListsNewOrdersPagesAndReloadsTheFirstPageOnPushAndRefresh() {
        // Page 1 has 10 rows with last_page 2 and page 2 fails first, then answers 5 rows for 15.
        backend.answer("GET /driver/order?status=new&page=1", page(1..10, 1, 2))
        backend.answer("GET /driver/order?status=new&page=2", failure, 500)
        val activity = main()
        backend.idleUntil { rows(activity) == 10 }

        scrollAfterAFailedPage(activity, "GET /driver/order?status=new&page=2", page(11..15, 2, 2))
        backend.idleUntil { rows(activity) == 15 }

        // Page 1 comes again while page 2's last rows are shown, and gives fewer rows than shown.
        list(activity).scrollToPosition(14)
        // Page 1 now answers 11 rows; after the push the list holds 11, not 15, so a reload
        // replaces the shown pages.
        backend.answer("GET /driver/order?status=new&page=1", page(1..11, 1, 2))
        pushOrder()
        backend.idleUntil { rows(activity) == 11 }

        backend.answer("GET /driver/order?status=new&page=1", page(1..9, 1, 2))
        pullToRefresh(activity)
        backend.idleUntil { rows(activity) == 9 }
        // Page 1 is asked three times: on opening, on the push and on the refresh.
        assertEquals(3, backend.received("GET /driver/order?status=new&page=1").size)
    }

    @Test
    fun myOrdersShowsActiveThenFinishedAndARowOpensItsDetails() {
        // Each status is its own query, so active and finished lists are answered separately.
        backend.answer("GET /driver/order?status=active&page=1", page(1..10, 1, 2, "driver_accept"))
        backend.answer("GET /driver/order?status=active&page=2", failure, 500)
        backend.answer("GET /driver/order?status=finished&page=1", page(20..20, 1, 1, "driver_finish"))
        val activity = main()
        activity.findViewById<BottomNavigationView>(R.id.bnvMainNavigation).selectedItemId = R.id.navItemOrders
        // Waits for OrdersFragment and its 10 active rows together, since either may come first.
        backend.idleUntil { activity.supportFragmentManager.findFragmentById(R.id.flMainContainer) is OrdersFragment && rows(activity) == 10 }

        scrollAfterAFailedPage(activity, "GET /driver/order?status=active&page=2", page(11..11, 2, 2, "driver_accept"))
        backend.idleUntil { rows(activity) == 11 }
        list(activity).scrollToPosition(0)
        pushOrder()
        // The push reloads the active page 1, back to its 10 rows.
        backend.idleUntil { rows(activity) == 10 }
        backend.answer("GET /driver/order?status=active&page=1", page(1..9, 1, 2, "driver_accept"))
        pullToRefresh(activity)
        backend.idleUntil { rows(activity) == 9 }

        // The finished option loads its own list, here a single order with id 20.
        activity.findViewById<View>(R.id.cvOrdersOptionsFinished).performClick()
        backend.idleUntil { rows(activity) == 1 }
        list(activity).findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val details = shadowOf(app).nextStartedActivity
        assertEquals(OrderDetailsActivity::class.java.name, details.component!!.className)
        // A tap on a row opens the details of that row's order id.
        assertEquals("20", details.getStringExtra("order_id"))
    }
}

/** Pulls the list of the shown tab down, as the driver does to reload it. */
internal fun pullToRefresh(activity: MainActivity) {
    val swipe = activity.findViewById<SwipeRefreshLayout>(R.id.swipeRefresh)
    // The pull gesture is skipped by calling the listener kept in the private mListener field
    // directly.
    val listener = SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }
    (listener.get(swipe) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
}

/** An order push as FCM hands it to the app. */
internal fun pushOrder() {
    // A data push of notify_type "order"; the lists tested above reload their first page when it
    // arrives.
    val data = Bundle().apply { putString("notify_type", "order"); putString("order_id", "99"); putString("title", "New order") }
    Robolectric.buildService(MyFirebaseMessagingService::class.java).create().get().onMessageReceived(RemoteMessage(data))
}
