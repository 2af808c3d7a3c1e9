/*
 * Runs a two-step driver sign-up, placing FirstStepSignUpFragment or SecondStepSignUpFragment in
 * frameLayout and repainting a step indicator to match. A launch either begins at step one with a
 * register type or jumps straight to step two with a FirstSignUpModel passed through the intent
 * extras set by startActivity. When onItemClicked receives a SignUpUserModel, it sends a
 * FirstStepRegister intent to AuthViewModel. The firstStepRegistration observer then moves to step
 * two with the returned data on success, or resets the indicator to step one and passes the error
 * to CommonUtil.
 */
package com.zaltano.driver.ui.authentication.register

import android.content.Intent
import android.view.View
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.github.ybq.android.spinkit.SpinKitView
import com.zaltano.driver.R
import com.zaltano.driver.base.ParentActivity
import com.zaltano.driver.listners.OnItemClickedGeneric
import com.zaltano.driver.models.user.FirstSignUpResponse
import com.zaltano.driver.models.user.SignUpUserModel
import com.zaltano.driver.network.remote.NetworkResponse
import com.zaltano.driver.ui.authentication.AuthStateIntent
import com.zaltano.driver.ui.authentication.AuthViewModel
import com.zaltano.driver.ui.authentication.login.LoginActivity
import com.zaltano.driver.ui.authentication.register.fragment.FirstStepSignUpFragment
import com.zaltano.driver.ui.authentication.register.fragment.SecondStepSignUpFragment
import com.zaltano.driver.utils.CommonUtil
import dagger.hilt.android.AndroidEntryPoint

/**
 * Hilt's explicit-base form: the generated Hilt_RegisterActivity extends ParentActivity, so this
 * class gets ParentActivity's hooks plus Hilt injection.
 */
@AndroidEntryPoint(ParentActivity::class)
class RegisterActivity : Hilt_RegisterActivity(), OnItemClickedGeneric<Any> {

    companion object{
        /**
         * The keys "type", "is_step_2" and "data" must match the reads below. When isStep2 is
         * true, userDataForComplete must be non-null, because initializeComponents casts it to a
         * non-null type.
         */
        fun startActivity(current: AppCompatActivity,type:Int,isStep2:Boolean,userDataForComplete:FirstSignUpResponse.FirstSignUpModel?){
            current.startActivity(Intent(current, RegisterActivity::class.java)
                .putExtra("type",type)
                .putExtra("is_step_2",isStep2)
                .putExtra("data",userDataForComplete))
        }
    }

    private val viewModel:AuthViewModel by viewModels()

    /**
     * The lazy read happens on first use, once the intent is available. The !! throws if the
     * activity was started without extras.
     */
    private val registerType by lazy {
        intent?.extras?.getInt("type")!!
    }

    private val isStep2 by lazy {
        intent?.extras?.getBoolean("is_step_2")!!
    }

    /**
     * Set only when onItemClicked receives a SignUpUserModel.
     */
    private lateinit var mUser: SignUpUserModel
    /**
     * Assigned only on the step-two launch path in initializeComponents.
     */
    private lateinit var mUserData: FirstSignUpResponse.FirstSignUpModel

    override fun getLayoutResource(): Int = R.layout.activity_register

    override fun getToolbar(): Toolbar? = null

    override fun isEnableBack(): Boolean  =  false

    override fun initializeComponents() {
        // A step-two launch hides the back arrow because this launch has no step one to return to.
        // changeViewItem(true) will not re-show it, since isStep2 is true.
        if (isStep2){
            findViewById<AppCompatImageView>(R.id.backIV).visibility=View.GONE
            mUserData=intent?.extras?.getSerializable("data") as FirstSignUpResponse.FirstSignUpModel
            replaceFragment(SecondStepSignUpFragment.getInstance(mUserData))
            changeViewItem(true)
        }else{
            replaceFragment(FirstStepSignUpFragment.getInstance(registerType))
        }
        setUpOnClicks()
        observeDriverFirstStep()
    }

    private fun setUpOnClicks() {
        // The arrow swaps in a first-step fragment with the same registerType and repaints the
        // indicator for step one.
        findViewById<AppCompatImageView>(R.id.backIV).setOnClickListener {
            replaceFragment(FirstStepSignUpFragment.getInstance(registerType))
            changeViewItem(false)
        }
        findViewById<AppCompatTextView>(R.id.btnSignInFromRegister).setOnClickListener {
            LoginActivity.startActivity(mContext as AppCompatActivity)
        }
    }

    private fun replaceFragment(destFragment: Fragment) {
        // No addToBackStack, so the system back button does not move between steps; only backIV
        // does.
        supportFragmentManager.beginTransaction().replace(R.id.frameLayout, destFragment).commit()
    }

    private fun changeViewItem(step2: Boolean) {
        if (step2){
            findViewById<AppCompatImageView>(R.id.imageHolder2).setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_second_step))
            findViewById<View>(R.id.lineView).background=ContextCompat.getDrawable(this,R.drawable.dash_line_small_point)
            findViewById<AppCompatTextView>(R.id.secondText).setTextColor(ContextCompat.getColor(mContext,R.color.white))
            // The back arrow appears only when this launch started at step one and reached step
            // two through the request.
            if (!isStep2) findViewById<AppCompatImageView>(R.id.backIV).visibility= View.VISIBLE
        }else{
            findViewById<AppCompatImageView>(R.id.imageHolder2).setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_first_step))
            findViewById<View>(R.id.lineView).background=ContextCompat.getDrawable(this,R.drawable.dash_line_holder)
            findViewById<AppCompatTextView>(R.id.secondText).setTextColor(ContextCompat.getColor(mContext,R.color.colorPrimaryDark))
            findViewById<AppCompatImageView>(R.id.backIV).visibility= View.GONE
        }
    }

    private fun observeDriverFirstStep() {
        viewModel.firstStepRegistration.observe(this) {
            when (it) {
                is NetworkResponse.Loading -> showAndHideProgress(true)
                is NetworkResponse.Success -> {
                    showAndHideProgress(false)
                    // Step two receives the data from the server's response body.
                    replaceFragment(SecondStepSignUpFragment.getInstance(it.body.data))
                    changeViewItem(true)
                }
                is NetworkResponse.ApiError -> {
                    // Each failure resets the indicator to step one and hides the progress before
                    // reporting, so the screen never stays in the step-two or loading state.
                    changeViewItem(false)
                    showAndHideProgress(false)
                    CommonUtil.handleAllKindOfExceptions(this, code = it.code,
                        message = it.body.message)
                }
                is NetworkResponse.NetworkError -> {
                    changeViewItem(false)
                    showAndHideProgress(false)
                    CommonUtil.handleAllKindOfExceptions(this,
                        networkError = it.error)
                }
                is NetworkResponse.UnknownError -> {
                    changeViewItem(false)
                    showAndHideProgress(false)
                    CommonUtil.handleAllKindOfExceptions(this,
                        unknownError = it.error)
                }
            }
        }
    }

    private fun showAndHideProgress(shouldShow: Boolean) {
        findViewById<SpinKitView>(R.id.relProgress).visibility=if (shouldShow) View.VISIBLE else View.GONE
    }

    /**
     * The callback is typed Any, so the item's runtime type decides the action.
     */
    override fun onItemClicked(item: Any) {
        if (item is SignUpUserModel) {
            mUser = item
            // The result is not returned here; it arrives through the firstStepRegistration
            // observer set up in initializeComponents.
            viewModel.setStateEvent(AuthStateIntent.FirstStepRegister(mUser))

        } else if (item is Int) {
            if (item == 1) {

            }
        }
    }
}
