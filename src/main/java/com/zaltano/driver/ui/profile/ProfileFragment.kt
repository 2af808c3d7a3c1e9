/*
 * Shows the driver's profile screen. On start it asks ProfileViewModel for the profile, then fills
 * in the avatar, name and phone on success and sends each menu row to its own activity. Logout
 * first fetches the Firebase push token, then sends a Logout intent carrying it and starts
 * DriverUpdateLocationService with a shutdown action. The logout observer then clears the session
 * and opens the login screen on every non-loading result. The mIsLogoutClicked flag is shared
 * between the click handler and showAndHideProgress, so one progress routine drives either the
 * full-screen overlay or the logout button spinner.
 */
package com.zaltano.driver.ui.profile

import android.content.Intent
import android.view.View
import android.widget.RelativeLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.viewModels
import com.bumptech.glide.Glide
import com.github.ybq.android.spinkit.SpinKitView
import com.google.firebase.messaging.FirebaseMessaging
import com.jackandphantom.circularimageview.CircleImage
import com.zaltano.driver.R
import com.zaltano.driver.background_services.update_location.DriverUpdateLocationService
import com.zaltano.driver.models.bases.BaseResponse
import com.zaltano.driver.models.user.UserResponse
import com.zaltano.driver.models.user.requests.LogoutRequest
import com.zaltano.driver.network.remote.NetworkResponse
import com.zaltano.driver.ui.authentication.login.LoginActivity
import com.zaltano.driver.ui.profile.aboutUs.AboutUsActivity
import com.zaltano.driver.ui.profile.contactUs.ContactUsActivity
import com.zaltano.driver.ui.profile.policy.PolicyAndUsageActivity
import com.zaltano.driver.ui.profile.settings.SettingActivity
import com.zaltano.driver.ui.profile.updateProfile.ProfileActivity
import com.zaltano.driver.ui.profile.wallet.WalletActivity
import com.zaltano.driver.utils.CommonUtil
import com.zaltano.driver.base.ParentFragment
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint(ParentFragment::class)
class ProfileFragment : Hilt_ProfileFragment() {

    /**
     * Set only once a push token has arrived and reset when the next non-loading state is shown.
     * While it is true, progress changes swap the logout text for its spinner instead of toggling
     * the rel overlay.
     */
    private var mIsLogoutClicked: Boolean = false
    private val viewModel: ProfileViewModel by viewModels()
    override fun getLayoutResource(): Int = R.layout.fragment_profile

    override fun initializeComponents(view: View) {
        // Stored before any request because the Logout request later reads the device type back
        // from preferences rather than from a literal.
        mSharedPrefManager.deviceType = "android"
        // Observers are registered before GetProfile is dispatched, so the Loading and result
        // states it produces are handled as they are posted.
        setupObservers()
        setOnClicks()
        viewModel.setStateEvent(
            ProfileStateIntent.GetProfile(
                mSharedPrefManager.bearerToken
            )
        )
    }

    private fun setOnClicks() {
        requireView().findViewById<RelativeLayout>(R.id.personalInfoLayoutItem)
            .setOnClickListener { ProfileActivity.startActivity(requireActivity() as AppCompatActivity) }
        requireView().findViewById<RelativeLayout>(R.id.walletLayoutItem)
            .setOnClickListener { WalletActivity.startActivity(requireActivity() as AppCompatActivity) }
        requireView().findViewById<RelativeLayout>(R.id.settingLayoutItem)
            .setOnClickListener { SettingActivity.startActivity(requireActivity() as AppCompatActivity) }
        requireView().findViewById<RelativeLayout>(R.id.contactUsLayoutItem)
            .setOnClickListener { ContactUsActivity.startActivity(requireActivity() as AppCompatActivity) }
        requireView().findViewById<RelativeLayout>(R.id.aboutUsLayoutItem)
            .setOnClickListener { AboutUsActivity.startActivity(requireActivity() as AppCompatActivity) }
        requireView().findViewById<RelativeLayout>(R.id.policyLayoutItem)
            .setOnClickListener { PolicyAndUsageActivity.startActivity(requireActivity() as AppCompatActivity) }
        requireView().findViewById<AppCompatTextView>(R.id.tvProfileLogout)
            .setOnClickListener {
                // Logout needs the current push token so the server can unregister this device
                FirebaseMessaging.getInstance().token.addOnSuccessListener {
                    // A null token does nothing at all: no flag, no request and no service intent,
                    // so the user has to tap again.
                    if (it != null) {
                        // Set before the Logout event so that its Loading state shows the spinner
                        // on the logout button rather than the whole-screen overlay.
                        mIsLogoutClicked = true
                        // The fresh token is saved to preferences and then read straight back for
                        // the LogoutRequest body.
                        mSharedPrefManager.deviceToken = it
                        viewModel.setStateEvent(
                            ProfileStateIntent.Logout(
                                mSharedPrefManager.bearerToken,
                                LogoutRequest(
                                    mSharedPrefManager.deviceToken,
                                    mSharedPrefManager.deviceType
                                )
                            )
                        )
                        // Started right alongside the Logout event rather than after its result,
                        // so the shutdown intent goes out even if the logout call fails.
                        requireActivity().startService(
                            Intent(
                                requireActivity() as AppCompatActivity,
                                DriverUpdateLocationService::class.java
                            ).apply {
                                // Intent.ACTION_SHUTDOWN is reused as the command action carried
                                // to DriverUpdateLocationService.
                                action = Intent.ACTION_SHUTDOWN
                            })
                    }
                }
            }
    }

