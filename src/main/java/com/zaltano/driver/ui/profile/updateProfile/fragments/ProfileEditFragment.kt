/*
 * Edits a driver's profile in a fragment built from a serialized UserModel passed under the
 * "profile" key. On setup it fills the form from that model, then subscribes to three view-model
 * streams (countries, companies and nationalities), then registers an image picker. Lookups go out
 * as ProfileStateIntent events. Their responses come back through the observers, which toggle a
 * progress overlay, report failures through CommonUtil, and either open a picker dialog or set the
 * phone-code country. Picks and the compressed residence image are kept in fields, and Save
 * validates the form and hands a ProfileEditRequest to the host's ProfileEditListener instead of
 * sending it itself.
 */
package com.zaltano.driver.ui.profile.updateProfile.fragments

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.Environment
import android.text.TextUtils
import android.util.Patterns
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.viewModels
import com.bumptech.glide.Glide
import com.esafirm.imagepicker.features.ImagePickerConfig
import com.esafirm.imagepicker.features.ImagePickerLauncher
import com.esafirm.imagepicker.features.ImagePickerMode
import com.esafirm.imagepicker.features.ImagePickerSavePath
import com.esafirm.imagepicker.features.registerImagePicker
import com.zaltano.driver.R
import com.zaltano.driver.models.bases.BaseResponse
import com.zaltano.driver.models.companies.CompaniesResponse
import com.zaltano.driver.models.companies.CompanyModel
import com.zaltano.driver.models.countries.CountriesResponse
import com.zaltano.driver.models.countries.CountryModel
import com.zaltano.driver.models.nationality.NationalityModel
import com.zaltano.driver.models.nationality.NationalityResponse
import com.zaltano.driver.models.user.UserModel
import com.zaltano.driver.models.user.requests.ProfileEditRequest
import com.zaltano.driver.network.remote.NetworkResponse
import com.zaltano.driver.ui.authentication.login.CountriesAdapter
import com.zaltano.driver.ui.authentication.register.CompaniesAdapter
import com.zaltano.driver.ui.authentication.register.NationalitiesAdapter
import com.zaltano.driver.ui.profile.ProfileStateIntent
import com.zaltano.driver.ui.profile.ProfileViewModel
import com.zaltano.driver.ui.profile.updateProfile.UpdatePasswordActivity
import com.zaltano.driver.utils.CommonUtil
import com.zaltano.driver.utils.UploadImages
import com.zaltano.driver.base.ParentFragment
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.android.synthetic.main.dialog_countries.*
import kotlinx.android.synthetic.main.fragment_profile_edit.*
import java.io.File

@AndroidEntryPoint(ParentFragment::class)
class ProfileEditFragment : Hilt_ProfileEditFragment() {

    private val viewModel: ProfileViewModel by viewModels()
    /**
     * Receives the built request on Save. The host must assign it before the button is tapped,
     * because reading an unset lateinit property throws UninitializedPropertyAccessException.
     */
    lateinit var mListener: ProfileEditListener
    /**
     * Phone code from the profile, used only to match the initial country in a countries response
     * that arrives while mIsCountryClicked is false.
     */
    private var mPhoneCode: String? = null
    private var mNationality: NationalityModel? = null
    private lateinit var mImagePickerLauncher: ImagePickerLauncher
    /**
     * Tells onGetCountries whether the next countries response answers a tap on the country row,
     * which opens the dialog, or the setup request, which silently matches mPhoneCode.
     */
    private var mIsCountryClicked: Boolean = false
    private var mCompany: CompanyModel? = null
    /**
     * Set only by onGetCountries or by the countries dialog's confirm button. isValid checks
     * isInitialized so that Save cannot read it before a country list has arrived.
     */
    private lateinit var mCountry: CountryModel
    private var mDateOfBirth: String? = null
    private var mDateOfBirthHijri: String? = null
    /**
     * Local path of the resized residence image returned by UploadImages. It stays null unless the
     * user picks a new image; until then the preview shows the profile's stored URL.
     */
    private var mIdentityNumberImage: String? = null
    /**
     * Read lazily from the arguments set by getInstance. The cast to a non-null UserModel throws
     * if the fragment was created without that key.
     */
    private val mProfile by lazy {
        arguments?.getSerializable("profile") as UserModel
    }
    var mImage: String? = null

