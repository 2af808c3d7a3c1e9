/*
 * Runs the screen where a user types a four-digit code sent to their phone, for sign-in,
 * registration or password reset. Launch extras set the flow flag and phone number. The confirm
 * button fetches a Firebase device token and then sends a Verify or CheckCode intent to
 * AuthViewModel, whose LiveData observers toggle a spinner, report errors or navigate onward. A
 * two-minute countdown gates the resend button: canResend turns true only when the timer finishes,
 * and a successful resend or phone update resets it and restarts the timer. During registration
 * the number can be corrected through a country list and an update sheet, after which mPhoneNew
 * and mPhoneCodeNew replace the launch values in later requests.
 */
package com.zaltano.driver.ui.authentication.otp

import android.content.Context
import android.content.Intent
import android.os.CountDownTimer
import android.text.Editable
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import com.google.firebase.messaging.FirebaseMessaging
import com.zaltano.driver.R
import com.zaltano.driver.listners.OnPhoneUpdateSheetClickedListener
import com.zaltano.driver.listners.OnTextChangeListener
import com.zaltano.driver.models.user.UserModel
import com.zaltano.driver.models.user.requests.VerifyCodeRequest
import com.zaltano.driver.network.remote.NetworkResponse
import com.zaltano.driver.ui.authentication.AuthStateIntent
import com.zaltano.driver.ui.authentication.AuthViewModel
import com.zaltano.driver.ui.authentication.forgetPassword.ConfirmNewPasswordActivity
import com.zaltano.driver.ui.authentication.login.LoginActivity
import com.zaltano.driver.ui.authentication.sheet.UpdateUserPhoneSheet
import com.zaltano.driver.utils.CommonUtil
import com.zaltano.driver.utils.CommonUtil.handleAllKindOfExceptions
import com.zaltano.driver.utils.KeyboardUtils
import com.zaltano.driver.utils.TextWatcherListener
import com.zaltano.driver.base.ParentActivity
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.android.synthetic.main.activity_otp.*
import java.util.concurrent.TimeUnit

/**
 * Hilt generates Hilt_OtpActivity to extend ParentActivity, so this screen behaves as a
 * ParentActivity that also receives injection.
 */
@AndroidEntryPoint(ParentActivity::class)
class OtpActivity : Hilt_OtpActivity(), OnTextChangeListener, OnPhoneUpdateSheetClickedListener {

    /**
     * Kept so the updatePhone success observer can dismiss the sheet it opened; it stays null
     * until the countries request succeeds.
     */
    private var updateUserPhoneSheet: UpdateUserPhoneSheet? = null
    /**
     * Set only after a successful phone update; while set, it replaces mPhone in confirm and
     * resend requests, so later codes go to the corrected number.
     */
    private var mPhoneNew: String? = null
    private var mPhoneCodeNew: String? = null

    /**
     * Only the five-argument starter supplies user_id; other launches read an empty string, which
     * onPhoneUpdated still sends in UpdatePhone.
     */
    private val userid: String by lazy { intent.getStringExtra("user_id") ?: "" }


    /**
     * Chooses the branch in the confirm button and in onVerify; a value matching none of the three
     * FLAG constants makes both do nothing.
     */
    private val mFlag: String by lazy {
        intent.getStringExtra("flag") ?: ""
    }
    /**
     * Collects the text passed with a non-null position to onTextChangeListener; it is compared
     * there with the last character of an overfilled field.
     */
    private var numTemp: String = ""
    /**
     * Filled in child order by listenerForEditText; testCodeValidity and the focus logic index
     * into it, so it must be filled before any input is read.
     */
    private val editTextArray = ArrayList<EditText>(4)
    /**
     * False until the countdown finishes, so a new code can be requested only after the two
     * minutes pass.
     */
    private var canResend: Boolean = false

    private val viewModel by viewModels<AuthViewModel>()

    private val mPhone: String by lazy {
        intent.getStringExtra("phone") ?: ""
    }
    private val mPhoneCode: String by lazy {
        intent.getStringExtra("phone_code") ?: ""
    }

    /**
     * Kept so a restarted countdown or a destroyed screen can cancel the running timer.
     */
    private var CounterTimer: CountDownTimer? = null


