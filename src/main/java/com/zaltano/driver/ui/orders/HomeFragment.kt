/*
 * Shows the driver's "new" orders as a paged list that can be pulled to refresh and that reloads
 * when a local "order" notification arrives. Every request goes through viewModel.setStateEvent
 * with a page number, and one observer turns each NetworkResponse into progress changes,
 * pagination limits and list updates. mCurrentPage, mLastPage and mIsPaging are shared between the
 * scroll listener, the observer and showAndHideProgress. The scroll listener sets mIsPaging before
 * asking for the next page, and only hiding progress clears it again. The receiver built in
 * initializeComponents is registered in onResume and unregistered in onPause.
 */
package com.zaltano.driver.ui.orders

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.view.View
import androidx.fragment.app.viewModels
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zaltano.driver.R
import com.zaltano.driver.fcm.MyFirebaseMessagingService
import com.zaltano.driver.models.orders.OrderModel
import com.zaltano.driver.network.remote.NetworkResponse
import com.zaltano.driver.utils.CommonUtil
import com.zaltano.driver.base.ParentFragment
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.android.synthetic.main.fragment_orders.*

@AndroidEntryPoint(ParentFragment::class)
class HomeFragment : Hilt_HomeFragment() {

    /**
     * View Model
     */
    private val viewModel: OrdersViewModel by viewModels()

    /**
     * Paging In Progress
     */
    private var mIsPaging = false

    /**
     * Adapter
     */
    private lateinit var mAdapter: OrdersAdapter

    /**
     * Layout Manager
     */
    private lateinit var mLayoutManager: LinearLayoutManager

    /**
     * Current Page
     */
    private var mCurrentPage = 1

    /**
     * Last Page
     */
    private var mLastPage = 1

    /**
     * Data
     */
    private val mOrders = arrayListOf<OrderModel>()

    /**
     * Setup Observers
     */
    private fun setupObservers() {
        // The observer is tied to the fragment's lifecycle and handles all five response states,
        // so every request ends by hiding whichever progress view was shown.
        viewModel.orders.observe(this) { response ->
            when (response) {
                is NetworkResponse.Success -> {
                    // Progress is hidden before the list is updated, which also clears mIsPaging,
                    // so the scroll listener may ask for the next page once these rows are in.
                    showAndHideProgress(false)
                    // The page limit and scroll listener are set only when the response has meta.
                    // A null last_page counts as 1, so no further pages are requested.
                    response.body.meta?.let { meta ->
                        setPagination(meta.last_page ?: 1)
                    }
                    onGetOrders(response.body.data)
                }
                is NetworkResponse.Loading -> {
                    // While paging, only the bottom spinner scOrders shows. Other loads cover the
                    // screen with rel.
                    showAndHideProgress(true)
                }
                is NetworkResponse.ApiError -> {
                    // A failed next page puts the counter back, so the next scroll asks for it
                    // again.
                    if (mIsPaging && mCurrentPage > 1) mCurrentPage--
                    showAndHideProgress(false)
                    // The API error passes both the server message and the HTTP code to the shared
                    // handler.
                    CommonUtil.handleAllKindOfExceptions(
                        requireContext(), message = response.body.message, code = response.code
                    )
                }
                is NetworkResponse.NetworkError -> {
                    // This is the same rollback as the API error branch. It must run before
                    // showAndHideProgress, because that call clears mIsPaging.
                    if (mIsPaging && mCurrentPage > 1) mCurrentPage--
                    showAndHideProgress(false)
                    CommonUtil.handleAllKindOfExceptions(
                        requireContext(), networkError = response.error
                    )
                }
                is NetworkResponse.UnknownError -> {
                    if (mIsPaging && mCurrentPage > 1) mCurrentPage--
                    showAndHideProgress(false)
                    CommonUtil.handleAllKindOfExceptions(
                        requireContext(), unknownError = response.error
                    )
                }
            }
        }
    }

    /**
     * Get Orders
     */
    private fun onGetOrders(orders: ArrayList<OrderModel>?) {
        // A null or empty result shows the empty-state image only on page 1. An empty later page
        // leaves the rows already shown in place.
        if (!orders.isNullOrEmpty()) {
            rvOrders.visibility = View.VISIBLE
            ivOrders.visibility = View.GONE
            // Taken before the clear below. On later pages it is the old row count, e.g. 10 held
            // rows give 10 as the start of the inserted range.
            val lastIndex = if (mCurrentPage == 1) 0 else mOrders.size
            // Page 1 replaces the list, so old rows are dropped and the adapter is told before the
            // new rows are inserted.
            if (mCurrentPage == 1) {
                mOrders.clear()
                mAdapter.notifyDataSetChanged()
            }
            mOrders.addAll(orders)
            // The offscreen view cache grows with the list, so up to as many row views as there
            // are rows are kept instead of rebound.
            rvOrders.setItemViewCacheSize(mOrders.size)
            // With 10 rows held and 10 arriving on page 2, rows 10 to 19 are reported as inserted.
            mAdapter.notifyItemRangeInserted(lastIndex, orders.size)
        } else {
            if (mCurrentPage == 1) {
                rvOrders.visibility = View.GONE
                ivOrders.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Pagination
     */
    private fun setPagination(lastPage: Int) {
        // The stored limit is read by the listener below on each scroll.
        mLastPage = lastPage
        // Every page response comes here, so the previous listener is replaced, not added to.
        rvOrders.clearOnScrollListeners()
        rvOrders.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // This returns -1 when no row is fully visible, which never passes the check below
                // for a non-empty list.
                val lastPosition = mLayoutManager.findLastCompletelyVisibleItemPosition()
                // With 20 rows, the last one fully visible at position 19, and page 1 of 3 loaded,
                // this asks for page 2. The mIsPaging guard stops the many scroll callbacks from
                // sending the same request twice.
                if (lastPosition >= mLayoutManager.itemCount - 1 && mCurrentPage < mLastPage && !mIsPaging) {
                    mIsPaging = true
                    // The page is advanced before the request. The error branches step it back.
                    mCurrentPage++
                    viewModel.setStateEvent(
                        OrdersStateIntent.GetOrders(
                            mSharedPrefManager.bearerToken, "new", mCurrentPage
                        )
                    )
                }
            }
        })
    }