    /**
     * setData fills the views and fires the first GetCountries event, setupObservers attaches the
     * response handlers, and the picker launcher is registered last, before any tap on the
     * residence row can call launch.
     */
    override fun initializeComponents(view: View) {
        setData()
        setupObservers()
        setImagePickerListiners()
    }

    private fun setData() {

        etProfileName.setText(mProfile.fullname)
        etEmailUser.setText(mProfile.email)
        etIdentityNumber.setText(mProfile.identity_number)
        mPhoneCode = mProfile.phonecode
        // Sent while mIsCountryClicked is still false, so the response only fills the flag and
        // code label and opens no dialog.
        viewModel.setStateEvent(ProfileStateIntent.GetCountries)
        etProfileMobile.setText(mProfile.phone)
        tvProfilePassword.text = mProfile.phone
        // The company row and commercial record field appear only for profiles that have a
        // company. For other profiles they stay hidden and Save takes the branch that sends no
        // company id.
        if (mProfile.company != null) {
            linProfileCompany.visibility = View.VISIBLE
            linProfileCommercial.visibility = View.VISIBLE
            mCompany = mProfile.company
            tvProfileCompany.text = mCompany?.fullname
            linProfileCompany.setOnClickListener {
                viewModel.setStateEvent(ProfileStateIntent.GetCompanies)
            }
            tvProfileCompany.setOnClickListener {
                linProfileCompany.performClick()
            }
            etProfileCommercial.setText(mProfile.commercial_record_number)
        } else {
            linProfileCompany.visibility = View.GONE
            linProfileCommercial.visibility = View.GONE
        }

        // Without a nationality in the profile the label stays empty, and isValid reports it until
        // one is confirmed in the dialog.
        if (mProfile.nationality != null) {
            mNationality = mProfile.nationality
            tvProfileNationality.text = mNationality?.name
        }

        linProfileNationality.setOnClickListener {
            viewModel.setStateEvent(ProfileStateIntent.GetNationalities)
        }

        tvProfileNationality.setOnClickListener {
            linProfileNationality.performClick()
        }

        // Both dates of birth are passed through unchanged; nothing on this screen edits them.
        mDateOfBirth = mProfile.date_of_birth
        mDateOfBirthHijri = mProfile.date_of_birth_hijri

        // Setting the flag before the request routes that response into showCountriesDialog
        // instead of the silent match.
        linProfileCountry.setOnClickListener {
            mIsCountryClicked = true
            viewModel.setStateEvent(ProfileStateIntent.GetCountries)
        }

        // Shows only the file name of the stored image URL; for example, ".../ids/front.jpg"
        // becomes "front.jpg". A null URL leaves the label with null text.
        tvProfileResidency.text = mProfile.identity_number_image?.split("/")?.last()
        Glide.with(activity as Context).load(mProfile.identity_number_image).into(ivResedinceUpdate)

        linProfileResidency.setOnClickListener {
            chooseResidenceImage()
        }

        tvProfileResidency.setOnClickListener {
            linProfileResidency.performClick()
        }
        // Nothing is sent when validation fails, because isValid has already put an error on the
        // first bad field.
        btnProfileSave.setOnClickListener {
            if (isValid()) {
                // This branch passes its arguments by position and includes mCompany?.id. The
                // other branch names its arguments, omits the company id, and adds the email and
                // identity number typed on screen.
                if (mProfile.company != null) {
                    mListener.onProfileEditClicked(
                        ProfileEditRequest(
                            etProfileName.text.toString().trim(),
                            mCountry.phonecode,
                            etProfileMobile.text.toString().trim(),
                            mCountry.id,
                            mCompany?.id,
                            mDateOfBirth,
                            mDateOfBirthHijri,
                            mNationality!!.id.toString(),
                            mImage,
                            mIdentityNumberImage)
                    )
                } else {
                    mListener.onProfileEditClicked(
                        ProfileEditRequest(
                            etProfileName.text.toString().trim(),
                            mCountry.phonecode,
                            etProfileMobile.text.toString().trim(),
                            mCountry.id,
                            dateOfBirth = mDateOfBirth,
                            dateOfBirthHijri = mDateOfBirthHijri,
                            nationality_id = mNationality!!.id.toString(),
                            image = mImage,
                            identityNumberImage = mIdentityNumberImage,
                            email = etEmailUser.text.toString(),
                            identity_number = etIdentityNumber.text.toString()
                        )
                    )
                }
            }
        }

        ivEditPassword.setOnClickListener {
            UpdatePasswordActivity.startActivity(activity as AppCompatActivity)
        }
    }

