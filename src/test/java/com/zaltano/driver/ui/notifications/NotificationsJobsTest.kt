/*
 * Tests the notifications screen against TestBackend: the helpers build notification pages with a
 * meta block whose current_page and last_page decide whether the list asks for more. The screen's
 * controller is kept in screen so tests can drive its lifecycle, and openRow reads the activity's
 * NotificationsViewModel to wait for the server's answer to a tap. Unread rows are tinted with the
 * color #30000000 and read rows are white; the badge count lives in prefs.
 */
package com.zaltano.driver.ui.notifications

import android.graphics.Color
import android.os.Looper
import android.view.View
import androidx.cardview.widget.CardView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.zaltano.driver.R
import com.zaltano.driver.TestBackend
import com.zaltano.driver.network.remote.NetworkResponse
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
import org.robolectric.android.controller.ActivityController

/** The notifications screen (NotificationsActivity) that the bell opens: the list, and opening one. */
@RunWith(RobolectricTestRunner::class)
class NotificationsJobsTest {
    @get:Rule
    val backend = TestBackend()
    /**
     * Set by open, which must run before openRow or any lifecycle step.
     */
    private lateinit var screen: ActivityController<NotificationsActivity>

    /**
     * order_id is 200 plus the id, so notification 1 points at order 201; read_at is null while
     * unread.
     */
    private fun notification(id: Int, read: Boolean = false) = """{"id":"$id","title":"Order $id","body":"Body $id",
        "created_at":"2024-01-01 10:00","image":"","notify_type":"order","order":{"order_id":"${200 + id}"},
        "read_at":${if (read) "\"2024-01-01 11:00\"" else "null"}}"""

    /**
     * unreadnotifications_count is always 0 here, so the badge only comes from what open stores in
     * prefs.
     */
    private fun page(ids: IntRange, page: Int, last: Int, read: Set<Int> = emptySet()) = """{"code":200,
        "data":{"unreadnotifications_count":0,"notifications":[${ids.joinToString(",") { notification(it, it in read) }}]},
        "meta":{"current_page":$page,"last_page":$last}}"""

