/*
 * Lets the user turn server-side notifications on or off and switch the app between Arabic and
 * English. Setup sends GetProfile with the stored bearer token. When the profile arrives with
 * data, its allow_notification flag seeds currentNotificationStatues and the switch, and only then
 * are the click handlers attached. Switch taps send ChangeNotificationStatues, and the changeNotif
 * observer flips the stored flag on success and then sets the switch to match it. A language tap
 * stores and applies the other locale, clears the task and restarts from SplashActivity.
 */
package com.zaltano.driver.ui.profile.settings

import android.content.Intent
import android.view.View
import android.widget.RelativeLayout
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.SwitchCompat
import androidx.appcompat.widget.Toolbar
import com.zaltano.driver.R
import com.zaltano.driver.models.user.UserResponse
import com.zaltano.driver.network.remote.NetworkResponse
import com.zaltano.driver.ui.profile.ProfileStateIntent
import com.zaltano.driver.ui.profile.ProfileViewModel
import com.zaltano.driver.ui.splash.SplashActivity
import com.zaltano.driver.utils.CommonUtil
import com.zaltano.driver.utils.LocaleHelper
import com.zaltano.driver.base.ParentActivity
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint(ParentActivity::class)
class SettingActivity : Hilt_SettingActivity() {

    private val viewModel: ProfileViewModel by viewModels()
    /**
     * Last notification state confirmed by the server. It starts true until the profile response
     * overwrites it, and it is the value the switch is set to after every toggle result.
     */
    private var currentNotificationStatues    = true
    companion object {
        fun startActivity(current: AppCompatActivity) {
            current.startActivity(Intent(current, SettingActivity::class.java))
        }
    }

    override fun getToolbar(): Toolbar? {
        return findViewById<Toolbar>(R.id.toolbarTransparent)
    }
    override fun initializeComponents() {
        findViewById<AppCompatTextView>(R.id.tvTitle).text = getString(R.string.setting)
        viewModel.setStateEvent(ProfileStateIntent.GetProfile(mSharedPrefManager.bearerToken))
        setupObservers()
        // The label names the language the user would switch to, not the current one: "ar" shows
        // the English label and any other value shows the Arabic label.
        if (mSharedPrefManager.getAppLanguage() == "ar") {
            findViewById<AppCompatTextView>(R.id.tvLanguage).text = getString(R.string.english)
        } else {
            findViewById<AppCompatTextView>(R.id.tvLanguage).text = getString(R.string.arabic)
        }

    }
    /**
     * Called only from onGetProfile, so neither control reacts until a profile with data arrives;
     * repeated calls replace the existing listeners rather than adding more.
     */
    private fun setOnClicks() {
        // By the time this runs the switch has already flipped its own checked state; only the
        // token is sent, not the new value, and the changeNotif observer settles what the switch
        // finally shows.
        findViewById<SwitchCompat>(R.id.rbNotification).setOnClickListener {
            viewModel.setStateEvent(ProfileStateIntent.ChangeNotificationStatues(mSharedPrefManager.bearerToken))
        }
        findViewById<AppCompatTextView>(R.id.tvLanguage).setOnClickListener {
            // Branches on the locale LocaleHelper reports, which is a different source from the
            // stored preference read in initializeComponents.
            if (LocaleHelper.getLanguage(this) == "ar") {
                mSharedPrefManager.setAppLanguage("en")
                LocaleHelper.setLocale(
                    this,
                    "en"
                )
                findViewById<AppCompatTextView>(R.id.tvLanguage).text = getString(R.string.arabic)
            } else {
                mSharedPrefManager.setAppLanguage("ar")

                CommonUtil.changeLanguage(mContext, "ar")
                findViewById<AppCompatTextView>(R.id.tvLanguage).text = getString(R.string.english)
                LocaleHelper.setLocale(
                    this,
                    "ar"
                )

            }
           // Closes this activity and those below it in the task, then starts SplashActivity so
           // the app reloads under the new locale.
           finishAffinity()
            SplashActivity.startActivity(this)

        }
    }
    private fun setupObservers() {
        viewModel.profile.observe(this) {
            when (it) {
                is NetworkResponse.Loading -> {
                    showAndHideProgress(true)
                }
                is NetworkResponse.Success -> {
                    showAndHideProgress(false)
                    onGetProfile(it.body)
                }
                is NetworkResponse.ApiError -> {
                    showAndHideProgress(false)
                    CommonUtil.handleAllKindOfExceptions(mContext, message = it.body.message, code = it.code)
                }
                is NetworkResponse.NetworkError -> {
                    showAndHideProgress(false)
                    CommonUtil.handleAllKindOfExceptions(mContext, networkError = it.error)
                }
                is NetworkResponse.UnknownError -> {
                    showAndHideProgress(false)
                    CommonUtil.handleAllKindOfExceptions(mContext, unknownError = it.error)
                }
            }
        }
        viewModel.changeNotif.observe(this) {
            when (it) {
                is NetworkResponse.Loading -> {
                    showAndHideProgress(true)
                }
                is NetworkResponse.Success -> {
                    // The server toggled the setting, so the stored state flips too.
                    showAndHideProgress(false)
                    // Example: the stored value is true and the user taps, so the switch shows
                    // off. On success this becomes false and the switch stays off. On an error the
                    // value stays true and the switch is turned back on.
                    currentNotificationStatues = !currentNotificationStatues
                }
                is NetworkResponse.ApiError -> {
                    showAndHideProgress(false)
                    CommonUtil.handleAllKindOfExceptions(mContext, message = it.body.message, code = it.code)
                }
                is NetworkResponse.NetworkError -> {
                    showAndHideProgress(false)
                    CommonUtil.handleAllKindOfExceptions(mContext, networkError = it.error)
                }
                is NetworkResponse.UnknownError -> {
                    showAndHideProgress(false)
                    CommonUtil.handleAllKindOfExceptions(mContext, unknownError = it.error)
                }
            }
            // A failed toggle puts the switch back to the stored state.
            if (it !is NetworkResponse.Loading) findViewById<SwitchCompat>(R.id.rbNotification).isChecked = currentNotificationStatues
        }

    }

    private fun onGetProfile(user: UserResponse) {
        user.data?.let {
            // A present data object must carry allow_notification, since the !! throws if it is
            // null. If data itself is null, nothing is set and the handlers are never attached.
            currentNotificationStatues = it.allow_notification!!
            findViewById<SwitchCompat>(R.id.rbNotification).isChecked = currentNotificationStatues
            setOnClicks()
        }

    }

    private fun showAndHideProgress(show: Boolean) {
        if (show) {
            findViewById<RelativeLayout>(R.id.loadingContainerSetting).visibility = View.VISIBLE
        } else {
            findViewById<RelativeLayout>(R.id.loadingContainerSetting).visibility = View.GONE
        }
    }

    override fun getLayoutResource(): Int {
        return R.layout.activity_setting
    }

    override fun isEnableBack(): Boolean {
        return true
    }


}
