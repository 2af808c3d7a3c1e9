/*
 * Robolectric tests cover the chats tab of the main screen against a scripted backend. chatsTab
 * logs in, fixes the language, answers the profile request, builds the main activity, switches to
 * the chats tab and waits for the list to exist. Chat pages are built by chats from single chat
 * rows and carry meta page numbers. The tests check row texts by message type, the extras passed
 * to the conversation, paging on scroll, pull to refresh, and asking again for a page that failed.
 */
package com.zaltano.driver.ui.chats

import android.os.Looper
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.zaltano.driver.R
import com.zaltano.driver.TestBackend
import com.zaltano.driver.ui.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** The chats tab of the main screen (ChatsFragment, AllChatsAdapter). */
@RunWith(RobolectricTestRunner::class)
class ChatsListJobsTest {
    @get:Rule
    val backend = TestBackend()

    /**
     * The ids are derived from the chat id: order id 100 + id and client id 1000 + id. For chat 1
     * that gives order "101" and client "1001", which the row-tap test expects as extras.
     */
    private fun chat(id: Int, type: String = "text") = """{"can_send_message":true,"chat_id":"$id","client_data":${person("${1000 + id}", "Client $id")},
        "created_at":"2024-01-01 10:00","end_location":[],"last_message":"Hello $id","message_type":"$type","order_id":"${100 + id}",
        "read_at":"","receiver_data":${person("1", "Demo Driver")},"other_user":${person("${1000 + id}", "Client $id")},
        "sender_data":${person("${1000 + id}", "Client $id")},"start_location":[]}"""

    /**
     * type maps each chat id to its message type. current_page and last_page tell the list whether
     * another page is left to load.
     */
    private fun chats(ids: IntRange, page: Int, last: Int, type: (Int) -> String = { "text" }) =
        """{"code":200,"data":[${ids.joinToString(",") { chat(it, type(it)) }}],"meta":{"current_page":$page,"last_page":$last}}"""

    private fun chatsTab(): RecyclerView {
        backend.logIn()
        backend.prefs.setAppLanguage("en") // the texts asserted are the English ones
        backend.answer("GET /profile", """{"code":200,"data":{"id":"1","fullname":"Demo Driver"}}""")
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Selecting the navigation item switches the main screen to the chats tab.
        main.findViewById<BottomNavigationView>(R.id.bnvMainNavigation).selectedItemId = R.id.navItemChats
        backend.idleUntil { main.findViewById<RecyclerView>(R.id.rvChats) != null }
        return main.findViewById(R.id.rvChats)
    }

    @Test
    fun chatsTabListsTheChatsAndARowOpensItsConversation() {
        // Rows 1 to 3 get the types text, image and location.
        backend.answer("GET /chats?page=1", chats(1..3, 1, 1) { listOf("text", "image", "location")[it - 1] })
        val list = chatsTab()
        backend.idleUntil { list.adapter?.itemCount == 3 }
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("Client 1", list.row(0).findViewById<TextView>(R.id.tvChatsItemName).text.toString())
        // A text message shows its last_message, while image and location messages show a fixed
        // label in its place.
        assertEquals(listOf("Hello 1", "Image", "Location"), (0..2).map { list.row(it).findViewById<TextView>(R.id.tvChatsItemMessage).text.toString() })

        list.row(0).performClick()
        val intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(ConversationActivity::class.java.name, intent.component!!.className)
        // The extra keys are checked exactly as they are spelled.
        assertEquals(listOf("Client 1", "101", "1001"), listOf("USERNAME", "ORDER_ID", "RECIVER_ID").map { intent.getStringExtra(it) })
        assertTrue(intent.getBooleanExtra("ORDER_CAN_SEND_MESSAGE", false))
    }

    @Test
    fun chatsPageOnScrollOnceAndPullToRefreshReloadsTheFirstPage() {
        // Page 1 has 10 chats out of 2 pages, and page 2 has 3 more.
        backend.answer("GET /chats?page=1", chats(1..10, 1, 2))
        backend.answer("GET /chats?page=2", chats(11..13, 2, 2))
        val list = chatsTab()
        backend.idleUntil { list.adapter?.itemCount == 10 }
        // Nothing is fetched ahead before the user scrolls.
        assertTrue(backend.received("GET /chats?page=2").isEmpty())

        // Scrolling to the last row loads page 2, taking the list from 10 to 13 rows.
        list.scrollToPosition(9)
        backend.idleUntil { list.adapter?.itemCount == 13 }
        list.scrollToPosition(12)
        shadowOf(Looper.getMainLooper()).idle()
        // Page 2 was asked for only once, and no page 3 was asked for, since page 2 is the last.
        assertEquals(1, backend.received("GET /chats?page=2").size)
        assertTrue(backend.received("GET /chats?page=3").isEmpty())

        list.scrollToPosition(0)
        val swipe = list.parent.parent as SwipeRefreshLayout
        // The refresh listener is read from SwipeRefreshLayout's private field so the test can
        // call it as a pull would.
        val listener = SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }
        (listener.get(swipe) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
        backend.idleUntil { list.adapter?.itemCount == 10 }
        // A refresh asks for page 1 again and the list holds 10 rows afterwards, so the loaded
        // pages are replaced, not added to.
        assertEquals(2, backend.received("GET /chats?page=1").size)
    }

    @Test
    fun aNextPageThatFailsIsAskedAgainOnTheNextScroll() {
        backend.answer("GET /chats?page=1", chats(1..10, 1, 2))
        // Page 2 fails with a 500 reply, and a toast is the sign the failure was handled.
        backend.answer("GET /chats?page=2", """{"code":500,"message":"Try again later"}""", 500)
        val list = chatsTab()
        backend.idleUntil { list.adapter?.itemCount == 10 }
        list.scrollToPosition(9)
        backend.idleUntil { ShadowToast.getLatestToast() != null }

        // The new answer for page 2 replaces the failing one for the next request.
        backend.answer("GET /chats?page=2", chats(11..13, 2, 2))
        list.scrollToPosition(0)
        shadowOf(Looper.getMainLooper()).idle()
        // Scrolling down again asks for page 2 once more, so the failure did not stop paging.
        list.scrollToPosition(9)
        backend.idleUntil { list.adapter?.itemCount == 13 }
    }
}
