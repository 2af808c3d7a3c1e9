/*
 * Lets a user set a new password once a reset code has been checked, then sends them to login. The
 * verify code, phone and phone code come in as Intent extras that the companion starter writes. A
 * tap on the save button runs local checks, then builds a reset request and gives it to the shared
 * AuthViewModel. The observer on the view model's user LiveData drives the screen: it shows a
 * spinner while loading, reports errors, or moves to login on success.
 */
package com.zaltano.driver.ui.authentication.forgetPassword

import android.content.Intent
import android.view.View
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import com.zaltano.driver.R
import com.zaltano.driver.models.user.requests.ResetPasswordRequest
import com.zaltano.driver.network.remote.NetworkResponse
import com.zaltano.driver.ui.authentication.AuthStateIntent
import com.zaltano.driver.ui.authentication.AuthViewModel
import com.zaltano.driver.ui.authentication.login.LoginActivity
import com.zaltano.driver.utils.CommonUtil
import com.zaltano.driver.base.ParentActivity
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.android.synthetic.main.activity_confirm_new_password.*

@AndroidEntryPoint(ParentActivity::class)
class ConfirmNewPasswordActivity : Hilt_ConfirmNewPasswordActivity() {

    // Each extra is read on first use and becomes an empty string if it is missing, so the request
    // never holds null.
    private val mVerifyCode by lazy {
        intent.getStringExtra("verify_code") ?: ""
    }
    private val mPhone by lazy {
        intent.getStringExtra("phone") ?: ""
    }
    private val mPhoneCode by lazy {
        intent.getStringExtra("phone_code") ?: ""
    }
    private val viewModel: AuthViewModel by viewModels()

    override fun getLayoutResource(): Int = R.layout.activity_confirm_new_password
    override fun initializeComponents() {
        setOnClicks()
        setObservers()
    }

    override fun getToolbar(): Toolbar? = null
    override fun isEnableBack(): Boolean = false

    private fun setOnClicks() {
        btnSaveNewPassword.setOnClickListener {
            if(isValid()) {
                val request =
                        ResetPasswordRequest(mVerifyCode, mPhoneCode, mPhone, et_reg_password2.text.toString())
                viewModel.setStateEvent(AuthStateIntent.ResetPassword(request))
            }
        }
    }
    private fun setObservers(){
        viewModel.user.observe(this) { res ->
            when (res) {
                is NetworkResponse.Success -> {
                    showAndHideProgress(false)
                    CommonUtil.makeSuccessToast(mContext,getString(R.string.password_changed_success))
                    // finishAffinity then closes every activity in this task, so Back cannot
                    // reopen the reset flow after the password has changed.
                    LoginActivity.startActivity(mContext as AppCompatActivity)
                    finishAffinity()
                }
                is NetworkResponse.ApiError -> {
                    showAndHideProgress(false)
                    // For API errors, the server's message and HTTP code go in the fourth and
                    // fifth arguments. Network and unknown errors pass their exception in the
                    // third or second argument instead.
                    CommonUtil.handleAllKindOfExceptions(
                            mContext,
                            null,
                            null,
                            res.body.message,
                            res.code
                    )
                }
                is NetworkResponse.Loading -> {
                    // Hiding the button while loading also blocks a second submit until a result
                    // arrives.
                    showAndHideProgress(true)
                }
                is NetworkResponse.NetworkError -> {
                    showAndHideProgress(false)
                    CommonUtil.handleAllKindOfExceptions(
                            mContext,
                            null,
                            res.error,
                            null,
                            null
                    )
                }
                is NetworkResponse.UnknownError -> {
                    showAndHideProgress(false)
                    CommonUtil.handleAllKindOfExceptions(
                            mContext,
                            res.error,
                            null,
                            null,
                            null
                    )
                }
            }
        }
    }
    private fun isValid(): Boolean {
        // The first failing check wins, so only one field shows an error at a time. Emptiness is
        // tested after trimming, but the match test compares raw text. For example, "abc" and "abc
        // " pass both emptiness checks, then fail on the third branch with an error on the confirm
        // field.
        return when {
            et_reg_password1.text.toString().trim().isEmpty() -> {
                et_reg_password1.error = getString(R.string.please_enter_password)
                false
            }
            et_reg_password2.text.toString().trim().isEmpty() -> {
                et_reg_password2.error = getString(R.string.please_confirm_password)
                false
            }
            et_reg_password2.text.toString() != et_reg_password1.text.toString() -> {
                et_reg_password2.error = getString(R.string.your_passwords_not_equivalent)
                false
            }
            else -> {true}
        }
    }


    // The button and the spinner are always shown in turn, never both at once.
    private fun showAndHideProgress(show: Boolean) {
        if (show) {
            btnSaveNewPassword.visibility = View.GONE
            spinKit_confirm_new_password.visibility = View.VISIBLE
        } else {
            btnSaveNewPassword.visibility = View.VISIBLE
            spinKit_confirm_new_password.visibility = View.GONE
        }

    }

    companion object {
        fun startActivity(
            current: AppCompatActivity
            , verifyCode: String
            , phone: String
            , phoneCode: String
        ) {
            // These extra keys must match the ones read by the lazy fields above, or the values
            // arrive as empty strings.
            current.startActivity(
                    Intent(current, ConfirmNewPasswordActivity::class.java).putExtra(
                            "verify_code",
                            verifyCode
                    ).putExtra("phone", phone).putExtra("phone_code", phoneCode))
        }
    }
}
