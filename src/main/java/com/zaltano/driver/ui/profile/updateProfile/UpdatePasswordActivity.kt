/*
 * Lets the driver change the account password. A button click checks three password fields, then
 * sends an UpdatePassword intent to AuthViewModel with the stored bearer token. The observer on
 * updatePassword handles each NetworkResponse state: Loading swaps the submit button for a
 * spinner, success shows a toast and closes the screen, and every error state brings the button
 * back and passes the details to CommonUtil.handleAllKindOfExceptions. Both the handler and the
 * observer look up views by id, so the layout returned by getLayoutResource must contain those
 * ids.
 */
package com.zaltano.driver.ui.profile.updateProfile

import android.content.Intent
import android.view.View
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.Toolbar

import com.github.ybq.android.spinkit.SpinKitView
import com.zaltano.driver.R
import com.zaltano.driver.network.remote.NetworkResponse
import com.zaltano.driver.ui.authentication.AuthStateIntent
import com.zaltano.driver.ui.authentication.AuthViewModel
import com.zaltano.driver.utils.CommonUtil

import com.zaltano.driver.base.ParentActivity
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint(ParentActivity::class)
class UpdatePasswordActivity : Hilt_UpdatePasswordActivity() {
    private val viewModel: AuthViewModel by viewModels()

    companion object {
        // Takes no extras, because the token is read from mSharedPrefManager only when the submit
        // button is tapped.
        fun startActivity(current: AppCompatActivity) {
            current.startActivity(
                Intent(
                    current,
                    UpdatePasswordActivity::class.java
                )
            )
        }
    }

    override fun getToolbar(): Toolbar {
        return findViewById<Toolbar>(R.id.toolbarTitle)
    }

    /**
     * Sets the toolbar title, then wires the submit click and the response observer.
     */
    override fun initializeComponents() {
        findViewById<AppCompatTextView>(R.id.tvToolbarTitle).text = getString(R.string.update_password)

        setOnClicks()
        setObservers()
    }

    private fun setOnClicks() {
        findViewById<AppCompatButton>(R.id.btnUpdateNewPassword).setOnClickListener {
            if (isValid()) {
                // Runs only after isValid passes. The request sends the old password
                // (etRegPassword11) and the confirmation field (etRegPassword2), which isValid has
                // already required to match etRegPassword1 exactly.
                viewModel.setStateEvent(
                    AuthStateIntent.UpdatePassword(
                        mSharedPrefManager.bearerToken,
                        findViewById<AppCompatEditText>(R.id.etRegPassword11).text.toString(),
                        findViewById<AppCompatEditText>(R.id.etRegPassword2).text.toString()
                    )
                )
            }
        }
    }

    private fun setObservers() {
        // Each branch sets the progress state first, so the button is hidden only while a request
        // is Loading and comes back for every other outcome.
        viewModel.updatePassword.observe(this, {
            when (it) {
                is NetworkResponse.Success -> {
                    showAndHideProgress(false)
                    CommonUtil.makeSuccessToast(
                        mContext,
                        getString(R.string.password_changed_success)
                    )
                    // Closes this screen after the success toast, returning to the activity that
                    // started it.
                    finish()
                }
                is NetworkResponse.ApiError -> {
                    showAndHideProgress(false)
                    // An API error passes the server message and the response code, while the
                    // other error branches pass only the error they carry.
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

    /**
     * Checks the fields in order and stops at the first failure, setting the error text on that
     * field only, so one tap reports one problem. Emptiness is tested on trimmed text, so a field
     * holding only spaces counts as empty. The match check uses untrimmed text, so "abc" against
     * "abc " fails with the not-equivalent error.
     */
    private fun isValid(): Boolean {
        if (findViewById<AppCompatEditText>(R.id.etRegPassword11).text.toString().trim().isEmpty()) {
            findViewById<AppCompatEditText>(R.id.etRegPassword11).error =
                getString(R.string.please_add_old_password)
            return false
        } else if (findViewById<AppCompatEditText>(R.id.etRegPassword1).text.toString().trim().isEmpty()) {
            findViewById<AppCompatEditText>(R.id.etRegPassword1).error =
                getString(R.string.please_enter_password)
            return false
        } else if (findViewById<AppCompatEditText>(R.id.etRegPassword2).text.toString().trim().isEmpty()) {
            findViewById<AppCompatEditText>(R.id.etRegPassword2).error =
                getString(R.string.please_confirm_password)
            return false
        } else if (findViewById<AppCompatEditText>(R.id.etRegPassword2).text.toString() != findViewById<AppCompatEditText>(R.id.etRegPassword1).text.toString()) {
            findViewById<AppCompatEditText>(R.id.etRegPassword2).error =
                getString(R.string.your_passwords_not_equivalent)
            return false
        }
        return true
    }

    private fun showAndHideProgress(show: Boolean) {
        if (show) {
            // Hiding the button while loading also removes the only way to send a second request
            // before a response arrives.
            findViewById<AppCompatButton>(R.id.btnUpdateNewPassword).visibility = View.GONE
            findViewById<SpinKitView>(R.id.spinKitUpdateNewPassword).visibility = View.VISIBLE
        } else {
            findViewById<AppCompatButton>(R.id.btnUpdateNewPassword).visibility = View.VISIBLE
            findViewById<SpinKitView>(R.id.spinKitUpdateNewPassword).visibility = View.GONE
        }
    }


    override fun getLayoutResource(): Int {
        return R.layout.update_password_activity
    }

    override fun isEnableBack(): Boolean {
        return true
    }
}
