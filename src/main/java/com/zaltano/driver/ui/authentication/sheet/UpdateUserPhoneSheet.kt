/*
 * Collects a new phone number in a full-screen bottom sheet from a country code picked out of the
 * given countries plus the digits typed by the user, and hands both to
 * OnPhoneUpdateSheetClickedListener. onCreate sets up the window and calls initializeComponents,
 * which fills the code display from the first country and wires the code picker and the submit
 * button. The picker opens a separate Dialog backed by CountriesAdapter; a row click stores the
 * country in mCountry, and confirming copies its flag and phone code into the sheet. mCountry is
 * shared between picker openings and stays unset until a row is clicked.
 */
package com.zaltano.driver.ui.authentication.sheet

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.zaltano.driver.R
import com.zaltano.driver.listners.OnPhoneUpdateSheetClickedListener
import com.zaltano.driver.models.countries.CountryModel
import com.zaltano.driver.ui.authentication.login.CountriesAdapter

class UpdateUserPhoneSheet(private val mContext: Context, private val countries : ArrayList<CountryModel>,
                           private val itemClicked : OnPhoneUpdateSheetClickedListener) :
    BottomSheetDialog(mContext, R.style.AppBottomSheetDialogTheme) {

    /**
     * Last country clicked in any picker dialog; it has no default, so every read goes through the
     * isInitialized check in showCountriesDialog.
     */
    private lateinit var mCountry : CountryModel

    override fun onCreate(savedInstanceState: Bundle?) {
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.update_user_phone_sheet)
        window!!.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        window!!.setBackgroundDrawable(
            ResourcesCompat.getDrawable(
                mContext.resources,
                R.color.transparent,
                null
            )
        )

        setCancelable(true)
        setCanceledOnTouchOutside(true)
        setDismissWithAnimation(true)
        initializeComponents()
    }

    // Every id looked up here is in update_user_phone_sheet, so its views are read as non-null.
    @Suppress("UNCHECKED_CAST")
    override fun <T : View?> findViewById(id: Int): T = super.findViewById<View>(id) as T

    // Initializing All UI Components
    private fun initializeComponents() {
        // With an empty list the code views keep whatever the layout defines, since nothing is
        // written to them.
        if (!countries.isNullOrEmpty()){
            Glide.with(context).load(countries[0].flag)
                .placeholder(R.drawable.ic_saudi_arabia)
                .into(findViewById<AppCompatImageView>(R.id.ivCountryCodeRegister))
            // The displayed code text is what the submit button later sends, so a fresh sheet
            // submits the first country's phonecode unless the picker changes it.
            findViewById<AppCompatTextView>(R.id.tvCountryCodeRegister).text = countries[0].phonecode
            dismiss()
        }
        findViewById<LinearLayoutCompat>(R.id.codeLayoutOtp).setOnClickListener {
            showCountriesDialog(countries)
        }
        findViewById<AppCompatButton>(R.id.updatePhoneOtop).setOnClickListener {
            // Only an empty field is rejected; other text is passed on without trimming or any
            // format check.
            if(findViewById<AppCompatEditText>(R.id.phoneEtRegister).text.toString().isNotEmpty()) {
                // The country code is read back from the TextView rather than from mCountry, so it
                // matches what the user sees, including the first-country default.
                itemClicked.onPhoneUpdated(findViewById<AppCompatTextView>(R.id.tvCountryCodeRegister).text.toString(),
                    findViewById<AppCompatEditText>(R.id.phoneEtRegister).text.toString())
            }else{
                // On empty input the error is shown on the field and the listener is not called,
                // leaving the sheet open.
                findViewById<AppCompatEditText>(R.id.phoneEtRegister).error = context.getString(R.string.please_enter_valid_phone)
            }
        }
    }

    private fun showCountriesDialog(countries : ArrayList<CountryModel>){
        val dialog = Dialog(context)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setCancelable(true)
        dialog.setContentView(R.layout.dialog_countries)
        // The width fills the screen while the height wraps the list, and the transparent
        // background lets the layout's own shape show.
        dialog.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT , ViewGroup.LayoutParams.WRAP_CONTENT)
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.window?.setGravity(Gravity.CENTER)
        val rvCountries = dialog.findViewById<RecyclerView>(R.id.rvCountries)
        // The adapter gets the same list the sheet was built with, so the picker offers exactly
        // the countries passed to the constructor.
        rvCountries.adapter = CountriesAdapter(context, countries, object : CountriesAdapter.OnCountryListener{
            override fun onCountryClicked(country: CountryModel) {
                mCountry = country
            }
        })
        // Confirm reads mCountry, set by a row clicked in this or an earlier dialog; with none yet
        // it only closes.
        dialog.findViewById<AppCompatButton>(R.id.btnCountriesConfirm).setOnClickListener{
            dialog.dismiss()
            if (!::mCountry.isInitialized) return@setOnClickListener
            // Glide loads the flag asynchronously, so the placeholder shows until the image
            // arrives.
            Glide.with(context).load(mCountry.flag)
                .placeholder(R.drawable.ic_saudi_arabia)
                .into(findViewById<AppCompatImageView>(R.id.ivCountryCodeRegister))
            findViewById<AppCompatTextView>(R.id.tvCountryCodeRegister).text = mCountry.phonecode
        }
        dialog.show()
    }
}
