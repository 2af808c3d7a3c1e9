/*
 * Shows the driver's saved bank accounts in a paged list, lets the driver add a new account, and
 * sends a withdrawal against the selected one. Each network action goes to WalletViewModel as a
 * WalletStateIntent, and its result comes back through one of three observed streams: account
 * list, added account and withdrawal. List pages are fetched on scroll, tracked with mCurrentPage,
 * mLastPage and mIsPaging, and appended to mBanks before the adapter is notified. Taps in the list
 * set mSelectedBankAccount, which the confirm button needs before it sends a withdrawal, and a
 * successful withdrawal closes the screen.
 */
package com.zaltano.driver.ui.profile.wallet

import android.content.Intent
import android.view.View
import android.widget.RelativeLayout
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zaltano.driver.R
import com.zaltano.driver.listners.OnAdapterItemClickedGeneric
import com.zaltano.driver.listners.OnItemClickedGeneric
import com.zaltano.driver.models.bankAccounts.AddBankAccountRequest
import com.zaltano.driver.models.bankAccounts.WithdrawalRequest
import com.zaltano.driver.models.bankAccounts.bankAccountsResponse
import com.zaltano.driver.models.other.AddingIbanModel
import com.zaltano.driver.network.remote.NetworkResponse
import com.zaltano.driver.ui.profile.wallet.sheet.AddIbanSheet
import com.zaltano.driver.utils.CommonUtil
import com.zaltano.driver.base.ParentActivity
import dagger.hilt.android.AndroidEntryPoint

/**
 * Implements two listener interfaces: one receives the details entered in the add-account sheet,
 * the other receives taps on rows in the account list.
 */
