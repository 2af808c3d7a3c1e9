/*
 * Shows a paged list of chats. A page-1 request goes out on start and again on swipe-to-refresh.
 * The allChats observer turns each response into progress state, the adapter's list and a scroll
 * listener that asks for the next page. mCurrentPage, mLastPage and mIsPaging are shared by the
 * observer, the scroll listener and the refresh handler. allChatsAdapter is lateinit and is
 * assigned in setUpRecyclerView, so that call must run before any response reaches onGettingChats.
 */
package com.zaltano.driver.ui.chats

import android.view.View
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.zaltano.driver.R
import com.zaltano.driver.models.chat.AllChatsResponse
import com.zaltano.driver.network.remote.NetworkResponse
import com.zaltano.driver.ui.chats.adapters.AllChatsAdapter
import com.zaltano.driver.utils.CommonUtil
import com.zaltano.driver.base.ParentFragment
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint(ParentFragment::class)
class ChatsFragment : Hilt_ChatsFragment() {

    override fun getLayoutResource(): Int = R.layout.fragment_chats

    private val viewModel : ChatViewModel by viewModels()

    lateinit var allChatsAdapter: AllChatsAdapter

    /**
     * Page most recently requested, starting at 1. The scroll listener raises it, refresh resets
     * it and a failed response lowers it again.
     */
    private var mCurrentPage = 1
    /**
     * Taken from meta.last_page; no more pages are requested once mCurrentPage reaches it.
     */
    private var mLastPage = 1
    /**
     * Set when a next-page request is sent and cleared when progress is hidden, so repeated
     * onScrolled calls send one request per page.
     */
    private var mIsPaging = false


    /**
     * The same manager is given to the RecyclerView and read by the scroll check. requireActivity
     * needs the fragment to be attached when it is first used.
     */
    private val mLayoutManager : LinearLayoutManager by lazy {
        LinearLayoutManager(requireActivity())
    }

    override fun initializeComponents(view: View) {

        setupObservers()
        setUpRecyclerView()

        viewModel.setStateEvent(ChatState.GetAllChats(
            mSharedPrefManager.getBearerToken(),
            mCurrentPage
        ))

        // Going back to page 1 makes onGettingChats replace the list instead of appending to it.
        requireView().findViewById<SwipeRefreshLayout>(R.id.swipeRefreshChats).setOnRefreshListener {
            mCurrentPage = 1
            viewModel.setStateEvent(ChatState.GetAllChats(mSharedPrefManager.getBearerToken(),
                mCurrentPage))
        }
    }

    private fun setUpRecyclerView(){
        requireView().findViewById<RecyclerView>(R.id.rvChats).apply {
            layoutManager = mLayoutManager
            allChatsAdapter = AllChatsAdapter(requireActivity())
            adapter = allChatsAdapter
        }
    }

    private fun setupObservers(){
        viewModel.allChats.observe(viewLifecycleOwner){
            when(it){
                is NetworkResponse.Success -> {
                    showAndHideProgress(false)
                    // Without meta, mLastPage and the existing scroll listener stay as they were.
                    if (it.body.meta != null){
                        setPagination(it.body.meta.last_page)
                    }
                    // data is asserted non-null, so a success with null data throws here.
                    onGettingChats(it.body.data!!)
                }
                is NetworkResponse.ApiError -> {
                    // Undoes the increment from the scroll listener so the next scroll retries the
                    // same page; if page 3 fails, mCurrentPage goes back to 2. Page 1 is never
                    // lowered.
                    if (mCurrentPage > 1) mCurrentPage--
                    showAndHideProgress(false)
                    CommonUtil.handleAllKindOfExceptions(requireActivity(),message = it.body.message, code = it.code)
                }
                is NetworkResponse.Loading -> {
                    showAndHideProgress(true)
                }
                is NetworkResponse.NetworkError -> {
                    if (mCurrentPage > 1) mCurrentPage--
                    showAndHideProgress(false)
                    CommonUtil.handleAllKindOfExceptions(requireActivity(),networkError = it.error)
                }

                is NetworkResponse.UnknownError -> {
                    if (mCurrentPage > 1) mCurrentPage--
                    showAndHideProgress(false)
                    CommonUtil.handleAllKindOfExceptions(requireActivity(),unknownError = it.error)
                }
            }
        }
    }

    private fun showAndHideProgress(show : Boolean){
        if (show){
            requireView().findViewById<RelativeLayout>(R.id.rel).visibility = View.VISIBLE
            requireView().findViewById<SwipeRefreshLayout>(R.id.swipeRefreshChats).isRefreshing = true
        }else{
            requireView().findViewById<RelativeLayout>(R.id.rel).visibility = View.GONE
            requireView().findViewById<SwipeRefreshLayout>(R.id.swipeRefreshChats).isRefreshing = false
            // Runs on success and on every failure, so the scroll listener may page again after
            // any response.
            mIsPaging = false
        }
    }

    private fun onGettingChats(chats : ArrayList<AllChatsResponse.AllChatsModel>){
        // An empty first page shows the placeholder image and empties the list; an empty later
        // page keeps it.
        if (chats.size==0){
            requireView().findViewById<AppCompatImageView>(R.id.ivChats).visibility = View.VISIBLE
            if (mCurrentPage == 1) allChatsAdapter.submitList(chats)
        }else{
            requireView().findViewById<AppCompatImageView>(R.id.ivChats).visibility = View.GONE
            // Later pages are appended as a new list; 10 items on page 1 plus 10 on page 2 submits
            // 20.
            allChatsAdapter.submitList(if (mCurrentPage == 1) chats else allChatsAdapter.currentList + chats)
        }
    }

    private fun setPagination(lastPage : Int){
        mLastPage = lastPage
        // One listener serves every page; the one added by an earlier response is dropped.
        requireView().findViewById<RecyclerView>(R.id.rvChats).clearOnScrollListeners()
        requireView().findViewById<RecyclerView>(R.id.rvChats).addOnScrollListener(object :
            RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {

                // Fires when the last fully visible position reaches the last item, e.g. position
                // 9 of 10 items, only while pages remain and no request is in flight.
                if ((mLayoutManager.findLastCompletelyVisibleItemPosition()) >= (mLayoutManager.itemCount - 1 ) && (mCurrentPage < mLastPage) && !mIsPaging) {
                    mIsPaging = true
                    // Pre-increment sends the new page number, e.g. going from 2 to 3.
                    viewModel.setStateEvent(ChatState.GetAllChats(mSharedPrefManager.getBearerToken()!!, ++mCurrentPage))
                }
            }
        })
    }
}