    /**
     * The three observers share one shape. Loading shows the overlay and every other outcome hides
     * it, and success hands the list on. Each failure kind goes to
     * CommonUtil.handleAllKindOfExceptions with only its own fields filled: message and code for
     * ApiError, and the error for NetworkError or UnknownError.
     */
    private fun setupObservers() {

        viewModel.countries.observe(viewLifecycleOwner) { it ->
            when (it) {
                is NetworkResponse.Success<CountriesResponse> -> {
                    showAndHideProgress(false)
                    onGetCountries(it.body.data)
                }
                is NetworkResponse.Loading -> showAndHideProgress(true)
                is NetworkResponse.ApiError<BaseResponse> -> {
                    showAndHideProgress(false)
                    CommonUtil.handleAllKindOfExceptions(
                        requireContext(),
                        message = it.body.message,
                        code = it.code, unknownError = null, networkError = null
                    )
                }

                is NetworkResponse.NetworkError -> {
                    showAndHideProgress(false)
                    CommonUtil.handleAllKindOfExceptions(
                        requireContext(),
                        message = null,
                        code = null, unknownError = null,
                        networkError = it.error
                    )
                }
                is NetworkResponse.UnknownError -> {
                    showAndHideProgress(false)
                    CommonUtil.handleAllKindOfExceptions(
                        requireContext(),
                        message = null,
                        code = null, unknownError = it.error, networkError = null
                    )
                }

            }
        }

        // In this class GetCompanies is sent only from the company row, so a successful response
        // goes straight to the picker dialog.
        viewModel.companies.observe(viewLifecycleOwner) { it ->
            when (it) {
                is NetworkResponse.Success<CompaniesResponse> -> {
                    showAndHideProgress(false)
                    showCompaniesDialog(it.body.data)
                }
                is NetworkResponse.Loading -> showAndHideProgress(true)
                is NetworkResponse.ApiError<BaseResponse> -> {
                    showAndHideProgress(false)
                        CommonUtil.handleAllKindOfExceptions(
                            requireContext(),
                            message = it.body.message,
                            code = it.code, unknownError = null, networkError = null
                        )
                }

                is NetworkResponse.NetworkError -> {
                    showAndHideProgress(false)
                        CommonUtil.handleAllKindOfExceptions(
                            requireContext(),
                            message = null,
                            code = null, unknownError = null,
                            networkError = it.error
                        )
                }
                is NetworkResponse.UnknownError -> {
                    showAndHideProgress(false)
                        CommonUtil.handleAllKindOfExceptions(
                            requireContext(),
                            message = null,
                            code = null, unknownError = it.error, networkError = null
                        )
                }

            }
        }


        // GetNationalities is sent here only from the nationality row, so a successful response
        // opens the nationality dialog.
        viewModel.nationalities.observe(viewLifecycleOwner) { it ->
            when (it) {
                is NetworkResponse.Success<NationalityResponse> -> {
                    showAndHideProgress(false)
                    showNationalitiesDialog(it.body.data)
                }
                is NetworkResponse.Loading -> showAndHideProgress(true)
                is NetworkResponse.ApiError<BaseResponse> -> {
                    showAndHideProgress(false)
                        CommonUtil.handleAllKindOfExceptions(
                            requireContext(),
                            message = it.body.message,
                            code = it.code, unknownError = null, networkError = null
                        )
                }

                is NetworkResponse.NetworkError -> {
                    showAndHideProgress(false)
                        CommonUtil.handleAllKindOfExceptions(
                            requireContext(),
                            message = null,
                            code = null, unknownError = null,
                            networkError = it.error
                        )
                }
                is NetworkResponse.UnknownError -> {
                    showAndHideProgress(false)
                        CommonUtil.handleAllKindOfExceptions(
                            requireContext(),
                            message = null,
                            code = null, unknownError = it.error, networkError = null
                        )
                }

            }
        }
    }

