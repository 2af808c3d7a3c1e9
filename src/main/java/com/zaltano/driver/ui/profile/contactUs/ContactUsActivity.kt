/*
 * Shows a contact form for name, phone number and message, and sends it through OthersViewModel as
 * a SendContactInfo intent. On start it asks for the country list and fills the flag and phone
 * code from the first entry. Tapping the code area asks again, and mIsCountryClicked makes that
 * result open a picker dialog instead. Both LiveData streams drive the same progress toggle, which
 * swaps the send button for a loading view. A successful send shows a toast and opens
 * MainActivity.
 */
package com.zaltano.driver.ui.profile.contactUs

import android.app.Dialog
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.RelativeLayout
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.zaltano.driver.R
import com.zaltano.driver.models.countries.CountryModel
import com.zaltano.driver.network.remote.NetworkResponse
import com.zaltano.driver.ui.MainActivity
import com.zaltano.driver.ui.authentication.login.CountriesAdapter
import com.zaltano.driver.ui.profile.OtherStateIntent
import com.zaltano.driver.ui.profile.OthersViewModel
import com.zaltano.driver.utils.CommonUtil
import com.zaltano.driver.base.ParentActivity
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint(ParentActivity::class)
class ContactUsActivity : Hilt_ContactUsActivity() {
    /**
     * Set either to the first loaded country or to the row last tapped in the picker. Only the
     * picker's Confirm handler reads it, behind an isInitialized check. The phone code that gets
     * sent is read from the text view, not from this field.
     */
    private lateinit var mCountry: CountryModel
    /**
     * Decides what the next successful countries result does: true opens the picker, false fills
     * the default country. It is cleared only when the picker opens, so after a failed or empty
     * fetch it stays true until a later non-empty result arrives.
     */
    private var mIsCountryClicked = false
    private val viewModel: OthersViewModel by viewModels()

    companion object {
        // Launches this screen from any AppCompatActivity without passing extras.
        fun startActivity(current: AppCompatActivity) {
            current.startActivity(Intent(current, ContactUsActivity::class.java))
        }
    }

    override fun getLayoutResource(): Int {
        return R.layout.activity_contact_us
    }

    override fun getToolbar(): Toolbar? {
        return findViewById(R.id.toolbarTransparent)
    }

    override fun isEnableBack(): Boolean {
        return true
    }

    /**
     * The observers are registered before the first GetCountries request. At that point
     * mIsCountryClicked is still false, so this result fills the default country rather than
     * opening the picker.
     */
    override fun initializeComponents() {
        findViewById<AppCompatTextView>(R.id.tvTitle).text = getString(R.string.contact_us)

        setupObservers()

        viewModel.setStateEvent(OtherStateIntent.GetCountries)

        setOnClicks()

    }

    private fun setOnClicks() {

        // Each tap fetches the list again instead of reusing the earlier result, and the progress
        // view shows while it loads.
        findViewById<LinearLayoutCompat>(R.id.codeLayoutContact).setOnClickListener {
            mIsCountryClicked = true
            viewModel.setStateEvent(OtherStateIntent.GetCountries)
        }

        findViewById<AppCompatButton>(R.id.btnSendContactUs).setOnClickListener {

            if (isValid()) {
               // The fields are sent untrimmed. The phone value joins the shown code and the typed
               // number, so a code of "+20" and a number of "1001234567" are sent as
               // "+201001234567".
               viewModel.setStateEvent(
                    OtherStateIntent.SendContactInfo(
                        findViewById<AppCompatEditText>(R.id.etUserName).text.toString(),
                        findViewById<AppCompatEditText>(R.id.etMessageContent).text.toString(),
                        findViewById<AppCompatTextView>(R.id.tv_country_code_contact).text.toString() + findViewById<AppCompatEditText>(
                            R.id.phoneEtLogin
                        ).text.toString()
                    )
                )
            }

        }
    }