@AndroidEntryPoint(ParentActivity::class)
class WithdrawalActivity : Hilt_WithdrawalActivity(), OnItemClickedGeneric<AddingIbanModel>,
    OnAdapterItemClickedGeneric<Any> {
    /**
     * Balance passed in by startActivity under "current_wallet", read on first use; without the
     * extra it is 0.0, so any positive amount fails the balance check on confirm.
     */
    private val currentWallet by lazy {
        intent.getDoubleExtra(
            "current_wallet", 0.0
        )
    }
    private val viewModel: WalletViewModel by viewModels()

    /**
     * Page last requested: it starts at 1, is raised before each next-page request and lowered
     * again when that request fails.
     */
    private var mCurrentPage = 1
    /**
     * Last page reported by the response meta; the scroll listener stops asking once mCurrentPage
     * reaches it.
     */
    private var mLastPage = 1
    /**
     * True while a next-page request is pending, so repeated scroll events do not send it twice.
     */
    private var mIsPaging = false
    private val mLayoutManager by lazy { LinearLayoutManager(mContext) }
    private val mBanks = ArrayList<bankAccountsResponse.bank_account>()
    /**
     * Account picked in the list; it stays null until a tap, and the confirm button refuses to
     * withdraw while it is null.
     */
    private var mSelectedBankAccount: bankAccountsResponse.bank_account? = null
    private val mAdapter: BanksAdapter by lazy {
        BanksAdapter(mContext, mBanks, this)
    }

    /**
     * Turns the sheet's owner, bank, account and IBAN fields into an add request with the saved
     * bearer token; the result arrives in the addBankAccount observer.
     */
    override fun onItemClicked(item: AddingIbanModel) {
        viewModel.setStateEvent(
            WalletStateIntent.AddBankAccount(
                mSharedPrefManager.bearerToken, AddBankAccountRequest(
                    item.ownerName,
                    item.bankName,
                    item.accountNum,
                    item.ibanNum
                )
            )
        )
    }

    /**
     * Replaces the selection with any tapped bank account; a tap on an item of another type leaves
     * the selection unchanged.
     */
    override fun onAdapterItemClicked(item: Any) {
        if (item is bankAccountsResponse.bank_account) {
            mSelectedBankAccount = item
        }
    }

    override fun getToolbar(): Toolbar? {
        return findViewById(R.id.toolbarTransparent)
    }

    override fun getLayoutResource(): Int {
        return R.layout.activity_withdrawal
    }

    override fun isEnableBack(): Boolean {
        return true
    }

    companion object {
        /**
         * Puts the balance under the same key that currentWallet reads.
         */
        fun startActivity(current: AppCompatActivity, currentWallet: Double) {
            val intent = Intent(current, WithdrawalActivity::class.java)
            intent.putExtra("current_wallet", currentWallet)
            current.startActivity(intent)
        }
    }

    /**
     * Wires the buttons and observers, attaches the list, then requests page 1, since mCurrentPage
     * starts at 1.
     */
    override fun initializeComponents() {
        findViewById<AppCompatTextView>(R.id.tvTitle).text = getString(R.string.withdrawal)
        setOnClicks()
        setupObservers()
        findViewById<RecyclerView>(R.id.rvIbans).layoutManager = mLayoutManager
        findViewById<RecyclerView>(R.id.rvIbans).adapter = mAdapter
        viewModel.setStateEvent(
            WalletStateIntent.GetMyBankAccounts(
                mSharedPrefManager.bearerToken, mCurrentPage
            )
        )
    }

    private fun setupObservers() {
        viewModel.getMyBankAccounts.observe(this) {
            // A next page that fails is put back, so the next scroll at the bottom asks for it again.
            if (mIsPaging && it !is NetworkResponse.Loading && it !is NetworkResponse.Success) {
                mIsPaging = false
                mCurrentPage--
            }
            // Only this observer drives paging: on Success, mIsPaging is cleared before the rows
            // are added, so the next scroll to the bottom may ask for the following page.
            when (it) {
                is NetworkResponse.Success -> {
                    showAndHideProgress(false)
                    mIsPaging = false
                    // The page count comes only from meta; a response without meta leaves
                    // mLastPage at 1 and attaches no scroll listener, so no later pages are
                    // requested.
                    if (it.body?.meta != null) setPagination(it.body?.meta!!.last_page)
                    onGetMyBanksAccount(it.body?.data!!)
                }
                is NetworkResponse.ApiError -> {
                    showAndHideProgress(false)
                    // Server errors pass the response message and status code, while network and
                    // unknown failures pass their error in other argument slots.
                    CommonUtil.handleAllKindOfExceptions(
                        mContext,
                        message = it.body?.message,
                        code = it.code
                    )
                }

                is NetworkResponse.Loading -> {
                    showAndHideProgress(true)
                }
                is NetworkResponse.NetworkError -> {
                    showAndHideProgress(false)
                    CommonUtil.handleAllKindOfExceptions(
                        mContext,
                        null,
                        it.error,
                        null,
                        null
                    )
                }
                is NetworkResponse.UnknownError -> {
                    showAndHideProgress(false)
                    CommonUtil.handleAllKindOfExceptions(
                        mContext,
                        it.error,
                        null,
                        null,
                        null
                    )
                }
            }
        }
        // A created account goes to the top of the list, and the empty text is swapped for the
        // list if the list was hidden.
        viewModel.addBankAccount.observe(this) {
            when (it) {
                is NetworkResponse.Success -> {
                    showAndHideProgress(false)
                    CommonUtil.makeSuccessToast(
                        mContext,
                        getString(R.string.account_added_successfully)
                    )
                    if (findViewById<RecyclerView>(R.id.rvIbans).visibility == View.GONE) {
                        findViewById<RecyclerView>(R.id.rvIbans).visibility = View.VISIBLE
                        findViewById<AppCompatTextView>(R.id.tvemptyIbans).visibility = View.GONE
                    }
                    // Inserting at index 0 shifts every row down, and a full refresh follows
                    // rather than a range insert.
                    mBanks.add(0, it.body.data)
                    // Keeps up to mBanks.size off-screen rows cached.
                    findViewById<RecyclerView>(R.id.rvIbans).setItemViewCacheSize(mBanks.size)
                    mAdapter.notifyDataSetChanged()
                }
                is NetworkResponse.ApiError -> {
                    showAndHideProgress(false)
                    CommonUtil.handleAllKindOfExceptions(
                        mContext,
                        message = it.body?.message,
                        code = it.code
                    )
                }

                is NetworkResponse.Loading -> {
                    showAndHideProgress(true)
                }
                is NetworkResponse.NetworkError -> {
                    showAndHideProgress(false)
                    CommonUtil.handleAllKindOfExceptions(
                        mContext,
                        null,
                        it.error,
                        null,
                        null
                    )
                }
                is NetworkResponse.UnknownError -> {
                    showAndHideProgress(false)
                    CommonUtil.handleAllKindOfExceptions(
                        mContext,
                        it.error,
                        null,
                        null,
                        null
                    )
                }
            }
        }
        // A successful withdrawal shows a toast and closes the screen; failures leave it open for
        // another try.
        viewModel.withdrawal.observe(this)
        {
            when (it) {
                is NetworkResponse.Success -> {
                    showAndHideProgress(false)
                    CommonUtil.makeSuccessToast(
                        mContext,
                        getString(R.string.withdrawal_successfully)
                    )
                    finish()
                }
                is NetworkResponse.ApiError -> {
                    showAndHideProgress(false)
                    CommonUtil.handleAllKindOfExceptions(
                        mContext,
                        message = it.body?.message,
                        code = it.code
                    )
                }

                is NetworkResponse.Loading -> {
                    showAndHideProgress(true)
                }
                is NetworkResponse.NetworkError -> {
                    showAndHideProgress(false)
                    CommonUtil.handleAllKindOfExceptions(
                        mContext,
                        null,
                        it.error,
                        null,
                        null
                    )
                }
                is NetworkResponse.UnknownError -> {
                    showAndHideProgress(false)
                    CommonUtil.handleAllKindOfExceptions(
                        mContext,
                        it.error,
                        null,
                        null,
                        null
                    )
                }
            }
        }
    }

    /**
     * An empty response switches to the empty text and leaves mBanks as it is.
     */
    private fun onGetMyBanksAccount(banks: ArrayList<bankAccountsResponse.bank_account>) {
        if (banks.isNotEmpty()) {
            findViewById<RecyclerView>(R.id.rvIbans).visibility = View.VISIBLE
            findViewById<AppCompatTextView>(R.id.tvemptyIbans).visibility = View.GONE
            // The insertion start is read before any page-1 clear. It is 0 for an empty list; with
            // 10 rows it is 10.
            val lastListSize = if (mBanks.isNotEmpty()) {
                mBanks.size
            } else {
                0
            }
            // Page 1 replaces the list, and later pages are appended after the rows already shown:
            // with 10 rows and a 10-row page 2, rows 10 to 19 are reported as inserted.
            if (mCurrentPage == 1) {
                mBanks.clear()
            }
            mBanks.addAll(banks)
            findViewById<RecyclerView>(R.id.rvIbans).setItemViewCacheSize(mBanks.size)
            mAdapter.notifyItemRangeInserted(lastListSize, banks.size)
        } else {
            findViewById<RecyclerView>(R.id.rvIbans).visibility = View.GONE
            findViewById<AppCompatTextView>(R.id.tvemptyIbans).visibility = View.VISIBLE
        }
    }

    /**
     * Stores the total page count and, on the first page only, attaches the scroll listener that
     * loads later pages.
     */
    private fun setPagination(last_page: Int) {
        mLastPage = last_page
        // One listener for all pages: it is added when the first page arrives.
        if (mCurrentPage == 1) findViewById<RecyclerView>(R.id.rvIbans).addOnScrollListener(object :
            RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // Index of the last row fully on screen, or -1 when none is.
                var lastPosition = mLayoutManager.findLastCompletelyVisibleItemPosition()
                // A new page is requested only when no page is on its way, the last fully visible
                // row is the last row in the adapter and more pages remain. The page is incremented
                // before the request, so on page 1 of 3 this asks for page 2.
                if (!mIsPaging && lastPosition >= mLayoutManager.itemCount - 1 && mCurrentPage < mLastPage) {
                    // Set before the request, so later scroll events in the same gesture skip this
                    // block.
                    mIsPaging = true
                    //Calling API to get the next page of bank accounts
                    viewModel.setStateEvent(
                        WalletStateIntent.GetMyBankAccounts(
                            mSharedPrefManager.bearerToken, ++mCurrentPage
                        )
                    )
                }
            }
        })
    }

    private fun setOnClicks() {
        // Opens AddIbanSheet with this activity as its listener.
        findViewById<AppCompatButton>(R.id.btnAddIban).setOnClickListener {
            AddIbanSheet(mContext, this).show()
        }
        findViewById<AppCompatButton>(R.id.btnConfirmWithdraw).setOnClickListener {
            // Checks run in order: a readable amount, then a selected account, then the balance.
            // With a balance of 50.0, entering 60 shows not_valid_amount, 50 passes because the
            // compare is strictly less-than, and text such as "abc" fails the first check.
            if (findViewById<AppCompatEditText>(R.id.etValue).text!!.trim().toString().toDoubleOrNull() == null)
                findViewById<AppCompatEditText>(R.id.etValue).error =
                    getString(R.string.please_add_withdraw_amount)
            else if (mSelectedBankAccount == null) {
                CommonUtil.makeSuccessToast(mContext, getString(R.string.please_select_bank_account))
            } else if (currentWallet < findViewById<AppCompatEditText>(R.id.etValue).text.toString().toDouble()) {
                findViewById<AppCompatEditText>(R.id.etValue).error =
                    getString(R.string.not_valid_amount)
            } else {
                // The request carries the field text as typed, not the parsed number, together
                // with the selected account's id.
                viewModel.setStateEvent(
                    WalletStateIntent.Withdrawal(
                        mSharedPrefManager.bearerToken,
                        WithdrawalRequest(
                            findViewById<AppCompatEditText>(R.id.etValue).text.toString(),
                            mSelectedBankAccount!!.id
                        )
                    )
                )
            }

        }
    }

    /**
     * All three observers share this one overlay: Loading from any call shows it, and any finished
     * call hides it.
     */
    private fun showAndHideProgress(show: Boolean) {
        if (show) {
            findViewById<RelativeLayout>(R.id.loadingContainerWithdrawal).visibility = View.VISIBLE
        } else {
            findViewById<RelativeLayout>(R.id.loadingContainerWithdrawal).visibility = View.GONE
        }
    }
}