    companion object {
        /**
         * Both starters only put extras, which the lazy properties above read; the flag should be
         * one of the FLAG constants below.
         */
        fun startActivity(act: AppCompatActivity, flag: String, phone: String, phoneCode: String) {
            act.startActivity(
                Intent(act, OtpActivity::class.java)
                    .putExtra("flag", flag).putExtra("phone", phone).putExtra("phone_code", phoneCode)
            )
        }

        /**
         * Adds user_id, the only extra that onPhoneUpdated forwards to UpdatePhone.
         */
        fun startActivity(act: AppCompatActivity, flag: String, phone: String, phoneCode: String, userid: String) {
            act.startActivity(
                Intent(act, OtpActivity::class.java)
                    .putExtra("flag", flag).putExtra("phone", phone)
                    .putExtra("phone_code", phoneCode).putExtra("user_id", userid)
            )
        }

        /**
         * mFlag is compared against these values by plain string equality.
         */
        const val FLAG_SIGN_IN = "sign_in"
        const val FLAG_FORGET = "forget"
        const val FLAG_REGISTER = "register"
    }



    /**
     * Starts the countdown at once, fills editTextArray and registers observers before any button
     * can send a request.
     */
    override fun initializeComponents() {
        tvPhone.text = "$mPhoneCode$mPhone"

        timerTicker()
        listenerForEditText()
        setupObservers()


        loginTv.setOnClickListener {
            LoginActivity.startActivity(this)
            finish()
        }

        // Each branch first checks that four digits are present and then waits for the Firebase
        // token; the request is sent only if the token task succeeds with a non-null value, so a
        // failed token fetch sends nothing and shows no message.
        btnConfirmCode.setOnClickListener {
            when (mFlag) {
                FLAG_FORGET -> {
                    if (isValid())
                        // The token is saved first and then read back from mSharedPrefManager, so
                        // the request carries the value just stored.
                        FirebaseMessaging.getInstance().token.addOnSuccessListener {
                            it?.let {
                                mSharedPrefManager.setDeviceToken(it)
                                // The forget flow checks the code with CheckCode, whose result
                                // goes to the checkCode observer rather than the user observer.
                                viewModel.setStateEvent(
                                    AuthStateIntent.CheckCode(
                                        VerifyCodeRequest(
                                            testCodeValidity(),
                                            mPhoneCodeNew?:mPhoneCode,
                                            mPhoneNew?:mPhone,
                                            mSharedPrefManager.getDeviceToken()?:"",
                                            "android"
                                        )
                                    )
                                )
                            }
                        }
                }
                FLAG_REGISTER -> {
                    if (isValid())
                        FirebaseMessaging.getInstance().token.addOnSuccessListener {token->
                            token?.let {
                                mSharedPrefManager.setDeviceToken(it)
                                // Register and sign-in share the Verify intent; onVerify tells
                                // them apart later by mFlag.
                                viewModel.setStateEvent(
                                    AuthStateIntent.Verify(
                                        VerifyCodeRequest(
                                            testCodeValidity(),
                                            mPhoneCodeNew?:mPhoneCode,
                                            mPhoneNew?:mPhone,
                                            mSharedPrefManager.getDeviceToken()?:"",
                                            "android"
                                        )
                                    )
                                )
                            }
                        }
                }
                FLAG_SIGN_IN -> {
                    if (isValid())
                        FirebaseMessaging.getInstance().token.addOnSuccessListener {
                            it?.let {
                                mSharedPrefManager.setDeviceToken(it)
                                viewModel.setStateEvent(
                                    AuthStateIntent.Verify(
                                        VerifyCodeRequest(
                                            testCodeValidity(),
                                            mPhoneCodeNew?:mPhoneCode,
                                            mPhoneNew?:mPhone,
                                            mSharedPrefManager.getDeviceToken()?:"",
                                            "android"
                                        )
                                    )
                                )
                            }
                        }
                }
            }

        }


        btnResend.setOnClickListener {
            // Ignored while the timer runs; a successful Resend sets canResend back to false and
            // restarts the countdown.
            if (canResend) {
                viewModel.setStateEvent(AuthStateIntent.Resend(mPhoneCodeNew?:mPhoneCode,mPhoneNew?:mPhone))
            }
        }

        ivReg1Icon4.setOnClickListener {

            // Outside registration the icon closes the screen; in registration it loads countries,
            // and the countries observer then opens the phone-update sheet.
            if (mFlag!=FLAG_REGISTER)
                finish()
            else viewModel.setStateEvent(AuthStateIntent.GetCountries)

        }
    }

