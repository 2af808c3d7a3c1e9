/*
 * Shows the driver's notifications as a paged list and opens a notification when it is tapped.
 * Each time the screen starts, and on swipe-refresh, page 1 is requested through the view model.
 * Responses arrive on getNotifications: each one records the last page, replaces or extends the
 * list, and reinstalls a scroll listener that asks for the next page at the bottom. A tap records
 * whether the row was unread and requests ShowNotification; that reply refreshes the row, lowers
 * the stored unread count and may open order details. currentPage, lastPage and isPaging are
 * shared by the scroll listener, the observers and the progress display.
 */
package com.zaltano.driver.ui.notifications

import android.content.Intent
import android.util.Log
import android.view.View
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zaltano.driver.R
import com.zaltano.driver.models.notifications.NotificationsResponse
import com.zaltano.driver.network.remote.NetworkResponse
import com.zaltano.driver.ui.orders.orderDetails.OrderDetailsActivity
import com.zaltano.driver.utils.CommonUtil
import com.zaltano.driver.base.ParentActivity
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.android.synthetic.main.activity_notifications.*

@AndroidEntryPoint(ParentActivity::class)
class NotificationsActivity : Hilt_NotificationsActivity(),
    NotificationsAdapter.NotificationListener {

    companion object {
        /**
         * Opens this screen with no extras; the list is fetched in onStart, not from intent data.
         */
        fun startActivity(current: AppCompatActivity) {
            val intent = Intent(current, NotificationsActivity::class.java)
            current.startActivity(intent)
        }
    }


    private val viewModel: NotificationsViewModel by viewModels()
    // Page numbers start at 1. Swipe-refresh and onStart reset it to 1, scrolling advances it.
    private var currentPage = 1
    // Highest page reported by the server's meta; the scroll listener stops asking for pages once
    // currentPage reaches it.
    private var lastPage = 1
    private val layoutManager: LinearLayoutManager by lazy {
        LinearLayoutManager(mContext)
    }
    // Passed to the adapter when it is built; the activity changes this list and then notifies the
    // adapter.
    private val notificationList: ArrayList<NotificationsResponse.NotificationModel> = ArrayList()
    private val adapter: NotificationsAdapter by lazy {
        NotificationsAdapter(mContext, notificationList, this)
    }
    override fun getLayoutResource(): Int = R.layout.activity_notifications
    override fun getToolbar(): Toolbar = findViewById(R.id.toolbarTransparent)
    override fun isEnableBack(): Boolean = true

    // Swipe-to-refresh sets currentPage to 1 before requesting, so onGetNotifications clears the
    // list instead of appending to it.
    override fun initializeComponents() {
        findViewById<AppCompatTextView>(R.id.tvTitle).text = getString(R.string.notifications)
        setupObservers()
        rvNotifications.layoutManager = layoutManager
        rvNotifications.adapter = adapter

        swipeRefresh.setOnRefreshListener {
            currentPage = 1
            viewModel.setStateEvent(
                NotificationsStateIntent.GetNotifications(
                    mSharedPrefManager.bearerToken.toString(),
                    currentPage
                )
            )
        }
    }

    // Runs on every return to this screen, for example after order details, so the list is
    // reloaded from page 1 each time.
    override fun onStart() {
        super.onStart()
        currentPage = 1
        viewModel.setStateEvent(
            NotificationsStateIntent.GetNotifications(
                mSharedPrefManager.bearerToken.toString(),
                currentPage
            )
        )
    }

    private fun setupObservers() {
        // Loading shows the footer spinner or the full loader, depending on isPaging; every other
        // state hides it through showAndHideProgress(false), which also clears isPaging.
        viewModel.getNotifications.observe(this) { response ->
            when (response) {
                is NetworkResponse.Success -> {
                    showAndHideProgress(false)
                    val res = response.body
                    // When meta is missing, setPagination is skipped, so lastPage and the previous
                    // scroll listener stay as they were.
                    res.meta?.let { meta -> setPagination(meta.last_page) }
                    // A Success without data or a notifications list throws here.
                    onGetNotifications(res.data!!.notifications!!)
                }
                is NetworkResponse.ApiError -> {
                    // A failed next page puts the counter back, so the next scroll asks for it
                    // again.
                    if (isPaging && currentPage > 1) currentPage--
                    showAndHideProgress(false)
                    CommonUtil.handleAllKindOfExceptions(
                        mContext,
                        message = response.body.message,
                        code = response.code
                    )
                }
                is NetworkResponse.Loading -> showAndHideProgress(true)
                is NetworkResponse.NetworkError -> {
                    // The rollback has to come before showAndHideProgress(false), because that
                    // call sets isPaging back to false and the check would then fail.
                    if (isPaging && currentPage > 1) currentPage--
                    showAndHideProgress(false)
                    CommonUtil.handleAllKindOfExceptions(
                        mContext,
                        networkError = response.error
                    )
                }
                is NetworkResponse.UnknownError -> {
                    if (isPaging && currentPage > 1) currentPage--
                    showAndHideProgress(false)
                    CommonUtil.handleAllKindOfExceptions(
                        mContext,
                        unknownError = response.error
                    )
                }
            }
        }

        // Handles the reply to a tap: success hands the returned model to onShowNotification, and
        // errors are reported with no page rollback.
        viewModel.showNotification.observe(this) { response ->
            when (response) {
                is NetworkResponse.Success -> {
                    showAndHideProgress(false)
                    onShowNotification(response.body.data!!)
                }
                is NetworkResponse.ApiError -> {
                    showAndHideProgress(false)
                    CommonUtil.handleAllKindOfExceptions(
                        mContext,
                        message = response.body.message,
                        code = response.code
                    )
                }
                is NetworkResponse.Loading -> showAndHideProgress(true)
                is NetworkResponse.NetworkError -> {
                    showAndHideProgress(false)
                    CommonUtil.handleAllKindOfExceptions(
                        mContext,
                        networkError = response.error
                    )
                }
                is NetworkResponse.UnknownError -> {
                    showAndHideProgress(false)
                    CommonUtil.handleAllKindOfExceptions(
                        mContext,
                        unknownError = response.error
                    )
                }
            }
        }

    }

    // lastPage!! throws if the meta carries a null last_page.
    private fun setPagination(lastPage: Int?) {
        this.lastPage = lastPage!!
        // Every page response comes here, so the previous listener is replaced, not added to.
        rvNotifications.clearOnScrollListeners()
        rvNotifications.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // Example: with 15 rows loaded, itemCount is 15, so the request fires once index
                // 14 is fully visible, as long as currentPage is below lastPage and no page is
                // already loading.
                val positionLastVisible = layoutManager.findLastCompletelyVisibleItemPosition()
                if (positionLastVisible >= layoutManager.itemCount - 1 && currentPage < this@NotificationsActivity.lastPage && !isPaging) {
                    // Setting the flag first makes later scroll events skip until the response
                    // clears it, and sends the Loading state to the footer spinner instead of the
                    // full loader.
                    isPaging = true
                    // ++currentPage raises the counter before it is sent, so after page 1 this
                    // asks for page 2.
                    viewModel.setStateEvent(
                        NotificationsStateIntent.GetNotifications(
                            mSharedPrefManager.bearerToken.toString(),
                            ++currentPage
                        )
                    )
                }
            }
        })
    }

    // True only between a scroll-triggered request and its response; the scroll listener sets it
    // and showAndHideProgress(false) clears it.
    private var isPaging = false
    // When hiding during paging, only the footer spinner is hidden and the flag is reset;
    // otherwise the full loader is hidden and the swipe-refresh animation ends.
    private fun showAndHideProgress(isLoading: Boolean) {
        if (isLoading) {
            if (isPaging) {
                scNotifications.visibility = View.VISIBLE
            } else {
                relNotificationsLoader.visibility = View.VISIBLE
            }

        } else {
            if (isPaging) {
                isPaging = false
                scNotifications.visibility = View.GONE
            } else {
                relNotificationsLoader.visibility = View.GONE
                swipeRefresh.isRefreshing = false
            }
        }
    }

    // Ids of the notifications opened while still unread; only these lower the badge.
    private val openedUnread = HashSet<String>()

    // The adapter calls this before it sets read_at to "now", so an unread row still reads as
    // unread here. A second tap on the same row finds "now" and adds nothing. An id that is not in
    // the list also counts as unread, because the null lookup gives a null read_at.
    override fun onNotificationClicked(notificationId: String) {
        if (notificationList.firstOrNull { it.id == notificationId }?.read_at.isNullOrEmpty()) openedUnread.add(notificationId)
        viewModel.setStateEvent(
            NotificationsStateIntent.ShowNotification(
                notificationId,
                mSharedPrefManager.bearerToken.toString()
            )
        )
    }


    private fun onShowNotification(notificationModel: NotificationsResponse.NotificationModel) {
        // The row to refresh is found with indexOf, matching the model the server returned against
        // notificationList.
        adapter.notifyItemChanged(notificationList.indexOf(notificationModel))

        // remove returns true only the first time for an id, so each opened unread notification
        // lowers the count at most once, and the check keeps the count from going below 0.
        if(openedUnread.remove(notificationModel.id) && mSharedPrefManager.notificationCount >= 1){
             mSharedPrefManager.notificationCount -= 1
        }
        Log.v("NotifType", notificationModel.notify_type.toString())
        // Only order notifications that carry an order object open a screen, the order details for
        // its order_id; order_id!! throws if that id is null.
        when (notificationModel.notify_type) {
            NotificationTypes.NOTIFY_TYPE_ORDER -> {
                notificationModel.order?.let {
                    OrderDetailsActivity.startActivity(mContext as AppCompatActivity, it.order_id!!)
                }
            }
            NotificationTypes.NOTIFY_TYPE_MANAGEMENT -> {

            }
            NotificationTypes.NOTIFY_TYPE_CHAT -> {

            }
        }
    }


    // Page 1 replaces the list and later pages are appended. An empty response hides the list and
    // shows the empty-state image, whatever page it was.
    private fun onGetNotifications(notifications: ArrayList<NotificationsResponse.NotificationModel>) {
        if (notifications.isNotEmpty()) {
            rvNotifications.visibility = View.VISIBLE
            ivNotificationsEmpty.visibility = View.GONE

            if (currentPage == 1)
            notificationList.clear()
            notificationList.addAll(notifications)
            // The cache size follows the whole list, so the view of every loaded row is kept after
            // it scrolls off screen.
            rvNotifications.setItemViewCacheSize(notificationList.size)
            adapter.notifyDataSetChanged()
        } else {
            rvNotifications.visibility = View.GONE
            ivNotificationsEmpty.visibility = View.VISIBLE
        }
    }
}