    /**
     * Showing and Hide Progress Bar
     */
    private fun showAndHideProgress(showProgress: Boolean) {
        // Which view is shown depends on whether a page request is in flight.
        if (showProgress) {
            if (mIsPaging) {
                scOrders.visibility = View.VISIBLE
            } else {
                rel.visibility = View.VISIBLE
            }
        } else {
            if (mIsPaging) {
                // This is the only place mIsPaging is cleared, so a page request holds the flag
                // until its response or error arrives.
                mIsPaging = false
                scOrders.visibility = View.GONE
            } else {
                // The swipe-refresh indicator is stopped only on a non-paging load, which covers
                // pull-to-refresh, resume and notification reloads.
                rel.visibility = View.GONE
                swipeRefresh.isRefreshing = false
            }
        }
    }

    /**
     * Broadcast Receiver
     */
    private lateinit var broadcastReceiver: BroadcastReceiver

    /**
     * Local Broadcast Manager
     */
    private val manager: LocalBroadcastManager by lazy {
        // The instance is created on first use, which is the registration in onResume.
        LocalBroadcastManager.getInstance(requireContext())
    }

    /**
     * Setup Broadcast Receive
     */
    private fun setupBroadcastManger() {
        // Only the action "notify_channel" with an "item_notify" extra equal to "order" triggers a
        // reload. Any other value is ignored.
        broadcastReceiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                if (intent.action != null) {
                    if (intent.action == "notify_channel") {
                        val notification =
                            intent.getSerializableExtra("item_notify") as String
                        when (notification) {
                            "order" -> {
                                // Reloads from page 1, which replaces the list.
                                mCurrentPage = 1
                                viewModel.setStateEvent(
                                    OrdersStateIntent.GetOrders(
                                        mSharedPrefManager.bearerToken,
                                        "new",
                                        mCurrentPage
                                    )
                                )
                            }
                        }
                    }
                }
            }
        }
    }

    /** ---------------------------------------------------------------------------------------------------------------
     * ------------------------------------------------- Override Methods  --------------------------------------------
     * --------------------------------------------------------------------------------------------------------------*/

    override fun getLayoutResource() = R.layout.fragment_orders

    // The observers are attached before any request is made here or in onResume, so no response is
    // missed.
    override fun initializeComponents(view: View) {
        /** Hide Orders Options */
        cvOrdersOptions.visibility = View.GONE
        /** Set Up Observers */
        setupObservers()
        /** Set Up Recycler View */
        mLayoutManager = LinearLayoutManager(requireContext())
        rvOrders.layoutManager = mLayoutManager
        mAdapter = OrdersAdapter(requireActivity(), mOrders)
        rvOrders.adapter = mAdapter
        /** Set Up Swipe Refreshing */
        swipeRefresh.setOnRefreshListener {
            // Pull-to-refresh restarts at page 1 without setting mIsPaging, so the full overlay
            // shows and the refresh indicator stops when the response is handled.
            mCurrentPage = 1
            viewModel.setStateEvent(
                OrdersStateIntent.GetOrders(
                    mSharedPrefManager.bearerToken, "new", mCurrentPage
                )
            )
        }
        /** Create Broadcast Manager */
        setupBroadcastManger()
    }

    override fun onResume() {
        super.onResume()
        // Orders are requested again on every resume, from page 1, which replaces the list.
        mCurrentPage = 1
        viewModel.setStateEvent(
            OrdersStateIntent.GetOrders(
                mSharedPrefManager.bearerToken, "new", mCurrentPage
            )
        )
        /** Notification Channel */
        manager.registerReceiver(broadcastReceiver, MyFirebaseMessagingService.getIntentFilter())
    }

    // Unregistering here pairs with the registration in onResume, so notifications are handled
    // only while the fragment is resumed.
    override fun onPause() {
        super.onPause()
        LocalBroadcastManager.getInstance(requireContext())
            .unregisterReceiver(broadcastReceiver)
    }
}