    private fun isValid(): Boolean {
        // testCodeValidity returns either four characters or an empty string, so this check fails
        // exactly when fewer than four digits are entered.
        if (testCodeValidity().length<4){
            CommonUtil.makeFailToast(this,getString(R.string.please_write_the_received_code))
            return false
        }
        return true
    }


    private fun setupObservers() {


        // Every observer below follows one pattern: Loading shows the spinner and every other
        // state hides it; ApiError passes the server message and code, NetworkError passes its
        // error as the third argument and UnknownError as the second.
        viewModel.countries.observe(this, { response ->
            when (response) {
                is NetworkResponse.Success -> {
                    showAndHideProgress(false)
                    // A Success with null data throws here; the sheet gets this activity as its
                    // listener, which routes the user's choice to onPhoneUpdated.
                    val countries = response.body.data!!
                    updateUserPhoneSheet = UpdateUserPhoneSheet(mContext, countries,this)
                    updateUserPhoneSheet!!.show()

                }
                is NetworkResponse.ApiError -> {
                    showAndHideProgress(false)
                    handleAllKindOfExceptions(
                        this,
                        null,
                        null,
                        response.body.message,
                        response.code
                    )

                }
                is NetworkResponse.NetworkError -> {
                    showAndHideProgress(false)
                    handleAllKindOfExceptions(this, null, response.error, null, null)

                }
                is NetworkResponse.UnknownError -> {
                    showAndHideProgress(false)
                    handleAllKindOfExceptions(this, response.error, null, null, null)

                }
                is NetworkResponse.Loading -> {
                    showAndHideProgress(true)
                }
            }

        })

        viewModel.user.observe(this, { response ->
            when (response) {
                is NetworkResponse.Success -> {
                    showAndHideProgress(false)
                    // The data may be null, in which case onVerify does nothing.
                    onVerify(response.body.data)
                }
                is NetworkResponse.ApiError -> {
                    showAndHideProgress(false)
                    handleAllKindOfExceptions(
                        mContext,
                        null,
                        null,
                        response.body.message,
                        response.code
                    )

                }
                is NetworkResponse.NetworkError -> {
                    showAndHideProgress(false)
                    handleAllKindOfExceptions(mContext, null, response.error, null, null)

                }
                is NetworkResponse.UnknownError -> {
                    showAndHideProgress(false)
                    handleAllKindOfExceptions(mContext, response.error, null, null, null)

                }
                is NetworkResponse.Loading -> {
                    showAndHideProgress(true)
                }
            }

        })

        viewModel.checkCode.observe(this, {
            when (it) {
                is NetworkResponse.Success -> {
                    showAndHideProgress(false)
                    // Passes the entered code and the launch phone values, then closes this screen
                    // so that pressing back does not return to code entry.
                    ConfirmNewPasswordActivity.startActivity(
                        mContext as AppCompatActivity,
                        testCodeValidity(),
                        mPhone, mPhoneCode
                    )
                    finish()
                }
                is NetworkResponse.ApiError -> {
                    showAndHideProgress(false)
                    handleAllKindOfExceptions(
                        mContext,
                        null,
                        null,
                        it.body.message,
                        it.code
                    )

                }
                is NetworkResponse.NetworkError -> {
                    showAndHideProgress(false)
                    handleAllKindOfExceptions(mContext, null, it.error, null, null)

                }
                is NetworkResponse.UnknownError -> {
                    showAndHideProgress(false)
                    handleAllKindOfExceptions(mContext, it.error, null, null, null)

                }
                is NetworkResponse.Loading -> {
                    showAndHideProgress(true)
                }
            }
        })


        viewModel.resend.observe(this, { response ->
            when (response) {
                is NetworkResponse.Success -> {
                    showAndHideProgress(false)
                    // Resetting canResend before the timer restarts blocks repeated resend taps
                    // during the new countdown.
                    canResend = false
                    timerTicker()
                }
                is NetworkResponse.ApiError -> {
                    showAndHideProgress(false)
                    handleAllKindOfExceptions(
                        mContext,
                        null,
                        null,
                        response.body.message,
                        response.code
                    )

                }
                is NetworkResponse.NetworkError -> {
                    showAndHideProgress(false)
                    handleAllKindOfExceptions(mContext, null, response.error, null, null)

                }
                is NetworkResponse.UnknownError -> {
                    showAndHideProgress(false)
                    handleAllKindOfExceptions(mContext, response.error, null, null, null)

                }
                is NetworkResponse.Loading -> {
                    showAndHideProgress(true)
                }
            }

        })

        viewModel.updatePhone.observe(this, { response ->
            when (response) {
                is NetworkResponse.Success -> {
                    showAndHideProgress(false)
                    canResend = false
                    timerTicker()
                    // The message, the data and both phone fields are asserted non-null, so a
                    // success that lacks any of them throws.
                    val message=response.body.message!!
                    CommonUtil.makeSuccessToast(mContext,message)

                    updateUserPhoneSheet?.dismiss()
                    tvPhone.text="${response.body.data!!.phonecode}${response.body.data!!.phone}"
                    // Later confirm and resend requests use these values instead of the launch
                    // extras.
                    mPhoneNew=response.body.data!!.phone!!
                    mPhoneCodeNew = response.body.data!!.phonecode!!


                }
                is NetworkResponse.ApiError -> {
                    showAndHideProgress(false)
                    handleAllKindOfExceptions(
                        mContext,
                        null,
                        null,
                        response.body.message,
                        response.code
                    )

                }
                is NetworkResponse.NetworkError -> {
                    showAndHideProgress(false)
                    handleAllKindOfExceptions(mContext, null, response.error, null, null)

                }
                is NetworkResponse.UnknownError -> {
                    showAndHideProgress(false)
                    handleAllKindOfExceptions(mContext, response.error, null, null, null)

                }
                is NetworkResponse.Loading -> {
                    showAndHideProgress(true)
                }
            }

        })
    }

