/*
 * Shows the driver's wallet balance. initializeComponents asks ProfileViewModel for the profile
 * with the stored bearer token and observes profile for the result. While the response is Loading,
 * a loading container is shown. On success, onGetProfile rounds total_wallet to two decimals,
 * shows it with the currency label, and sets up the button that opens WithdrawalActivity with that
 * amount. Error states hide the container and hand their details to
 * CommonUtil.handleAllKindOfExceptions.
 */
package com.zaltano.driver.ui.profile.wallet

import android.content.Intent
import android.view.View
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.Toolbar
import android.widget.RelativeLayout

import com.zaltano.driver.R
import com.zaltano.driver.models.user.UserResponse
import com.zaltano.driver.network.remote.NetworkResponse
import com.zaltano.driver.ui.profile.ProfileStateIntent
import com.zaltano.driver.ui.profile.ProfileViewModel
import com.zaltano.driver.utils.CommonUtil

import com.zaltano.driver.base.ParentActivity
import dagger.hilt.android.AndroidEntryPoint

import java.math.BigDecimal
import java.math.RoundingMode

@AndroidEntryPoint(ParentActivity::class)
class WalletActivity: Hilt_WalletActivity() {

    private val viewModel: ProfileViewModel by viewModels()

    companion object {
        // Takes no extras, because the balance is fetched when the screen starts, in
        // initializeComponents.
        fun startActivity(current: AppCompatActivity) {
            current.startActivity(Intent(current, WalletActivity::class.java))
        }
    }

    override fun getToolbar(): Toolbar {
        return findViewById<Toolbar>(R.id.toolbarTransparent)
    }

    override fun initializeComponents() {
        findViewById<AppCompatTextView>(R.id.tvTitle).text = getString(R.string.wallet)

        viewModel.setStateEvent(ProfileStateIntent.GetProfile(mSharedPrefManager.bearerToken))
        setupObservers()

    }

    private fun setupObservers() {
        viewModel.profile.observe(this, {
            when (it) {
                is NetworkResponse.Success -> {
                    showAndHideProgress(false)
                    // Only Success reaches onGetProfile, so after any error the balance text and
                    // the withdrawal button stay unset.
                    onGetProfile(it.body)
                }
                is NetworkResponse.ApiError -> {
                    showAndHideProgress(false)
                    CommonUtil.handleAllKindOfExceptions(
                        mContext,
                        unknownError = null,
                        networkError = null,
                        message = it.body.message,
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
                        networkError = it.error,
                        unknownError = null,
                        message = null,
                        code = null
                    )
                }
                is NetworkResponse.UnknownError -> {
                    showAndHideProgress(false)

                    CommonUtil.handleAllKindOfExceptions(
                        mContext,
                        unknownError = it.error,
                        networkError = null,
                        message = null,
                        code = null
                    )
                }
            }
        })
    }


    private fun onGetProfile(user: UserResponse) {
        if(user.data != null) {
            // setScale(2, HALF_EVEN) rounds ties to the even digit: 10.125 becomes 10.12, 10.375
            // becomes 10.38, and 12.5 becomes 12.50, so the label always shows exactly two
            // decimals.
            val valueWallet = BigDecimal(user.data.total_wallet).setScale(2, RoundingMode.HALF_EVEN)
            findViewById<AppCompatTextView>(R.id.tvWalletSallary).text = valueWallet.toString() + " " + getString(R.string.sar)

            // The listener is set only when data is present, and each later success replaces it.
            // The withdrawal screen therefore gets the rounded amount last shown, not the raw
            // total.
            findViewById<AppCompatTextView>(R.id.btnAddBalance).setOnClickListener {
                WithdrawalActivity.startActivity(
                    mContext as AppCompatActivity,
                    valueWallet.toDouble()
                )
            }
        }
    }


    /**
     * Every non-Loading branch calls this with false, so the loading container never stays visible
     * after a response.
     */
    private fun showAndHideProgress(show: Boolean) {
        if (show)
            findViewById<RelativeLayout>(R.id.loadingContainerWallet).visibility = View.VISIBLE
        else
            findViewById<RelativeLayout>(R.id.loadingContainerWallet).visibility = View.GONE
    }
    override fun getLayoutResource(): Int {
        return R.layout.activity_wallet
    }

    override fun isEnableBack(): Boolean {
        return true
    }



}
