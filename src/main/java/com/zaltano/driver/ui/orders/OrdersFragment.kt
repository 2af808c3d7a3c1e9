/*
 * Shows a paged list of orders for one status, "active" or "finished", picked with two tab cards.
 * Every fetch goes through viewModel.setStateEvent with the bearer token, mStatus and
 * mCurrentPage. The observer shows a progress indicator on Loading. On Success it hands meta to
 * setPagination and data to onGetOrders, which replaces the list on page 1 and appends on later
 * pages. Resume, swipe refresh, a tab change and an "order" broadcast all reset to page 1.
 * Scrolling to the end asks for the next page, with mIsPaging letting only one such request
 * through at a time.
 */
package com.zaltano.driver.ui.orders

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.view.View
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.viewModels
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.github.ybq.android.spinkit.SpinKitView
import com.zaltano.driver.R
import com.zaltano.driver.fcm.MyFirebaseMessagingService
import com.zaltano.driver.models.orders.OrderModel
import com.zaltano.driver.network.remote.NetworkResponse
import com.zaltano.driver.utils.CommonUtil
import com.zaltano.driver.base.ParentFragment
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint(ParentFragment::class)
class OrdersFragment : Hilt_OrdersFragment() {

    override fun getLayoutResource(): Int = R.layout.fragment_orders

    private val viewModel: OrdersViewModel by viewModels()
    /**
     * Page last requested, not last received; the error branches step it back when a next-page
     * request fails.
     */
    private var mCurrentPage: Int = 1
    /**
     * Comes from the response's last_page. It starts at 1, so no scroll fetch happens until a
     * Success with meta arrives.
     */
    private var mLastPage: Int = 1
    private lateinit var mLayoutManager: LinearLayoutManager
    /**
     * Set by the scroll listener and cleared by showAndHideProgress(false). It also decides which
     * of the two progress views is used.
     */
    private var mIsPaging = false
    /**
     * Passed to the adapter once and changed in place, followed each time by the matching notify
     * call.
     */
    private var mOrders: ArrayList<OrderModel> = ArrayList()
    private lateinit var mAdapter: OrdersAdapter
    /**
     * Sent as the status with every request; only the two tab listeners change it.
     */
    private var mStatus: String = "active"

    /**
     * Lazy, so requireContext runs on first use in onResume, when the fragment is attached.
     */
    private val manager: LocalBroadcastManager by lazy {
        LocalBroadcastManager.getInstance(
            requireContext()
        )
    }