    /**
     * Reached from the user observer after Verify; for register and sign-in, finishAffinity closes
     * this activity and those beneath it in the task, so once LoginActivity opens, back cannot
     * return to the authentication screens.
     */
    private fun onVerify(user: UserModel?) {
        user?.let {
            when (mFlag) {
                FLAG_FORGET -> {

                    ConfirmNewPasswordActivity.startActivity(
                        mContext as AppCompatActivity
                        ,
                        testCodeValidity(),
                        mPhone, mPhoneCode
                    )

                }
                FLAG_REGISTER -> {

                    LoginActivity.startActivity(this)
                    finishAffinity()



                }
                FLAG_SIGN_IN -> {
                    LoginActivity.startActivity(this)
                    finishAffinity()
                }
            }

        }

    }

    private fun timerTicker() {
        // Cancelling first keeps only one timer writing to timerCount when a resend or a phone
        // update restarts it.
        CounterTimer?.cancel()
        // Runs for 120 seconds with a tick each second; onFinish is what sets canResend.
        CounterTimer = object : CountDownTimer(120000, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                // Shows minutes and the leftover seconds: for 119000 ms that is 1 minute and 119 -
                // 60 = 59 seconds, giving "  01:59". The literal 0 before %d assumes a
                // single-digit minute count.
                timerCount.text =

                    String.format(
                        "  0%d:%02d",
                        TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished),
                        (TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) - TimeUnit.MINUTES.toSeconds(
                            TimeUnit.MILLISECONDS.toMinutes(
                                millisUntilFinished
                            )
                        ))
                    )

