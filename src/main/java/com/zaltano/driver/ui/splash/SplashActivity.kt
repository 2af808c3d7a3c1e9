/*
 * Shows the splash screen and decides where the app goes next. On first run it stores and applies
 * Arabic as the language, clears the first-run flag, opens the permission screen and closes the
 * task. Otherwise it fades the splash out and, when the fade ends, opens the main screen if logged
 * in or the login screen if not, carrying the logo across with a shared-element transition. The
 * last three overrides supply the layout, the toolbar and the back setting to ParentActivity.
 */
package com.zaltano.driver.ui.splash

import android.app.ActivityOptions
import android.content.Intent
import android.util.Pair
import android.view.WindowManager
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import com.zaltano.driver.R
import com.zaltano.driver.base.ParentActivity
import com.zaltano.driver.ui.MainActivity
import com.zaltano.driver.ui.authentication.login.LoginActivity
import com.zaltano.driver.utils.LocaleHelper
import kotlinx.android.synthetic.main.activity_splash.*

class SplashActivity : ParentActivity() {
    companion object{
        fun startActivity(current:AppCompatActivity){
            val intent = Intent(current, SplashActivity::class.java)
            current.startActivity(intent)
        }
    }

    private fun setFlags() {
        // FLAG_LAYOUT_NO_LIMITS lets the window extend past the screen decorations, so the splash
        // can draw under the status bar.
        window?.setFlags(
            WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
            WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
        )
    }

    override fun initializeComponents() {
        setFlags()

        if (mSharedPrefManager.firstTime) {
            mSharedPrefManager.appLanguage = "ar"
            LocaleHelper.setLocale(mContext, "ar")
            // The flag is cleared before leaving, so the next launch skips this branch even if the
            // user never answers the permission screen.
            mSharedPrefManager.firstTime = false
            InAppPermissionActivity.startActivity(this)
            // finishAffinity closes this screen and any activities below it in the task. The
            // return skips setting up the animation.
            finishAffinity()
            return
        }

        val anim = AnimationUtils.loadAnimation(this, R.anim.fade_out)
        anim.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(p0: Animation?) {

            }

            override fun onAnimationRepeat(p0: Animation?) {

            }

            override fun onAnimationEnd(p0: Animation?) {
                laySplashForAnimation.background = null
                // The logged-in check comes first, so a logged-in user goes to the main screen
                // whatever the first-run flag says. The firstTime branch below runs only if the
                // flag became true after the check above.
                if (mSharedPrefManager.loginStatus) {
                    // The logo is paired with the name "imageTransition". The target screen needs
                    // a view with the same transition name for the logo to animate across.
                    val options = ActivityOptions
                        .makeSceneTransitionAnimation(this@SplashActivity, Pair.create(ivSplashLogo, "imageTransition"))
                    startActivity(
                        Intent(this@SplashActivity, MainActivity::class.java),
                        options.toBundle()
                    )
                } else if (mSharedPrefManager.firstTime) {
                    InAppPermissionActivity.startActivity(this@SplashActivity)
                } else {
                    val options = ActivityOptions
                        .makeSceneTransitionAnimation(this@SplashActivity, Pair.create(ivSplashLogo, "imageTransition"))
                    startActivity(
                        Intent(this@SplashActivity, LoginActivity::class.java),
                        options.toBundle()
                    )
                }
                // Called after the next screen starts, so pressing Back there cannot return to the
                // splash.
                finishAffinity()
            }

        })

        // Routing happens only in onAnimationEnd, so nothing navigates until the fade-out
        // finishes.
        laySplashForAnimation.startAnimation(anim)
    }

    override fun getLayoutResource(): Int {
        return R.layout.activity_splash
    }

    // The splash has no toolbar, and isEnableBack below turns back navigation off.
    override fun getToolbar(): Toolbar? {
        return null
    }

    override fun isEnableBack(): Boolean {
        return false
    }
}