    override fun initializeComponents(view: View) {
        requireView().findViewById<CardView>(R.id.cvOrdersOptions).visibility = View.VISIBLE
        setupObservers()
        mLayoutManager = LinearLayoutManager(requireContext())
        requireView().findViewById<RecyclerView>(R.id.rvOrders).layoutManager = mLayoutManager
        mAdapter = OrdersAdapter(requireActivity(), mOrders)
        requireView().findViewById<RecyclerView>(R.id.rvOrders).adapter = mAdapter
        // The refresh spinner is stopped in the non-paging branch of showAndHideProgress(false)
        // once any response other than Loading arrives.
        requireView().findViewById<SwipeRefreshLayout>(R.id.swipeRefresh).setOnRefreshListener {
            mCurrentPage = 1
            viewModel.setStateEvent(
                OrdersStateIntent.GetOrders(
                    mSharedPrefManager.getBearerToken(),
                    mStatus, mCurrentPage
                )
            )
        }

        // Marks this tab selected (white card, bold text) and the other unselected (transparent
        // card, medium text), then refetches page 1 of "active".
        requireView().findViewById<CardView>(R.id.cvOrdersOptionsActive).setOnClickListener {
            requireView().findViewById<CardView>(R.id.cvOrdersOptionsActive)
                .setCardBackgroundColor(Color.WHITE)
            requireView().findViewById<AppCompatTextView>(R.id.tvOrdersOptionsActive)
                .setTextColor(Color.parseColor("#DB6E26"))
            requireView().findViewById<AppCompatTextView>(R.id.tvOrdersOptionsActive).typeface =
                ResourcesCompat.getFont(requireContext(), R.font.urw_din_arabic_bold)
            requireView().findViewById<CardView>(R.id.cvOrdersOptionsFinished)
                .setCardBackgroundColor(Color.TRANSPARENT)
            requireView().findViewById<AppCompatTextView>(R.id.tvOrdersOptionsFinished)
                .setTextColor(Color.parseColor("#ECA576"))
            requireView().findViewById<AppCompatTextView>(R.id.tvOrdersOptionsFinished).typeface =
                ResourcesCompat.getFont(requireContext(), R.font.urw_din_arabic_medium)
            mStatus = "active"
            mCurrentPage = 1
            viewModel.setStateEvent(
                OrdersStateIntent.GetOrders(
                    mSharedPrefManager.getBearerToken(),
                    mStatus, mCurrentPage
                )
            )
        }

        // Mirror of the active tab listener: selects this tab and refetches page 1 of "finished".
        requireView().findViewById<CardView>(R.id.cvOrdersOptionsFinished).setOnClickListener {
            requireView().findViewById<CardView>(R.id.cvOrdersOptionsActive)
                .setCardBackgroundColor(Color.TRANSPARENT)
            requireView().findViewById<AppCompatTextView>(R.id.tvOrdersOptionsActive)
                .setTextColor(Color.parseColor("#ECA576"))
            requireView().findViewById<AppCompatTextView>(R.id.tvOrdersOptionsActive).typeface =
                ResourcesCompat.getFont(requireContext(), R.font.urw_din_arabic_medium)
            requireView().findViewById<CardView>(R.id.cvOrdersOptionsFinished)
                .setCardBackgroundColor(Color.WHITE)
            requireView().findViewById<AppCompatTextView>(R.id.tvOrdersOptionsFinished)
                .setTextColor(Color.parseColor("#DB6E26"))
            requireView().findViewById<AppCompatTextView>(R.id.tvOrdersOptionsFinished).typeface =
                ResourcesCompat.getFont(requireContext(), R.font.urw_din_arabic_bold)
            mStatus = "finished"
            mCurrentPage = 1
            viewModel.setStateEvent(
                OrdersStateIntent.GetOrders(
                    mSharedPrefManager.getBearerToken(),
                    mStatus, mCurrentPage
                )
            )
        }

        // Assigned here but registered in onResume, so this method must have run before the first
        // onResume or the lateinit access throws.
        broadcastReceiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                if (intent.action != null) {
                    if (intent.action == "notify_channel") {
                        val change: String = intent.getSerializableExtra("item_notify") as String
                        if (change == "order") {
                            // This refetches the current status from page 1, which replaces
                            // the list.
                            mCurrentPage = 1
                            viewModel.setStateEvent(
                                OrdersStateIntent.GetOrders(
                                    mSharedPrefManager.getBearerToken(),
                                    mStatus, mCurrentPage
                                )
                            )
                        }
                    }
                }
            }
        }

    }

    private lateinit var broadcastReceiver: BroadcastReceiver
    /**
     * Each resume refetches the current status from page 1. The receiver is registered only while
     * resumed and unregistered in onPause.
     */
    override fun onResume() {
        super.onResume()
        mCurrentPage = 1
        viewModel.setStateEvent(
            OrdersStateIntent.GetOrders(
                mSharedPrefManager.getBearerToken(),
                mStatus, mCurrentPage
            )
        )
        // Registered with the filter from MyFirebaseMessagingService; only "notify_channel"
        // intents whose item_notify is "order" cause a refetch.
        manager.registerReceiver(broadcastReceiver, MyFirebaseMessagingService.intentFilter)
    }

    override fun onPause() {
        super.onPause()
        manager.unregisterReceiver(broadcastReceiver)
    }

    private fun setupObservers() {
        // Each NetworkResponse case decides the progress views and the page counter; Success is
        // the only case that touches the list.
        viewModel.orders.observe(this) { response ->
            when (response) {
                is NetworkResponse.Success -> {
                    showAndHideProgress(false)
                    val result = response.body
                    if (result.meta != null) {
                        // A missing last_page counts as 1, so no further pages are requested for
                        // this result.
                        setPagination(result.meta!!.last_page ?: 1)
                    }
                    onGetOrders(result.data)
                }
                is NetworkResponse.ApiError -> {
                    // A failed next page puts the counter back, so the next scroll asks for it
                    // again.
                    if (mIsPaging && mCurrentPage > 1) mCurrentPage--
                    showAndHideProgress(false)
                    CommonUtil.handleAllKindOfExceptions(
                        requireContext(),
                        message = response.body.message,
                        code = response.code
                    )
                }
                is NetworkResponse.NetworkError -> {
                    // The decrement has to come before showAndHideProgress(false), because that
                    // call clears mIsPaging and the check would then always be false.
                    if (mIsPaging && mCurrentPage > 1) mCurrentPage--
                    showAndHideProgress(false)
                    CommonUtil.handleAllKindOfExceptions(
                        requireContext(),
                        networkError = response.error
                    )
                }
                is NetworkResponse.UnknownError -> {
                    if (mIsPaging && mCurrentPage > 1) mCurrentPage--
                    showAndHideProgress(false)
                    CommonUtil.handleAllKindOfExceptions(requireContext(), response.error)
                }
                is NetworkResponse.Loading -> {
                    // A scroll-triggered request shows the small spinner; any other request shows
                    // the full overlay.
                    showAndHideProgress(true)
                }
            }
        }
    }

    /**
     * mCurrentPage must already hold the page this data belongs to, because it decides between
     * replacing and appending.
     */
    private fun onGetOrders(orders: ArrayList<OrderModel>?) {
        if (!orders.isNullOrEmpty()) {
            requireView().findViewById<RecyclerView>(R.id.rvOrders).visibility = View.VISIBLE
            requireView().findViewById<AppCompatImageView>(R.id.ivOrders).visibility = View.GONE
            // Page 1 replaces the list and later pages append to it. For example, with 10 orders
            // loaded, page 2 starts its range at index 10.
            val curSize = if (mCurrentPage != 1)
                mOrders.size else 0
            if (mCurrentPage == 1) {
                mOrders.clear()
                mAdapter.notifyDataSetChanged()
            }
            mOrders.addAll(orders)
            // Setting the cache size to the list length keeps every loaded row cached as the list
            // grows.
            requireView().findViewById<RecyclerView>(R.id.rvOrders)
                .setItemViewCacheSize(mOrders.size)
            // On page 1 curSize is 0, so all n new rows are announced from index 0 after the
            // clear.
            mAdapter.notifyItemRangeInserted(curSize, orders.size)

        } else if (mCurrentPage == 1) {
            // An empty page 1 shows the placeholder image instead of the list. An empty later page
            // changes nothing.
            requireView().findViewById<RecyclerView>(R.id.rvOrders).visibility = View.GONE
            requireView().findViewById<AppCompatImageView>(R.id.ivOrders).visibility = View.VISIBLE
        }
    }

    /**
     * For example, with lastPage 3 and page 1 shown, reaching the end asks for page 2 and then
     * page 3. After that, 3 < 3 is false and scrolling asks for nothing more.
     */
    private fun setPagination(lastPage: Int) {
        mLastPage = lastPage
        // Each call replaces the scroll listener; mIsPaging keeps it to one next-page request
        // until the answer comes.
        requireView().findViewById<RecyclerView>(R.id.rvOrders).clearOnScrollListeners()
        requireView().findViewById<RecyclerView>(R.id.rvOrders).addOnScrollListener(object :
            RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                val lastPosition: Int =
                    mLayoutManager.findLastCompletelyVisibleItemPosition()
                // Load the next page once the last item is fully visible
                if ((lastPosition >= mLayoutManager.itemCount - 1) && mCurrentPage < mLastPage && !mIsPaging) {
                    // Set before the request so the Loading state shows the bottom spinner and
                    // further scroll events are ignored until a response clears it.
                    mIsPaging = true
                    mCurrentPage++
                    viewModel.setStateEvent(
                        OrdersStateIntent.GetOrders(
                            mSharedPrefManager.getBearerToken(),
                            mStatus, mCurrentPage
                        )
                    )
                }
            }
        })
    }

    /**
     * Switches between two indicators: scOrders for next-page loads and the rel overlay for page-1
     * loads.
     */
    private fun showAndHideProgress(show: Boolean) {
        if (show) {
            if (mIsPaging)
                requireView().findViewById<SpinKitView>(R.id.scOrders).visibility = View.VISIBLE
            else
                requireView().findViewById<RelativeLayout>(R.id.rel).visibility = View.VISIBLE
        } else {
            if (mIsPaging) {
                // Cleared here on every non-Loading response, success or failure, which makes the
                // next scroll fetch possible again.
                mIsPaging = false
                requireView().findViewById<SpinKitView>(R.id.scOrders).visibility = View.GONE
            } else {
                requireView().findViewById<RelativeLayout>(R.id.rel).visibility = View.GONE
                requireView().findViewById<SwipeRefreshLayout>(R.id.swipeRefresh).isRefreshing =
                    false
            }
        }
    }

}
