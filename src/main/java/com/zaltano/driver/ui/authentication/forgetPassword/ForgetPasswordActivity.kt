/*
 * Lets the user choose a country dialing code and type a phone number to request a reset code,
 * then opens the code-entry screen. initializeComponents wires the clicks and both observers, then
 * asks the shared login view model for countries. The first non-empty result fills in a default
 * country. Later loads, started by tapping the flag or the code, open a picker dialog instead;
 * mIsCountryClicked tells the two cases apart. The countries and resendCode streams are handled
 * the same way: Loading swaps the button for a spinner, each other state restores the form, errors
 * go to CommonUtil, and a resend success opens OtpActivity.
 */
package com.zaltano.driver.ui.authentication.forgetPassword

import android.app.Dialog
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.zaltano.driver.R
import com.zaltano.driver.models.countries.CountryModel
import com.zaltano.driver.network.remote.NetworkResponse
import com.zaltano.driver.ui.authentication.login.CountriesAdapter
import com.zaltano.driver.ui.authentication.login.LoginActivity
import com.zaltano.driver.ui.authentication.login.LoginStateIntent
import com.zaltano.driver.ui.authentication.login.LoginViewModel
import com.zaltano.driver.ui.authentication.otp.OtpActivity
import com.zaltano.driver.base.ParentActivity
import com.zaltano.driver.utils.CommonUtil
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.android.synthetic.main.activity_forget_password.*

@AndroidEntryPoint(ParentActivity::class)
class ForgetPasswordActivity : Hilt_ForgetPasswordActivity() {
    companion object {
        fun startActivity(current: AppCompatActivity) {
            current.startActivity(Intent(current, ForgetPasswordActivity::class.java))
        }
    }

    // The activity-scoped LoginViewModel is used here only for its countries list and its
    // resend-code request.
    private val viewModel: LoginViewModel by viewModels()
    // Stays unset until a countries result or a tap in the picker assigns it, which is why the
    // submit handler and the dialog's confirm button both check isInitialized before reading it.
    private lateinit var mCountry: CountryModel
    // Set by a tap and cleared when the next non-empty result arrives, so that one result opens
    // the picker rather than overwriting the chosen country with the default.
    private var mIsCountryClicked = false

    override fun getLayoutResource(): Int {
        return R.layout.activity_forget_password
    }

    override fun isEnableBack(): Boolean {
        return false
    }

    override fun getToolbar(): Toolbar? {
        return null
    }

    override fun initializeComponents() {
        setUpOnClicks()
        setUpObserver()
        // The flag is still false here, so this first result only supplies the default country.
        viewModel.setStateEvent(LoginStateIntent.GetCountries)
        // Tapping either the flag image or the code text reloads the list, because the picker is
        // built from a fresh response each time.
        ivCountryCodeForget.setOnClickListener {
            mIsCountryClicked = true
            viewModel.setStateEvent(LoginStateIntent.GetCountries)
        }
        tvCountryCodeForget.setOnClickListener {
            mIsCountryClicked = true
            viewModel.setStateEvent(LoginStateIntent.GetCountries)
        }
    }

    private fun setUpObserver() {
        viewModel.countries.observe(this, { response ->
            when (response) {
                is NetworkResponse.Success -> {
                    showAndHideProgress(false)
                    onGetCountries(response.body.data)
                }
                is NetworkResponse.ApiError -> {
                    showAndHideProgress(false)
                    CommonUtil.handleAllKindOfExceptions(
                        mContext,
                        null,
                        null,
                        response.body.message,
                        response.code
                    )
                }
                is NetworkResponse.NetworkError -> {
                    showAndHideProgress(false)
                    CommonUtil.handleAllKindOfExceptions(mContext, null, response.error, null, null)
                }
                is NetworkResponse.UnknownError -> {
                    showAndHideProgress(false)
                    CommonUtil.handleAllKindOfExceptions(mContext, response.error, null, null, null)
                }
                is NetworkResponse.Loading -> showAndHideProgress(true)
            }
        })

        viewModel.resendCode.observe(this, { response ->
            when (response) {
                is NetworkResponse.Success -> {
                    showAndHideProgress(false)
                    // The mode string "forget", the number and the code of the current mCountry
                    // are passed on. The number is read from the field at response time.
                    OtpActivity.startActivity(
                        mContext as AppCompatActivity, "forget",
                        phoneEtLogin.text.toString(), mCountry.phonecode!!
                    )
                }
                is NetworkResponse.ApiError -> {
                    showAndHideProgress(false)
                    CommonUtil.handleAllKindOfExceptions(
                        mContext,
                        null,
                        null,
                        response.body.message,
                        response.code
                    )
                }
                is NetworkResponse.NetworkError -> {
                    showAndHideProgress(false)
                    CommonUtil.handleAllKindOfExceptions(mContext, null, response.error, null, null)
                }
                is NetworkResponse.UnknownError -> {
                    showAndHideProgress(false)
                    CommonUtil.handleAllKindOfExceptions(mContext, response.error, null, null, null)
                }
                is NetworkResponse.Loading -> showAndHideProgress(true)
            }
        })
    }