    private fun setupObservers() {
        // Loading hides the send button. Every other state shows it again before handling that
        // result.
        viewModel.sendContactMessage.observe(this) {
            when (it) {
                is NetworkResponse.Loading -> {
                    showAndHideProgressForSend(true)
                }
                is NetworkResponse.Success -> {
                    showAndHideProgressForSend(false)
                    CommonUtil.makeSuccessToast(mContext, getString(R.string.your_message_sent))
                    // Opens MainActivity after the toast, and this activity does not call finish
                    // here.
                    MainActivity.startActivity(mContext as AppCompatActivity)
                }
                is NetworkResponse.NetworkError -> {
                    showAndHideProgressForSend(false)
                    CommonUtil.handleAllKindOfExceptions(this, networkError = it.error)
                }
                is NetworkResponse.ApiError -> {
                    showAndHideProgressForSend(false)
                    CommonUtil.handleAllKindOfExceptions(this, message = it.body.message, code = it.code)
                }
                is NetworkResponse.UnknownError -> {
                    showAndHideProgressForSend(false)
                    CommonUtil.handleAllKindOfExceptions(this, unknownError = it.error)
                }
            }
        }
        // Shares the send button's progress toggle, so the button is also hidden while countries
        // load.
        viewModel.countries.observe(this, Observer {
            when (it) {
                is NetworkResponse.Loading -> {
                    showAndHideProgressForSend(true)
                }
                is NetworkResponse.Success -> {
                    showAndHideProgressForSend(false)
                    // The data may be null or empty, and onGetCountries ignores both cases.
                    onGetCountries(it.body.data)
                }
                is NetworkResponse.NetworkError -> {
                    showAndHideProgressForSend(false)
                    CommonUtil.handleAllKindOfExceptions(mContext, networkError = it.error)
                }
                is NetworkResponse.ApiError -> {
                    showAndHideProgressForSend(false)
                    CommonUtil.handleAllKindOfExceptions(mContext, message = it.body.message, code = it.code)
                }
                is NetworkResponse.UnknownError -> {
                    showAndHideProgressForSend(false)
                    CommonUtil.handleAllKindOfExceptions(mContext, unknownError = it.error)
                }
            }
        })
    }
    /**
     * A null or empty list changes nothing, neither the views nor mIsCountryClicked. Otherwise the
     * flag chooses between opening the picker and applying the first country.
     */
    private fun onGetCountries(countries: ArrayList<CountryModel>?) {
        if (!countries.isNullOrEmpty()) {
            if (mIsCountryClicked) {
                mIsCountryClicked = false
                showCountriesDialog(countries)
            } else {
                // The default is the first entry of the list. The placeholder drawable shows while
                // the flag image loads.
                mCountry = countries.first()
                Glide.with(this)
                    .load(mCountry.flag)
                    .placeholder(R.drawable.ic_saudi_arabia)
                    .into(findViewById<AppCompatImageView>(R.id.iv_country_code_contact))
                val countryCode = findViewById<AppCompatTextView>(R.id.tv_country_code_contact)
                countryCode.text = mCountry.phonecode
            }
        }    }

    /**
     * Tapping a row only stores that country in mCountry. The flag and code views change only when
     * Confirm is pressed. The dialog is cancelable, so closing it by back or an outside tap leaves
     * the views unchanged.
     */
    private fun showCountriesDialog(countries: ArrayList<CountryModel>) {
        val dialog = Dialog(mContext)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setCancelable(true)
        dialog.setContentView(R.layout.dialog_countries)
        // Full width and wrap-content height, with a transparent window background so the layout's
        // own background shows.
        dialog.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.window?.setGravity(Gravity.CENTER)
        val recyclerViewCountries = dialog.findViewById<RecyclerView>(R.id.rvCountries)
        recyclerViewCountries.adapter =
            CountriesAdapter(mContext, countries, object : CountriesAdapter.OnCountryListener {
                override fun onCountryClicked(country: CountryModel) {
                    mCountry = country
                }
            })
        val btnConfirm = dialog.findViewById<AppCompatButton>(R.id.btnCountriesConfirm)
        btnConfirm.setOnClickListener {
            dialog.dismiss()
            // Confirm with no country chosen yet (the first load failed and no row was tapped)
            // changes nothing.
            if (!::mCountry.isInitialized) return@setOnClickListener
            Glide.with(mContext)
                .load(mCountry.flag)
                .placeholder(R.drawable.ic_saudi_arabia)
                .into(findViewById<AppCompatImageView>(R.id.iv_country_code_contact))
            val countryCode = findViewById<AppCompatTextView>(R.id.tv_country_code_contact)
            countryCode.text = mCountry.phonecode
        }
        dialog.show()
    }


    /**
     * true swaps the send button for the loading container, and false does the reverse. Countries
     * loading and sending both use it.
     */
    private fun showAndHideProgressForSend(isLoading: Boolean) {
        if (isLoading) {
            findViewById<AppCompatButton>(R.id.btnSendContactUs).visibility = View.GONE
            findViewById<RelativeLayout>(R.id.loadingContainerContactUs).visibility = View.VISIBLE
        } else {
            findViewById<RelativeLayout>(R.id.loadingContainerContactUs).visibility = View.GONE
            findViewById<AppCompatButton>(R.id.btnSendContactUs).visibility = View.VISIBLE
        }
    }
    /**
     * Checks name, phone and message in that order and stops at the first one that is blank after
     * trimming. Only that field gets an error, so a blank name together with a blank message shows
     * just the name error. A field holding only spaces fails the check, but the values sent are
     * not trimmed.
     */
    private fun isValid(): Boolean {
        when {
            findViewById<AppCompatEditText>(R.id.etUserName).text.toString().trim().isEmpty() -> {
                findViewById<AppCompatEditText>(R.id.etUserName).error =
                    getString(R.string.please_write_your_name_here)
                return false
            }
            findViewById<AppCompatEditText>(R.id.phoneEtLogin).text.toString().trim().isEmpty() -> {
                findViewById<AppCompatEditText>(R.id.phoneEtLogin).error =
                    getString(R.string.please_write_your_mobile_here)
                return false
            }

            findViewById<AppCompatEditText>(R.id.etMessageContent).text.toString().trim().isEmpty() -> {
                findViewById<AppCompatEditText>(R.id.etMessageContent).error =
                    getString(R.string.please_write_your_message)
                return false
            }
        }
        return true
    }

}