    private fun setupObservers() {
        viewModel.profile.observe(this) {
            when (it) {
                is NetworkResponse.Success -> {
                    // Every branch except Loading hides progress first, so the overlay never stays
                    // up after a result or an error.
                    showAndHideProgress(false)
                    onGetProfile(it.body)
                }
                is NetworkResponse.ApiError -> {
                    showAndHideProgress(false)
                    CommonUtil.handleAllKindOfExceptions(
                        requireContext(),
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
                        requireContext(),
                        networkError = it.error
                    )
                }
                is NetworkResponse.UnknownError -> {
                    showAndHideProgress(false)
                    // The positional call passes the error first and null for the three remaining
                    // parameters, unlike the named-argument calls above.
                    CommonUtil.handleAllKindOfExceptions(
                        requireContext(),
                        it.error,
                        null,
                        null,
                        null
                    )
                }
            }
        }
        viewModel.logout.observe(this) {
            when (it) {
                is NetworkResponse.Success -> {
                    showAndHideProgress(false)
                    onLogout()
                }
                is NetworkResponse.ApiError -> {
                    showAndHideProgress(false)
                    CommonUtil.handleAllKindOfExceptions(
                        requireContext(),
                        message = it.body.message,
                        code = it.code
                    )
                    // Logout still finishes locally after an API, network or unknown error. The
                    // error is reported, then the session is cleared and the login screen opened,
                    // exactly as on success.
                    onLogout()
                }
                is NetworkResponse.Loading -> {
                    showAndHideProgress(true)
                }
                is NetworkResponse.NetworkError -> {
                    showAndHideProgress(false)
                    CommonUtil.handleAllKindOfExceptions(
                        requireContext(),
                        networkError = it.error
                    )
                    onLogout()
                }
                is NetworkResponse.UnknownError -> {
                    showAndHideProgress(false)
                    CommonUtil.handleAllKindOfExceptions(
                        requireContext(),
                        it.error,
                        null,
                        null,
                        null
                    )
                    onLogout()
                }
            }
        }
    }

    private fun onGetProfile(user: UserResponse) {
        // When data is null the views keep their layout defaults and no error is shown.
        if (user.data != null) {
            // Glide shows ic_avatar as a placeholder until the image loads.
            Glide.with(requireContext()).load(user.data.image)
                .placeholder(R.drawable.ic_avatar)
                .into(requireView().findViewById<CircleImage>(R.id.CIProfile))
            requireView().findViewById<AppCompatTextView>(R.id.tvUserName).text =
                user.data.fullname
            requireView().findViewById<AppCompatTextView>(R.id.tvPoints).text =
                String.format("%s%s", user.data.phonecode, user.data.phone)
        }
    }

    private fun onLogout() {
        // Session state is cleared before the login screen starts, so it opens without the old
        // bearer token.
        mSharedPrefManager.logout()
        LoginActivity.startActivity(requireActivity() as AppCompatActivity)
    }

    /**
     * Serves both the profile and the logout requests. Which views it toggles is decided only by
     * mIsLogoutClicked at the time of the call.
     */
    private fun showAndHideProgress(isShow: Boolean) {
        if (isShow) {
            if (mIsLogoutClicked) {
                requireView().findViewById<AppCompatTextView>(R.id.tvProfileLogout).visibility =
                    View.GONE
                requireView().findViewById<SpinKitView>(R.id.skvProfileLogout).visibility =
                    View.VISIBLE
            } else {
                requireView().findViewById<RelativeLayout>(R.id.rel).visibility = View.VISIBLE
            }
        } else {
            if (mIsLogoutClicked) {
                requireView().findViewById<AppCompatTextView>(R.id.tvProfileLogout).visibility =
                    View.VISIBLE
                requireView().findViewById<SpinKitView>(R.id.skvProfileLogout).visibility =
                    View.GONE
                // Cleared once logout loading ends, so later progress calls go back to the rel
                // overlay. For example, a logout tap leads to Loading, which shows the spinner,
                // then Success, which hides it, clears this flag and runs onLogout.
                mIsLogoutClicked = false
            } else {
                requireView().findViewById<RelativeLayout>(R.id.rel).visibility = View.GONE
            }
        }
    }
}