    private fun setUpOnClicks() {
        btnForget.setOnClickListener {
            // The checks run in this order: an empty number first, then a missing country. Only
            // emptiness is tested, so a number made of spaces is still sent.
            if (phoneEtLogin.text.toString().isEmpty()) {
                phoneEtLogin.error = getString(R.string.please_enter_valid_phone)
            } else if (!::mCountry.isInitialized) {
                tvCountryCodeForget.error = getString(R.string.please_select_country_code)
            } else {
                // The !! throws if the chosen country has a null phonecode.
                viewModel.setStateEvent(
                    LoginStateIntent.ClientResendCode(
                        mCountry.phonecode!!,
                        phoneEtLogin.text.toString()
                    )
                )
            }
        }
        loginTv.setOnClickListener {
            LoginActivity.startActivity(mContext as AppCompatActivity)
        }
    }

    private fun onGetCountries(countries: ArrayList<CountryModel>?) {
        // A null or empty list is ignored and mIsCountryClicked keeps its value.
        if (!countries.isNullOrEmpty()) {
            if (mIsCountryClicked) {
                // The flag is cleared before the dialog opens, so a later load without a tap falls
                // back to setting the default.
                mIsCountryClicked = false
                showCountriesDialog(countries)
            } else {
                // The default is the first country in the list. The placeholder shows while its
                // flag loads or if the load fails.
                mCountry = countries.first()
                Glide.with(this)
                    .load(mCountry.flag)
                    .placeholder(R.drawable.ic_saudi_arabia)
                    .into(ivCountryCodeForget)
                tvCountryCodeForget.text = mCountry.phonecode
            }
        }
    }

    private fun showCountriesDialog(countries: ArrayList<CountryModel>) {
        val countriesDialog = Dialog(mContext)
        countriesDialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        countriesDialog.setCancelable(true)
        countriesDialog.setContentView(R.layout.dialog_countries)
        countriesDialog.window?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        );
        countriesDialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        countriesDialog.window?.setGravity(Gravity.CENTER)
        // A tap on a row changes mCountry right away. Confirm only closes the dialog and refreshes
        // the flag and the code text, so a selection made before the dialog is cancelled is still
        // used by the next submit.
        countriesDialog.findViewById<RecyclerView>(R.id.rvCountries).adapter =
            CountriesAdapter(mContext, countries, object : CountriesAdapter.OnCountryListener {
                override fun onCountryClicked(country: CountryModel) {
                    mCountry = country
                }
            })
        countriesDialog.findViewById<AppCompatButton>(R.id.btnCountriesConfirm).setOnClickListener {
            countriesDialog.dismiss()
            // The dialog closes first. Nothing is drawn if no default was loaded and no row was
            // tapped, because reading the lateinit would throw.
            if (!::mCountry.isInitialized) return@setOnClickListener
            Glide.with(mContext)
                .load(mCountry.flag)
                .placeholder(R.drawable.ic_saudi_arabia)
                .into(ivCountryCodeForget)
            tvCountryCodeForget.text = mCountry.phonecode
        }
        countriesDialog.show()
    }

    // The button is hidden while the spinner shows, so a second request can't be submitted while
    // one is loading, and the number stays the one the code screen gets.
    private fun showAndHideProgress(show: Boolean) {
        if (show) {
            btnForget.visibility = View.GONE
            spinKitForgetPassword.visibility = View.VISIBLE
            phoneEtLogin.isEnabled = false
        } else {
            // Every non-loading branch of both observers calls this with false, so the button and
            // the phone field come back after any success or error.
            btnForget.visibility = View.VISIBLE
            spinKitForgetPassword.visibility = View.GONE
            phoneEtLogin.isEnabled = true
        }
    }

}
