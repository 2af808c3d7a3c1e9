/*
 * Shows the policy text fetched through OthersViewModel on a screen that plugs into ParentActivity
 * through the overridden layout, toolbar and back-button hooks. Setup sends the PolicyApp intent
 * and then observes the policy response. A loading state shows the overlay and success writes the
 * text into textPolicy. Each error kind hides the overlay and passes its details to
 * CommonUtil.handleAllKindOfExceptions.
 */
package com.zaltano.driver.ui.profile.policy

import android.content.Intent
import android.view.View
import android.widget.RelativeLayout
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.Toolbar
import com.zaltano.driver.R
import com.zaltano.driver.models.other.PolicyResponse
import com.zaltano.driver.network.remote.NetworkResponse
import com.zaltano.driver.ui.profile.OtherStateIntent
import com.zaltano.driver.ui.profile.OthersViewModel
import com.zaltano.driver.utils.CommonUtil
import com.zaltano.driver.base.ParentActivity
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint(ParentActivity::class)
class PolicyAndUsageActivity : Hilt_PolicyAndUsageActivity() {

    private val viewModel: OthersViewModel by viewModels()
    companion object {
        // Launches the screen with a plain explicit intent and no extras, so the screen takes
        // nothing from its caller.
        fun startActivity(current: AppCompatActivity) {
            current.startActivity(Intent(current, PolicyAndUsageActivity::class.java))
        }
    }

    override fun getToolbar(): Toolbar? {
        return findViewById<Toolbar>(R.id.toolbarTransparent)
    }
    override fun initializeComponents() {
        findViewById<AppCompatTextView>(R.id.tvTitle).text = getString(R.string.policy_usage)
        viewModel.setStateEvent(OtherStateIntent.PolicyApp)
        setupObservers()
    }

    private fun setupObservers() {
        viewModel.policy.observe(this) {
            when (it) {
                is NetworkResponse.Loading -> {
                    showAndHideProgress(true)
                }
                is NetworkResponse.Success -> {
                    showAndHideProgress(false)
                    // Success assumes body.data is non-null; the !! throws a NullPointerException
                    // when it is missing.
                    onGettingInfo(it.body.data!!)
                }
                is NetworkResponse.ApiError -> {
                    showAndHideProgress(false)
                    // Server errors pass the response's message and status code, while the two
                    // branches below pass only the caught error.
                    CommonUtil.handleAllKindOfExceptions(this, message = it.body.message, code = it.code)
                }
                is NetworkResponse.NetworkError -> {
                    showAndHideProgress(false)
                    CommonUtil.handleAllKindOfExceptions(this, networkError = it.error)
                }
                is NetworkResponse.UnknownError -> {
                    showAndHideProgress(false)
                    CommonUtil.handleAllKindOfExceptions(this, unknownError = it.error)
                }
            }
        }
    }

    /**
     * Every non-loading branch calls this with false, so the overlay is hidden once any result or
     * error arrives.
     */
    private fun showAndHideProgress(show: Boolean) {
        if (show) {
            findViewById<RelativeLayout>(R.id.loadingContainerPolicy).visibility = View.VISIBLE
        } else {
            findViewById<RelativeLayout>(R.id.loadingContainerPolicy).visibility = View.GONE
        }
    }

    private fun onGettingInfo(policy: PolicyResponse.Policy) {
        findViewById<AppCompatTextView>(R.id.textPolicy).text = policy.policy
    }

    override fun getLayoutResource(): Int {
        return R.layout.activity_policy_and_usage
    }

    override fun isEnableBack(): Boolean {
        return true
    }


}