    private fun open(badge: Int = 0): RecyclerView {
        backend.logIn()
        // Stored before the screen is built, so the screen starts from this badge count.
        backend.prefs.setNotificationCount(badge)
        screen = Robolectric.buildActivity(NotificationsActivity::class.java).setup()
        return screen.get().findViewById(R.id.rvNotifications)
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()
    /**
     * The cast fails if a row's root view is not a CardView.
     */
    private fun RecyclerView.row(position: Int) = findViewHolderForAdapterPosition(position)!!.itemView as CardView
    private fun CardView.tint() = cardBackgroundColor.defaultColor

    /** Opens the notification in row [position] and waits until the screen has the server's answer. */
    private fun RecyclerView.openRow(position: Int, id: Int) {
        row(position).performClick()
        // A ViewModelProvider on the same activity returns the screen's own view model, so
        // showNotification is the answer the screen observes.
        val answer = ViewModelProvider(screen.get())[NotificationsViewModel::class.java].showNotification
        // Waits until the answer for this notification id is a Success, not merely any answer.
        backend.idleUntil { (answer.value as? NetworkResponse.Success)?.body?.data?.id == "$id" }
        idle()
    }

    @Test
    fun notificationsListShowsUnreadTintedPagesOnScrollAndRefreshes() {
        backend.answer("GET /notifications?page=1", page(1..10, 1, 2, read = setOf(2)))
        backend.answer("GET /notifications?page=2", """{"code":500,"message":"Server error"}""", 500)
        val list = open()
        backend.idleUntil { list.adapter?.itemCount == 10 }
        idle()
        // Row 0 (id 1) is unread and tinted; row 1 (id 2) is in the read set and white.
        assertEquals(Color.parseColor("#30000000"), list.row(0).tint())
        assertEquals(Color.WHITE, list.row(1).tint())

        // A page that fails is asked for again on the next scroll.
        list.scrollToPosition(9)
        // Waiting for the failed request and for the loading view scNotifications to hide makes
        // sure no load is still running before the retry.
        backend.idleUntil { backend.received("GET /notifications?page=2").size == 1 && screen.get().findViewById<View>(R.id.scNotifications).visibility == View.GONE }
        backend.answer("GET /notifications?page=2", page(11..13, 2, 2))
        // Scrolling back to 0 and then to 9 reaches the end anew, which retries page 2.
        list.scrollToPosition(0)
        idle()
        list.scrollToPosition(9)
        backend.idleUntil { list.adapter?.itemCount == 13 }
        list.scrollToPosition(12)
        idle()
        // Two requests for page 2, the failed one and the retry, and none for page 3 since
        // last_page is 2.
        assertEquals(2, backend.received("GET /notifications?page=2").size)
        assertTrue(backend.received("GET /notifications?page=3").isEmpty())

        list.scrollToPosition(0)
        val swipe = screen.get().findViewById<SwipeRefreshLayout>(R.id.swipeRefresh)
        // Calling the listener kept in SwipeRefreshLayout's private mListener runs the same
        // refresh a pull would.
        val listener = SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }
        (listener.get(swipe) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
        // A refresh reloads only page 1, so the list drops from 13 back to 10 rows.
        backend.idleUntil { list.adapter?.itemCount == 10 }
    }

    @Test
    fun openingAnOrderNotificationMarksItReadLowersTheBadgeAndOpensTheOrder() {
        backend.answer("GET /notifications?page=1", page(1..3, 1, 1))
        backend.answer("GET /notifications/1", """{"code":200,"data":${notification(1, read = true)}}""")
        val list = open(badge = 3)
        backend.idleUntil { list.adapter?.itemCount == 3 }
        idle()

        list.openRow(0, 1)
        // The server's answer marks id 1 read, so its row turns white and the badge falls from 3
        // to 2.
        assertEquals(Color.WHITE, list.row(0).tint())
        assertEquals(2, backend.prefs.getNotificationCount())
        val details = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(OrderDetailsActivity::class.java.name, details.component!!.className)
        // The details screen gets order 201, that is 200 plus notification 1's id.
        assertEquals("201", details.getStringExtra("order_id"))
    }

    @Test
    fun readStateAndReloadRules() {
        backend.answer("GET /notifications?page=1", page(1..10, 1, 2, read = setOf(2)))
        backend.answer("GET /notifications?page=2", page(11..13, 2, 2))
        for (id in 1..3) backend.answer("GET /notifications/$id", """{"code":200,"data":${notification(id, read = true)}}""")
        val list = open(badge = 1)
        backend.idleUntil { list.adapter?.itemCount == 10 }
        idle()

        // Only a notification that was unread lowers the badge, and never below zero.
        list.openRow(1, 2)
        // Id 2 was already read, so the badge stays at 1.
        assertEquals(1, backend.prefs.getNotificationCount())
        list.openRow(0, 1)
        assertEquals(0, backend.prefs.getNotificationCount())
        list.openRow(2, 3)
        // Id 3 was unread but the badge is already 0 and stays there.
        assertEquals(0, backend.prefs.getNotificationCount())

        // Coming back to the screen after paging reloads the first page, without repeating rows.
        list.scrollToPosition(9)
        backend.idleUntil { list.adapter?.itemCount == 13 }
        list.scrollToPosition(0)
        // A restart after reaching 13 rows asks for page 1 again and shows its 10 rows, while page
        // 2 stays asked only once.
        screen.pause().stop().restart().resume()
        backend.idleUntil { backend.received("GET /notifications?page=1").size == 2 }
        backend.idleUntil { list.adapter?.itemCount == 10 }
        assertEquals(1, backend.received("GET /notifications?page=2").size)

        // An empty list shows the empty picture.
        backend.answer("GET /notifications?page=1", page(IntRange.EMPTY, 1, 1))
        screen.pause().stop().restart().resume()
        backend.idleUntil { screen.get().findViewById<View>(R.id.ivNotificationsEmpty).visibility == View.VISIBLE }
        assertEquals(View.GONE, list.visibility)
    }
}