    /**
     * Example: with mPhoneCode "966" and the flag false, the country whose phonecode is "966"
     * becomes mCountry. If none matches, an empty CountryModel() is used, which passes isValid,
     * and Save sends that model's own phonecode and id. A null or empty list changes nothing.
     */
    private fun onGetCountries(countries: ArrayList<CountryModel>?) {
        if (!countries.isNullOrEmpty()) {
            if (!mIsCountryClicked) {
                mCountry = countries.firstOrNull { it.phonecode == mPhoneCode } ?: CountryModel()
                Glide.with(this).load(mCountry.flag).placeholder(R.drawable.ic_saudi_arabia)
                    .into(ivProfileCountry)
                tvProfileCountry.text = mCountry.phonecode
            } else {
                // The flag is cleared before the dialog opens, so a later response goes back to
                // silent matching unless the row is tapped again.
                mIsCountryClicked = false
                showCountriesDialog(countries)
            }
        }
    }

    /**
     * Builds a title-less, cancellable dialog from dialog_countries, full width and centred on a
     * transparent background. The company and nationality dialogs reuse the same layout and setup.
     */
    private fun showCountriesDialog(countries: ArrayList<CountryModel>) {
        val dialog = Dialog(requireContext())
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setCancelable(true)
        dialog.setContentView(R.layout.dialog_countries)
        dialog.window?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT
        )
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.window?.setGravity(Gravity.CENTER)

