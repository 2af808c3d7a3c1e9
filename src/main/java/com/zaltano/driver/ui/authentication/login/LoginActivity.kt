/*
 * Runs the driver login screen: it loads a country list through LoginViewModel, lets the user pick
 * a dialling code, checks the phone and password fields, fetches a Firebase messaging token, and
 * then sends a LoginRequest that also carries the location saved in shared preferences. Two
 * LiveData observers, one for countries and one for the user, both drive showAndHideProgress. The
 * mIsCountryClicked and mIsLoginClicked flags decide what a countries result does and which
 * progress indicator is toggled. onLogin sends a successful response to OTP, registration, a toast
 * or the main screen. Location is requested on each onStart and again when a result comes back
 * without GPS, a location or permission.
 */
package com.zaltano.driver.ui.authentication.login

import android.content.Intent
import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.text.Editable
import android.view.Gravity
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.RelativeLayout
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.github.ybq.android.spinkit.SpinKitView
import com.google.android.gms.maps.model.LatLng
import com.google.firebase.messaging.FirebaseMessaging
import com.zaltano.driver.R
import com.zaltano.driver.base.OnGettingLocationResult
import com.zaltano.driver.listners.OnSignInBottomSheetClickedListener
import com.zaltano.driver.listners.OnTextChangeListener
import com.zaltano.driver.models.countries.CountryModel
import com.zaltano.driver.models.user.FirstSignUpResponse
import com.zaltano.driver.models.user.UserResponse
import com.zaltano.driver.models.user.requests.LoginRequest
import com.zaltano.driver.network.remote.NetworkResponse
import com.zaltano.driver.ui.MainActivity
import com.zaltano.driver.ui.authentication.forgetPassword.ForgetPasswordActivity
import com.zaltano.driver.ui.authentication.otp.OtpActivity
import com.zaltano.driver.ui.authentication.register.RegisterActivity
import com.zaltano.driver.ui.authentication.sheet.SignInBottomSheet
import com.zaltano.driver.utils.CommonUtil
import com.zaltano.driver.utils.ExtensionFunctionViews
import com.zaltano.driver.utils.TextWatcherListener
import com.zaltano.driver.utils.inAppUpdate.InAppUpdate
import com.zaltano.driver.base.LocationActivity
import dagger.hilt.android.AndroidEntryPoint

/**
 * Hilt generates Hilt_LoginActivity as a subclass of LocationActivity, so this activity inherits
 * the base members it overrides below, such as layoutResource, mSharedPrefManager and
 * getCurrentLocationWithPermission.
 */