                // The progress receives the remaining milliseconds, from 120000 down toward zero.
                circularProgressBar.progress = millisUntilFinished.toFloat()
            }

            override fun onFinish() {
                timerCount.text = "00:00"
                canResend = true
            }
        }.start()
    }

    // Returns the entered code once the digits add up to four characters, otherwise an empty string.
    private fun testCodeValidity(): String {
        // Example: fields "1", "2", "3", "4" build "1", "12", "123", "1234" and return at the
        // fourth; with one field empty the total stops at three characters and the loop ends
        // returning an empty string.
        var numberConcatenation = ""
        for (i in 0 until editTextArray.size) {
            // Trimming drops spaces and control characters, so whitespace typed into a field does
            // not count as a digit.
            numberConcatenation += editTextArray[i].text.toString().trim { it <= ' ' }
            if (numberConcatenation.trim { it <= ' ' }.length == 4) {

                return numberConcatenation

            }
        }
        return ""
    }


    private fun listenerForEditText() {
        // Walks every child of codeParent; only EditText children are kept, each at the index of
        // its child position.
        val count = codeParent.childCount
        for (i in 0 until count) {
            digit1.requestFocus()
            (getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).showSoftInput(
                digit1,
                InputMethodManager.SHOW_IMPLICIT
            )

            val view = codeParent.getChildAt(i)
            if (view is EditText) {
                // add(i, view) needs i to be no larger than the current size, so EditText children
                // must come before any other child in codeParent.
                editTextArray.add(i, view)
                editTextArray[i].addTextChangedListener(TextWatcherListener(this))
                // On a delete key press in any field after the first, the field is cleared and
                // focus moves back to the previous field with the cursor at its end; returning
                // false lets the field still handle the key itself.
                editTextArray[i].setOnKeyListener { _, keyCode, event ->
                    if (keyCode == KeyEvent.KEYCODE_DEL && event.action == KeyEvent.ACTION_DOWN) {
                        if (i != 0) {
                            editTextArray[i].text.clear()
                            editTextArray[i - 1].requestFocus()
                            editTextArray[i - 1].setSelection(editTextArray[i - 1].length())
                            editTextArray[i].background =
                                getDrawable(R.drawable.unset_code_bg)
                        }
                    }
                    false
                }
            }
        }

        // Focuses the first field and opens the keyboard once all fields are collected.
        editTextArray[0].apply {
            requestFocus()
            KeyboardUtils.showSoftInput(this, this@OtpActivity)
        }

    }


    /**
     * A call with a non-null position and non-empty text only extends numTemp; any other call
     * finds the field whose editable is s and adjusts its contents and focus.
     */
    override fun onTextChangeListener(text: String?, position: Int?, s: Editable?) {

        if (position != null && text != "")
            numTemp += text
        else {

            for (ep in editTextArray.indices) {
                if (s === editTextArray[ep].editableText) {

                    if (s.isNullOrBlank())
                        break

                    // An overfilled field keeps one character: if its last character differs from
                    // numTemp the field becomes that character, otherwise the last character is
                    // dropped. For "57" with numTemp not "7", the field becomes "7".
                    if (s.length >= 2) {
                        val pastNum = s.toString().substring(s.length - 1, s.length)
                        if (pastNum != numTemp)
                            editTextArray[ep].setText(pastNum)
                        else
                            editTextArray[ep].setText(s.toString().substring(0, s.length - 1))
                        // continue skips the focus move for this field while its text is being
                        // reset.
                        continue
                    }

                    // Every field but the last passes focus to the next one and gives it the
                    // active background; only the last field reaches the code check below.
                    if (ep != editTextArray.size - 1){
                        editTextArray[ep + 1].apply {
                            requestFocus()
                            setSelection(editTextArray[ep + 1].length())
                            background = getDrawable(R.drawable.login_et_bg)
                        }

                        break
                    }

                    // The request is built here but not passed to the view model.
                    if (testCodeValidity().isNotEmpty())
                        AuthStateIntent.Verify(
                            VerifyCodeRequest(
                                testCodeValidity(),
                                mPhoneCode,
                                mPhone,
                                mSharedPrefManager.getDeviceToken()?:"",
                                "android"
                            )
                        )
                }
            }
        }

    }

    /**
     * Hiding the confirm button while a request runs prevents a second confirm tap until a
     * response arrives.
     */
    private fun showAndHideProgress(show: Boolean) {
        if (show) {

            btnConfirmCode.visibility = View.GONE

            spinKitConfirmCode.visibility = View.VISIBLE

        } else {

            btnConfirmCode.visibility = View.VISIBLE


            spinKitConfirmCode.visibility = View.GONE

        }
    }

    override fun onDestroy() {
        // Stops ticks from updating the views of a destroyed activity.
        CounterTimer?.cancel()
        super.onDestroy()
    }

    override fun getLayoutResource(): Int = R.layout.activity_otp

    /**
     * This screen has no toolbar and disables back through the base class hooks.
     */
    override fun getToolbar(): Toolbar? = null

    override fun isEnableBack() = false


    /**
     * The sheet built in the countries observer gets this activity as its listener; this callback
     * turns a chosen code and phone into an UpdatePhone request, and a null argument throws at the
     * assertions.
     */
    override fun onPhoneUpdated(phoneCode: String?, phone: String?) {
       viewModel.setStateEvent(AuthStateIntent.UpdatePhone(userid,phoneCode!!,phone!!))
    }
}