        var picked: CountryModel? = null
        dialog.rvCountries.adapter =
            CountriesAdapter(requireContext(), countries, object : CountriesAdapter.OnCountryListener {
                // A tap only marks the country. Confirm makes it mCountry and refreshes the flag
                // and code label, so cancelling after a tap keeps the old country for save.
                override fun onCountryClicked(country: CountryModel) {
                    picked = country
                }

            })
        dialog.btnCountriesConfirm.setOnClickListener {
            dialog.dismiss()
            // The dialog closes first. If no row was tapped, confirm only closes it, and mCountry
            // keeps its value.
            mCountry = picked ?: return@setOnClickListener
            Glide.with(requireContext()).load(mCountry.flag).placeholder(R.drawable.ic_saudi_arabia)
                .into(ivProfileCountry)
            tvProfileCountry.text = mCountry.phonecode
        }
        dialog.show()
    }


    /**
     * Implemented by the host to receive the finished request; this fragment makes no network call
     * for the save.
     */
    interface ProfileEditListener {
        fun onProfileEditClicked(profileEditRequest: ProfileEditRequest)
    }

    /**
     * Checks the fields in a fixed order, sets an error only on the first one that fails, and then
     * returns false. For example, an empty name together with a bad email marks only the name.
     * Nationality is judged by its label text, and the country by whether mCountry was ever set.
     */
    private fun isValid(): Boolean {

        if (etProfileName.text.toString().trim().isEmpty()) {
            etProfileName.error = getString(R.string.please_write_user_name)
        } else if (etIdentityNumber.text.toString().trim().isEmpty()) {
            etIdentityNumber.error = getString(R.string.please_add_identity_number)
        } else if (etEmailUser.text.toString().trim().isEmpty()) {
            etEmailUser.error = getString(R.string.please_write_email)
        } else if (!isValidEmail(etEmailUser.text.toString().trim())) {
            etEmailUser.error = getString(R.string.please_write_valid_email)
        } else if (etProfileMobile.text.toString().trim().isEmpty()) {
            etProfileMobile.error = getString(R.string.please_enter_valid_phone)
        } else if (tvProfileNationality.text.toString().trim().isEmpty()) {
            tvProfileNationality.error = getString(R.string.please_select_your_nationality)
        } else if (!::mCountry.isInitialized) {
            // No country list has come yet (it failed or was empty), so no country was chosen.
            tvProfileCountry.error = getString(R.string.please_select_country_code)
        } else {
            return true
        }
        return false
    }

    fun isValidEmail(target: CharSequence): Boolean {
        return !TextUtils.isEmpty(target) && Patterns.EMAIL_ADDRESS.matcher(target)
            .matches()
    }

    /**
     * A null or empty list shows nothing. Unlike the countries dialog, a tap writes mCompany at
     * once. So closing the dialog without confirming still changes the company id sent on save,
     * while the label keeps the old name.
     */
    private fun showCompaniesDialog(companies: ArrayList<CompanyModel>?) {
        if (!companies.isNullOrEmpty()) {
            val dialog = Dialog(activity as Context)
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
            dialog.setCancelable(true)
            dialog.setContentView(R.layout.dialog_countries)
            // Same layout as the country picker, with only the title replaced.
            dialog.tvCountriesTitle.text = getString(R.string.select_company)
            dialog.window?.setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT
            )
            dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            dialog.window?.setGravity(Gravity.CENTER)
            dialog.rvCountries.adapter =
                CompaniesAdapter(requireContext(), companies,
                    object : CompaniesAdapter.OnCompanySelected {
                        override fun onCompanySelected(company: CompanyModel) {
                            mCompany = company
                        }

                    })
            dialog.btnCountriesConfirm.setOnClickListener {
                dialog.dismiss()
                tvProfileCompany.text = mCompany?.fullname
            }
            dialog.show()
        }
    }

    /**
     * Same pattern as the company dialog: a tap sets mNationality immediately, and confirm only
     * refreshes the label that isValid checks.
     */
    private fun showNationalitiesDialog(nationalities: ArrayList<NationalityModel>?) {
        if (!nationalities.isNullOrEmpty()) {
            val dialog = Dialog(activity as Context)
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
            dialog.setCancelable(true)
            dialog.setContentView(R.layout.dialog_countries)
            dialog.tvCountriesTitle.text = getString(R.string.select_nationality)
            dialog.window?.setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT
            )
            dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            dialog.window?.setGravity(Gravity.CENTER)
            dialog.rvCountries.adapter =
                NationalitiesAdapter(
                    requireContext(),
                    nationalities,
                    object : NationalitiesAdapter.OnNationalitySelected {
                        override fun onNationalitySelect(nationality: NationalityModel) {
                            mNationality = nationality
                        }

                    })
            dialog.btnCountriesConfirm.setOnClickListener {
                dialog.dismiss()
                tvProfileNationality.text = mNationality?.name
            }
            dialog.show()
        }
    }

    //handle choose image

    private fun chooseResidenceImage() {
        // Builds a fresh config on each launch, so the language is read from mSharedPrefManager at
        // the moment the picker opens.
        mImagePickerLauncher.launch(createConfig())
    }

    /**
     * The callback runs when the picker returns. Each picked image is resized and compressed by
     * UploadImages into mIdentityNumberImage, the path sent on save. With limit 1 the list holds
     * at most one image, so reading images.first() inside the loop sees that same image, and an
     * empty list leaves everything unchanged.
     */
    private fun setImagePickerListiners() {
        mImagePickerLauncher = registerImagePicker { images ->
            images.forEach { image ->
                mIdentityNumberImage = UploadImages().resizeAndCompressImageBeforeSend(
                    requireContext(),
                    images.first().path,
                    File(
                        images.first().path
                    ).name
                )
                // A null result leaves the label and preview as they were.
                if (mIdentityNumberImage != null) {
                    tvProfileResidency.text = getString(R.string.residence_selected)
                    Glide.with(activity as Context).load(mIdentityNumberImage).into(ivResedinceUpdate)
                }
            }

        }

    }

    /**
     * Single-image mode with limit 1 and the camera enabled, with videos excluded and the done
     * button always shown.
     */
    private fun createConfig(): ImagePickerConfig {
        return ImagePickerConfig {

            mode = ImagePickerMode.SINGLE
            theme = R.style.ImagePicker
            language = mSharedPrefManager.appLanguage
            includeVideo = false
            arrowColor = Color.RED
            folderTitle = "Folder"
            imageTitle = getString(R.string.tab_to_select)
            doneButtonText = getString(R.string.done_selected)
            showDoneButtonAlways = true
            limit = 1
            isShowCamera = true
            savePath = ImagePickerSavePath("Camera")
            // This second assignment replaces the "Camera" save path set just above, so the picker
            // gets the external storage root with the false flag.
            savePath = ImagePickerSavePath(Environment.getExternalStorageDirectory().path, false)
        }
    }

    /**
     * Toggles the rel overlay that all three observers use as a loading indicator.
     */
    private fun showAndHideProgress(show: Boolean) {
        if (show){
            rel.visibility = View.VISIBLE
        }else{
            rel.visibility = View.GONE
        }
    }

    override fun getLayoutResource() = R.layout.fragment_profile_edit

    companion object {
        /**
         * UserModel goes into the arguments as a Serializable under "profile", the key that
         * mProfile reads back.
         */
        fun getInstance(data: UserModel): ProfileEditFragment {
            val args = Bundle()
            args.putSerializable("profile", data)
            val fragment = ProfileEditFragment()
            fragment.arguments = args
            return fragment
        }
    }
}