@AndroidEntryPoint(LocationActivity::class)
class LoginActivity : Hilt_LoginActivity(),
    OnSignInBottomSheetClickedListener,
    OnTextChangeListener, OnGettingLocationResult {
    //data
    private var mCountry: CountryModel? = null
    private val viewModel: LoginViewModel by viewModels()
    /**
     * When true, the next successful countries response opens the picker dialog instead of
     * selecting the first country by default. onGetCountries clears it.
     */
    private var mIsCountryClicked: Boolean=false
    /**
     * True from the moment a login request is sent until progress is next hidden. While it is set,
     * progress swaps the login button for a spinner instead of showing the full-screen overlay.
     */
    private var mIsLoginClicked: Boolean=false
    /**
     * Assigned only at the end of initializeComponents. onActivityResult, onResume and onDestroy
     * all call into it, so initializeComponents must have run before any of them.
     */
    private lateinit var inAppUpdate: InAppUpdate

    override val layoutResource: Int get() = R.layout.activity_login

    override val toolbar: Toolbar? get() = null

    /**
     * Hands this activity to the base class as the OnGettingLocationResult callback.
     */
    override val mListener: OnGettingLocationResult get() = this

    override fun isEnableBack(): Boolean = false

    /**
     * The first GetCountries intent is sent while mIsCountryClicked is still false, so its result
     * sets a default country rather than opening the dialog.
     */
    override fun initializeComponents() {
        findViewById<AppCompatEditText>(R.id.etLoginMobile).addTextChangedListener(TextWatcherListener(this))
        findViewById<AppCompatEditText>(R.id.etLoginPassword).addTextChangedListener(TextWatcherListener(this))
        // Stored before any login so that getDeviceType returns this value when the request is
        // built.
        mSharedPrefManager.setDeviceType("android")
        setupObservers()
        setupClicks()
        viewModel.setStateEvent(LoginStateIntent.GetCountries)
        inAppUpdate = InAppUpdate(this)

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        inAppUpdate.onActivityResult(requestCode, resultCode, data)
    }
    override fun onResume() {
        super.onResume()
        inAppUpdate.onResume()
    }
    override fun onDestroy() {
        super.onDestroy()
        inAppUpdate.onDestroy()
    }

    private fun setupClicks() {
        // Fetches the country list again on every tap. The flag routes the result to
        // showCountriesDialog.
        findViewById<LinearLayoutCompat>(R.id.linLoginCountry).setOnClickListener {
            mIsCountryClicked = true
            viewModel.setStateEvent(LoginStateIntent.GetCountries)
        }

        findViewById<AppCompatButton>(R.id.btnLogin).setOnClickListener {
            if (isValid()) {
                // Getting the token is asynchronous, and only a success listener is attached. The
                // request goes out only when a non-null token arrives, and that token is saved
                // first so getDeviceToken returns it.
                FirebaseMessaging.getInstance().token.addOnSuccessListener { token: String? ->
                    if (token != null) {
                        // Set just before the Login intent so that the user observer's Loading
                        // state shows the button spinner instead of the overlay.
                        mIsLoginClicked = true
                        mSharedPrefManager.setDeviceToken(token)
                        // isValid has already required a non-null mCountry and non-blank fields.
                        // Phone and password are trimmed, and lat and lng are the saved location
                        // turned into strings.
                        val loginRequest = LoginRequest(
                            phonecode = mCountry!!.phonecode,
                            phone = findViewById<AppCompatEditText>(R.id.etLoginMobile).text.toString().trim(),
                            password = findViewById<AppCompatEditText>(R.id.etLoginPassword).text.toString().trim(),
                            device_token = mSharedPrefManager.getDeviceToken(),
                            type = mSharedPrefManager.getDeviceType(),
                            lat = mSharedPrefManager.getLocation().latitude.toString(),
                            lng = mSharedPrefManager.getLocation().longitude.toString(),
                            location = mSharedPrefManager.getLocationName()
                        )
                        viewModel.setStateEvent(LoginStateIntent.Login(loginRequest))
                    }
                }
            }
        }

        findViewById<AppCompatTextView>(R.id.tvLoginForgetPassword).setOnClickListener {
            ForgetPasswordActivity.startActivity(activity)
        }
        findViewById<LinearLayoutCompat>(R.id.linLoginRegister).setOnClickListener {

            SignInBottomSheet(activity, this).show()

        }
    }

    private fun setupObservers() {
        // Loading shows progress. Every other state hides it first, then either passes the list on
        // or hands the error details to CommonUtil.
        viewModel.countries.observe(this) {
            when (it) {
                is NetworkResponse.Success -> {
                    showAndHideProgress(false)
                    onGetCountries(it.body.data)
                }
                is NetworkResponse.ApiError -> {
                    showAndHideProgress(false)
                    CommonUtil.handleAllKindOfExceptions(
                        activity,
                        message = it.body.message,
                        code = it.code
                    )
                }
                is NetworkResponse.Loading -> {
                    showAndHideProgress(true)
                }
                is NetworkResponse.NetworkError -> {
                    showAndHideProgress(false)
                    CommonUtil.handleAllKindOfExceptions(activity, networkError = it.error)
                }
                is NetworkResponse.UnknownError -> {
                    showAndHideProgress(false)
                    CommonUtil.handleAllKindOfExceptions(activity, unknownError = it.error)
                }
            }
        }
        // Follows the same pattern as the countries observer, but a Success response goes to
        // onLogin.
        viewModel.user.observe(this) {
            when (it) {
                is NetworkResponse.Success -> {
                    showAndHideProgress(false)
                    onLogin(it.body)
                }
                is NetworkResponse.ApiError -> {
                    showAndHideProgress(false)
                    CommonUtil.handleAllKindOfExceptions(
                        activity,
                        message = it.body.message,
                        code = it.code
                    )

                }
                is NetworkResponse.Loading -> {
                    showAndHideProgress(true)
                }
                is NetworkResponse.NetworkError -> {
                    showAndHideProgress(false)
                    CommonUtil.handleAllKindOfExceptions(activity, networkError = it.error)
                }
                is NetworkResponse.UnknownError -> {
                    showAndHideProgress(false)
                    CommonUtil.handleAllKindOfExceptions(activity, unknownError = it.error)
                }
            }
        }
    }

    /**
     * A null or empty list changes nothing. For example, the startup load of [A, B, C] selects A,
     * shows its flag (with a placeholder while it loads) and shows A's phonecode.
     */
    private fun onGetCountries(countries: ArrayList<CountryModel>?) {
        if (!countries.isNullOrEmpty()) {
            if (mIsCountryClicked) {
                mIsCountryClicked = false
                showCountriesDialog(countries)
            } else {
                mCountry = countries.first()
                Glide.with(this).load(mCountry!!.flag).placeholder(R.drawable.ic_saudi_arabia)
                    .into(findViewById<AppCompatImageView>(R.id.ivLoginCountry))

                findViewById<AppCompatTextView>(R.id.tvLoginCountry).text = mCountry!!.phonecode
            }
        }
    }

    /**
     * Each tap in the adapter sets mCountry right away. Confirm only closes the dialog and
     * refreshes the flag and code views from whatever mCountry holds.
     */
    private fun showCountriesDialog(countries: ArrayList<CountryModel>) {
        val dialog = Dialog(activity)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setCancelable(true)
        dialog.setContentView(R.layout.dialog_countries)
        dialog.window?.setLayout(
            WindowManager.LayoutParams.MATCH_PARENT,
            WindowManager.LayoutParams.WRAP_CONTENT
        )
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.window?.setGravity(Gravity.CENTER)
        val adapter = CountriesAdapter(activity, countries, object : CountriesAdapter.OnCountryListener {
            override fun onCountryClicked(country: CountryModel) {
                mCountry = country
            }
        })
        dialog.findViewById<RecyclerView>(R.id.rvCountries).adapter = adapter

        dialog.findViewById<AppCompatButton>(R.id.btnCountriesConfirm).setOnClickListener {
            dialog.dismiss()
            // mCountry is still null here only when no default was set and nothing was tapped, so
            // the views are left as they are.
            if (mCountry == null) return@setOnClickListener
            Glide.with(activity).load(mCountry!!.flag).placeholder(R.drawable.ic_saudi_arabia)
                .into(findViewById<AppCompatImageView>(R.id.ivLoginCountry))
            findViewById<AppCompatTextView>(R.id.tvLoginCountry).text = mCountry!!.phonecode
        }
        dialog.show()
    }

    /**
     * A response with null data does nothing. The checks run in order, so dev_message is looked at
     * before ban, review or active state. For example, with is_complete_register true, no
     * dev_message, is_ban false, is_admin_accept true and is_active true, the code reaches the
     * final branch and signs the user in.
     */
    private fun onLogin(user: UserResponse?) {
        user!!.data?.let { data ->
            if (data.is_complete_register == true) {
                // A non-null dev_message sends the user to OTP with the phone, code and id taken
                // from the server response.
                if (user.dev_message != null) {
                    OtpActivity.startActivity(
                        this,
                        "sign_in",
                        data.phone!!,
                        data.phonecode!!,
                        data.id!!
                    )
                } else if (data.is_ban == true) {
                    CommonUtil.makeFailToast(this, getString(R.string.your_account_is_banned))
                } else if (data.is_admin_accept != true) {
                    CommonUtil.makeFailToast(
                        this,
                        getString(R.string.waiting_for_management_review_and_you_will_be_notified)
                    )
                } else if (data.is_active != true) {
                    // An inactive account goes to OTP with the phone the user typed and the
                    // selected country code, without an id. An empty string is used if phonecode
                    // is null.
                    OtpActivity.startActivity(
                        this,
                        "sign_in",
                        findViewById<AppCompatEditText>(R.id.etLoginMobile).text.toString().trim(),
                        mCountry!!.phonecode ?: ""
                    )

                } else {
                    mSharedPrefManager.setUserData(data)

                    // Stores the token with a "Bearer " prefix. For example, a token abc is stored
                    // as "Bearer abc".
                    mSharedPrefManager.setBearerToken(
                        String.format(
                            "Bearer %s",
                            data.token
                        )
                    )
                    mSharedPrefManager.setLoginStatus(true)
                    MainActivity.startActivity(this)
                    // Closes this activity and the ones below it in the task, so pressing back
                    // from MainActivity cannot return to the login screen.
                    finishAffinity()
                }
            } else {
                // An account with incomplete registration is sent to RegisterActivity with its id
                // and user_type, position 0 and the flag true, and a prompt toast is shown.
                val signUp = FirstSignUpResponse.FirstSignUpModel(data.id!!, data.user_type!!)
                RegisterActivity.startActivity(
                    activity,
                    0,
                    true,
                    signUp
                )
                CommonUtil.makeSuccessToast(activity, getString(R.string.please_complete_registration))
            }
        }
    }

    /**
     * There are two indicators: the button/spinner swap for a login request, and the
     * RelativeLayout overlay for everything else. Hiding in login mode clears mIsLoginClicked, so
     * later country loads use the overlay again.
     */
    private fun showAndHideProgress(show: Boolean) {
        if (show) {
            if(mIsLoginClicked) {
                findViewById<AppCompatButton>(R.id.btnLogin).visibility = View.GONE
                findViewById<SpinKitView>(R.id.skvLogin).visibility = View.VISIBLE
            }else {
                findViewById<RelativeLayout>(R.id.rel).visibility = View.VISIBLE
            }
        } else {
            if(mIsLoginClicked) {
                findViewById<AppCompatButton>(R.id.btnLogin).visibility = View.VISIBLE
                findViewById<SpinKitView>(R.id.skvLogin).visibility = View.GONE
                mIsLoginClicked =false
            }else {
                findViewById<RelativeLayout>(R.id.rel).visibility = View.GONE
            }
        }
    }

    /**
     * Checks run in order and only the first failure is reported, as a toast or a field error. A
     * field holding only spaces counts as empty because of trim.
     */
    private fun isValid(): Boolean {
        return if (mCountry == null) {
            CommonUtil.makeFailToast(this, getString(R.string.please_choose_country_first))
            false
        } else if (findViewById<AppCompatEditText>(R.id.etLoginMobile).text.toString().trim().isEmpty()) {
            findViewById<AppCompatEditText>(R.id.etLoginMobile)
                .error = getString(R.string.please_write_your_mobile_here)
            false
        } else if (findViewById<AppCompatEditText>(R.id.etLoginPassword).text.toString().trim().isEmpty()) {
            findViewById<AppCompatEditText>(R.id.etLoginPassword)
                .error = getString(R.string.please_write_your_password_here)
            false
        } else {
            true
        }
    }

    ///implements from other interface

    override fun onSignInBottomSheetClicked(position: Int?) {
        // Opens registration at the position chosen in the bottom sheet, with the flag false and
        // no sign-up data.
        RegisterActivity.startActivity(activity, position!!, false, null)
    }

    /**
     * Any text change in either field refreshes the backgrounds of both the mobile field and the
     * password container.
     */
    override fun onTextChangeListener(text: String?, position: Int?, editable: Editable?) {
        ExtensionFunctionViews.changeBackgroundColored(
            findViewById<AppCompatEditText>(R.id.etLoginMobile),
            activity
        )
        ExtensionFunctionViews.changeBackgroundColored(
            findViewById<LinearLayoutCompat>(R.id.llPasswordLogin),
            findViewById<AppCompatEditText>(R.id.etLoginPassword),
            activity
        )
    }
    override fun onGettingLocationResult(isGps: Boolean, location: LatLng?, isPermission: Boolean?) {
        // Asks for location again when GPS is off or no location arrived. isPermission is read
        // only when both of those checks pass.
        if (!isGps || location == null || !isPermission!!) {
            getCurrentLocationWithPermission("LoginActivity")
        }
    }


    override fun onStart() {
        super.onStart()
        // Runs on every start, including each return to this screen.
        getCurrentLocationWithPermission("Start LoginActivity")
    }

    companion object {
        /**
         * Starts LoginActivity from the given activity with a plain intent and no flags or extras.
         */
        fun startActivity(current: AppCompatActivity) {
            val intent = Intent(current, LoginActivity::class.java)
            current.startActivity(intent)
        }
    }
}
