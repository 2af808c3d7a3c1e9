/*
 * Collects the first registration step for a user: name, email, identity number, phone with a
 * country dial code, nationality, a company when userType is 1, Gregorian and Hijri birth dates, a
 * password typed twice, and an image. Lookup lists are requested from AuthViewModel through
 * AuthStateIntent events and come back on LiveData observers, which toggle one shared spinner and
 * then either fill the default dial code or open a picker dialog. Picks are kept in lateinit
 * fields and nullable date strings. On Next, isValid checks the form in a fixed order, and only a
 * fully valid form is packed into a SignUpUserModel and passed to the host activity's listener.
 * onCreate must bind that listener before Next can be tapped, and initializeComponents needs the
 * view already created because every step goes through requireView().
 */
package com.zaltano.driver.ui.authentication.register.fragment

import android.app.DatePickerDialog
import android.app.Dialog
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.util.Patterns
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.zaltano.driver.utils.image_video.FileResource
import com.bumptech.glide.Glide
import com.github.msarhan.ummalqura.calendar.UmmalquraCalendar
import com.github.ybq.android.spinkit.SpinKitView
import com.zaltano.driver.R
import com.zaltano.driver.listners.OnGettingResultBack
import com.zaltano.driver.listners.OnItemClickedGeneric
import com.zaltano.driver.listners.OnTextChangeListener
import com.zaltano.driver.models.bases.BaseResponse
import com.zaltano.driver.models.companies.CompaniesResponse
import com.zaltano.driver.models.companies.CompanyModel
import com.zaltano.driver.models.countries.CountriesResponse
import com.zaltano.driver.models.countries.CountryModel
import com.zaltano.driver.models.nationality.NationalityModel
import com.zaltano.driver.models.nationality.NationalityResponse
import com.zaltano.driver.models.user.SignUpUserModel
import com.zaltano.driver.network.remote.NetworkResponse
import com.zaltano.driver.sheet.GalleryCameraDialog
import com.zaltano.driver.ui.authentication.AuthStateIntent
import com.zaltano.driver.ui.authentication.AuthViewModel
import com.zaltano.driver.ui.authentication.login.CountriesAdapter
import com.zaltano.driver.ui.authentication.register.CompaniesAdapter
import com.zaltano.driver.ui.authentication.register.NationalitiesAdapter
import com.zaltano.driver.utils.CommonUtil
import com.zaltano.driver.utils.ExtensionFunctionViews
import com.zaltano.driver.utils.TextWatcherListener
import com.zaltano.driver.utils.image_video.AskImageVideoFragment
import com.zaltano.driver.base.ParentFragment
import dagger.hilt.android.AndroidEntryPoint
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import kotlinx.coroutines.launch
import net.alhazmy13.hijridatepicker.date.hijri.HijriDatePickerDialog

/**
 * The fragment plays three listener roles: TextWatcherListener calls it back on edits, the
 * AskImageVideoFragment pickers return the image through it, and GalleryCameraDialog reports the
 * camera or gallery choice through it as an OnItemClickedGeneric. That last role is separate from
 * itemClicked, which is the activity's listener and receives the finished model.
 */
@AndroidEntryPoint(ParentFragment::class)
class FirstStepSignUpFragment : Hilt_FirstStepSignUpFragment(), OnTextChangeListener, OnGettingResultBack,
    OnItemClickedGeneric<Any> {

    /**
     * Stays empty until an image result arrives, and is sent in the model as it stands, empty or
     * not.
     */
    private var mImagePath = ""

    /**
     * The viewModels() delegate scopes this AuthViewModel to the fragment, so its LiveData
     * outlives neither the fragment nor its observers.
     */
    private val viewModel: AuthViewModel by viewModels()
    /**
     * Request code 101. onGettingResult uses that code to match the result back to this picker.
     */
    private lateinit var mCaptureImage: AskImageVideoFragment
    /**
     * Request code 102. It is built the same way as mCaptureImage and differs only in the code and
     * the picker method that onItemClicked calls on it.
     */
    private lateinit var mPickImage: AskImageVideoFragment

    /**
     * Stays null until a date is picked, and isValid refuses null. The format is d-M-yyyy, so 5
     * March 2001 becomes "5-3-2001".
     */
    private var mBirth: String? = null
    /**
     * Day-month-year with a one-based month, built by hand in the Hijri picker callback. Null
     * means no date has been picked.
     */
    private var mBirthHijri: String? = null

    /**
     * Read from the "user_type" argument. A value of 0 hides the company row. A value of 1 makes
     * the company required in both isValid and the model.
     */
    private var userType = 0
    /**
     * The host activity, cast in onAttachToParentFragment. Its onItemClicked receives the finished
     * SignUpUserModel.
     */
    private lateinit var itemClicked: OnItemClickedGeneric<Any>
    /**
     * Tells onGetCountries whether a countries response came from tapping the code layout, which
     * opens the dialog, or from the first load, which silently picks a default.
     */
    private var mIsCountryClicked = false
    /**
     * Set to the first country of the first response, then replaced by dialog picks. Next reads
     * phonecode from it.
     */
    private lateinit var mCountry: CountryModel
    private lateinit var mNationality: NationalityModel
    private lateinit var mCompany: CompanyModel

    /**
     * Builds the image pickers and binds the activity listener before any view exists. When
     * arguments is null, userType keeps 0.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        createImagePicker()
        onAttachToParentFragment(requireActivity())
        arguments?.let {
            userType = it.getSerializable("user_type") as Int
        }
    }

    /**
     * lifecycleScope runs on the main dispatcher, and this block never suspends, so when it is
     * called from onCreate on the main thread both pickers are assigned before onCreate returns.
     */
    private fun createImagePicker() {
        lifecycleScope.launch {
            mCaptureImage =
                AskImageVideoFragment(101, requireContext(), this@FirstStepSignUpFragment, this@FirstStepSignUpFragment)
            mPickImage =
                AskImageVideoFragment(102, requireContext(), this@FirstStepSignUpFragment, this@FirstStepSignUpFragment)
        }
    }

    /**
     * Click handlers and observers are set first, and only then are countries requested.
     * mIsCountryClicked is still false at that point, so the first response picks the default
     * country and does not open the dialog.
     */
    override fun initializeComponents(view: View) {

        setOnClicks()
        setupObservers()
        viewModel.setStateEvent(AuthStateIntent.GetCountries)
        // Any userType other than 0 shows the company row.
        if (userType == 0) {
            requireView().findViewById<RelativeLayout>(R.id.laySelectCompany).visibility = View.GONE
        } else {
            requireView().findViewById<RelativeLayout>(R.id.laySelectCompany).visibility = View.VISIBLE
        }
        // Every field gets its own watcher that calls onTextChangeListener, so an edit in any one
        // field restyles all of them.
        requireView().findViewById<AppCompatEditText>(R.id.etUserName).addTextChangedListener(TextWatcherListener(this))
        requireView().findViewById<AppCompatEditText>(R.id.etEmailUser).addTextChangedListener(TextWatcherListener(this))
        requireView().findViewById<AppCompatEditText>(R.id.etIdentityNumber).addTextChangedListener(TextWatcherListener(this))
        requireView().findViewById<AppCompatEditText>(R.id.phoneEtRegister).addTextChangedListener(TextWatcherListener(this))
        requireView().findViewById<AppCompatEditText>(R.id.etNationality).addTextChangedListener(TextWatcherListener(this))
        requireView().findViewById<AppCompatEditText>(R.id.etResidence).addTextChangedListener(TextWatcherListener(this))
        requireView().findViewById<AppCompatEditText>(R.id.etCompanyFirstStep)
            .addTextChangedListener(TextWatcherListener(this))
        requireView().findViewById<AppCompatEditText>(R.id.etBirthDay).addTextChangedListener(TextWatcherListener(this))
        requireView().findViewById<AppCompatEditText>(R.id.etBirthDayHijry).addTextChangedListener(TextWatcherListener(this))
        requireView().findViewById<AppCompatEditText>(R.id.etRegPassword1).addTextChangedListener(TextWatcherListener(this))
        requireView().findViewById<AppCompatEditText>(R.id.etRegPassword2).addTextChangedListener(TextWatcherListener(this))
    }

    /**
     * All four observers handle responses the same way. Loading shows the spinner, and every other
     * state hides it first. ApiError passes the server message and code to CommonUtil, while
     * NetworkError and UnknownError pass their error in different argument slots. Only the success
     * handling differs per request.
     */
    private fun setupObservers() {
        // The fragment itself is the lifecycle owner here, so updates keep arriving for as long as
        // the fragment is at least started.
        viewModel.countries.observe(this, {

            when (it) {
                is NetworkResponse.Success -> {
                    showAndHideProgress(false)
                    onGetCountries(it.body.data)
                }
                is NetworkResponse.ApiError -> {
                    showAndHideProgress(false)
                    CommonUtil.handleAllKindOfExceptions(requireContext(), null, null, it.body.message, it.code)
                }
                is NetworkResponse.Loading -> {
                    showAndHideProgress(true)
                }
                is NetworkResponse.NetworkError -> {
                    showAndHideProgress(false)
                    CommonUtil.handleAllKindOfExceptions(requireContext(), null, it.error, null, null)
                }
                is NetworkResponse.UnknownError -> {
                    showAndHideProgress(false)
                    CommonUtil.handleAllKindOfExceptions(requireContext(), it.error, null, null, null)
                }
            }

        })

        // Each successful response opens a new nationality dialog, so every tap on the nationality
        // field leads to a fresh request and a fresh dialog.
        viewModel.nationalities.observe(this, {

            when (it) {
                is NetworkResponse.Success -> {
                    showAndHideProgress(false)
                    showNationalitiesDialog(it.body.data)
                }
                is NetworkResponse.ApiError -> {
                    showAndHideProgress(false)
                    CommonUtil.handleAllKindOfExceptions(requireContext(), null, null, it.body.message, it.code)
                }
                is NetworkResponse.Loading -> {
                    showAndHideProgress(true)
                }
                is NetworkResponse.NetworkError -> {
                    showAndHideProgress(false)
                    CommonUtil.handleAllKindOfExceptions(requireContext(), null, it.error, null, null)
                }
                is NetworkResponse.UnknownError -> {
                    showAndHideProgress(false)
                    CommonUtil.handleAllKindOfExceptions(requireContext(), it.error, null, null, null)
                }
            }

        })

        // Same flow as nationalities, but for companies. It is reached only when the company field
        // is tapped, and that field is hidden when userType is 0.
        viewModel.companies.observe(this, {

            when (it) {
                is NetworkResponse.Success -> {
                    showAndHideProgress(false)
                    showCompaniesDialog(it.body.data)
                }
                is NetworkResponse.ApiError -> {
                    showAndHideProgress(false)
                    CommonUtil.handleAllKindOfExceptions(requireContext(), null, null, it.body.message, it.code)
                }
                is NetworkResponse.Loading -> {
                    showAndHideProgress(true)
                }
                is NetworkResponse.NetworkError -> {
                    showAndHideProgress(false)
                    CommonUtil.handleAllKindOfExceptions(requireContext(), null, it.error, null, null)
                }
                is NetworkResponse.UnknownError -> {
                    showAndHideProgress(false)
                    CommonUtil.handleAllKindOfExceptions(requireContext(), it.error, null, null, null)
                }
            }

        })

        // On success this only hides the spinner. This fragment moves forward through itemClicked
        // in the Next handler, not through this response.
        viewModel.firstStepRegistration.observe(this, {


            when (it) {
                is NetworkResponse.Success -> {
                    showAndHideProgress(false)

                }
                is NetworkResponse.ApiError -> {
                    showAndHideProgress(false)
                    CommonUtil.handleAllKindOfExceptions(requireContext(), null, null, it.body.message, it.code)
                }
                is NetworkResponse.Loading -> {
                    showAndHideProgress(true)
                }
                is NetworkResponse.NetworkError -> {
                    showAndHideProgress(false)
                    CommonUtil.handleAllKindOfExceptions(requireContext(), null, it.error, null, null)
                }
                is NetworkResponse.UnknownError -> {
                    showAndHideProgress(false)
                    CommonUtil.handleAllKindOfExceptions(requireContext(), it.error, null, null, null)
                }
            }

        })
    }

    /**
     * One spinner is shared by all four requests, so whichever response was handled last decides
     * whether it shows.
     */
    private fun showAndHideProgress(isVisible: Boolean) {

        if (isVisible)
            requireView().findViewById<SpinKitView>(R.id.spinKitFirstStep).visibility =
                View.VISIBLE
        else
            requireView().findViewById<SpinKitView>(R.id.spinKitFirstStep).visibility =
                View.GONE

    }

    /**
     * A null or empty list is ignored entirely, so neither the dial code nor the background
     * changes. The flag is reset before the dialog opens, so any later response that was not
     * triggered by a tap goes back to picking the first country as the default.
     */
    private fun onGetCountries(countries: ArrayList<CountryModel>?) {
        if (!countries.isNullOrEmpty()) {
            if (mIsCountryClicked) {
                mIsCountryClicked = false
                showCountriesDialog(countries)
            } else {
                // The default is simply index 0 of the server's list. Glide shows the placeholder
                // flag until the image loads.
                mCountry = countries.first()
                Glide.with(requireContext())
                    .load(mCountry.flag)
                    .placeholder(R.drawable.ic_saudi_arabia)
                    .into(requireView().findViewById<AppCompatImageView>(R.id.iv_country_code_register))
                (requireView().findViewById(R.id.tvCountryCodeRegister) as AppCompatTextView).text =
                    mCountry.phonecode
            }
            // Runs on both branches, so the code box is restyled whether the default was set or
            // the dialog opened.
            requireView().findViewById<LinearLayoutCompat>(R.id.codeLayout)
                .background = ContextCompat.getDrawable(requireContext(), R.drawable.login_et_bg)
        }
    }
    /**
     * Reuses the countries dialog layout with a new title. Tapping a row stores mNationality and
     * writes its name into the field at once, and Confirm only dismisses the dialog and writes the
     * name again. Dismissing with back therefore keeps whatever row was tapped last.
     */
    private fun showNationalitiesDialog(nationalities: ArrayList<NationalityModel>?) {
        if (!nationalities.isNullOrEmpty()) {
            val dialog = Dialog(requireContext())
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
            dialog.setCancelable(true)
            dialog.setContentView(R.layout.dialog_countries)
            (dialog.findViewById<AppCompatTextView>(R.id.tvCountriesTitle)).text = getString(R.string.select_nationality)
            // Window sizing comes after setContentView. It gives full width, content height, and a
            // transparent background so the layout's own shape shows through.
            dialog.window?.setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            dialog.window?.setGravity(Gravity.CENTER)
            (dialog.findViewById(R.id.rvCountries) as RecyclerView).adapter =
                NationalitiesAdapter(requireContext(), nationalities, object :

                    NationalitiesAdapter.OnNationalitySelected {
                    override fun onNationalitySelect(nationality: NationalityModel) {
                        mNationality = nationality
                        requireView().findViewById<AppCompatEditText>(R.id.etNationality).setText(mNationality.name.toString())
                    }
                })
            dialog.findViewById<AppCompatButton>(R.id.btnCountriesConfirm).setOnClickListener {
                dialog.dismiss()
                // If no row was tapped and nothing was picked on an earlier opening, Confirm just
                // closes the dialog.
                if (!this::mNationality.isInitialized) return@setOnClickListener
                requireView().findViewById<AppCompatEditText>(R.id.etNationality).setText(mNationality.name.toString())
            }
            dialog.show()
        }
    }

    /**
     * Mirrors showNationalitiesDialog, but uses CompaniesAdapter and writes the company's fullname
     * into etCompanyFirstStep.
     */
    private fun showCompaniesDialog(companies: ArrayList<CompanyModel>?) {
        if (!companies.isNullOrEmpty()) {
            val dialog = Dialog(requireContext())
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
            dialog.setCancelable(true)
            dialog.setContentView(R.layout.dialog_countries)
            (dialog.findViewById<AppCompatTextView>(R.id.tvCountriesTitle)).text = getString(R.string.select_company)
            dialog.window?.setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            dialog.window?.setGravity(Gravity.CENTER)
            (dialog.findViewById(R.id.rvCountries) as RecyclerView).adapter =
                CompaniesAdapter(requireContext(), companies, object :

                    CompaniesAdapter.OnCompanySelected {
                    override fun onCompanySelected(company: CompanyModel) {
                        mCompany = company
                        requireView().findViewById<AppCompatEditText>(R.id.etCompanyFirstStep).setText(mCompany.fullname.toString())
                    }
                })
            dialog.findViewById<AppCompatButton>(R.id.btnCountriesConfirm).setOnClickListener {
                dialog.dismiss()
                if (!this::mCompany.isInitialized) return@setOnClickListener
                requireView().findViewById<AppCompatEditText>(R.id.etCompanyFirstStep).setText(mCompany.fullname.toString())
            }
            dialog.show()
        }
    }

    /**
     * Unlike the nationality and company dialogs, a row tap here only updates mCountry, and the
     * flag and dial code on screen change only when Confirm is pressed. The caller has already
     * checked that the list is not empty.
     */
    private fun showCountriesDialog(countries: ArrayList<CountryModel>) {
        val dialog = Dialog(requireContext())
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setCancelable(true)
        dialog.setContentView(R.layout.dialog_countries)
        dialog.window?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.window?.setGravity(Gravity.CENTER)
        (dialog.findViewById(R.id.rvCountries) as RecyclerView).adapter =
            CountriesAdapter(requireContext(), countries, object :

                CountriesAdapter.OnCountryListener {
                override fun onCountryClicked(country: CountryModel) {
                    mCountry = country
                }

            })
        dialog.findViewById<AppCompatButton>(R.id.btnCountriesConfirm).setOnClickListener {
            dialog.dismiss()
            // mCountry is normally already set by the default, so this return is reached only if
            // no countries response ever set it.
            if (!this::mCountry.isInitialized) return@setOnClickListener
            Glide.with(requireContext())
                .load(mCountry.flag)
                .placeholder(R.drawable.ic_saudi_arabia)
                .into(requireView().findViewById<AppCompatImageView>(R.id.iv_country_code_register))

            (requireView().findViewById(R.id.tvCountryCodeRegister) as AppCompatTextView).text =
                mCountry.phonecode
        }
        dialog.show()
    }

    private fun setOnClicks() {

        // The flag must be set before the request, because onGetCountries reads it to decide
        // between opening the dialog and picking a default.
        requireView().findViewById<LinearLayoutCompat>(R.id.codeLayout).setOnClickListener {
            mIsCountryClicked = true
            viewModel.setStateEvent(AuthStateIntent.GetCountries)
        }

        requireView().findViewById<AppCompatEditText>(R.id.etNationality).setOnClickListener {
            viewModel.setStateEvent(AuthStateIntent.GetAllNationalities)
        }

        requireView().findViewById<AppCompatEditText>(R.id.etCompanyFirstStep).setOnClickListener {
            viewModel.setStateEvent(AuthStateIntent.GetAllCompanies)
        }

        // Nothing is built unless every isValid check passes. Because of that, the lateinit reads
        // inside the model are reached only after isValid has confirmed those fields are set.
        requireView().findViewById<AppCompatTextView>(R.id.btnNext).setOnClickListener {

            if (isValid()) {

                // The dial code and the phone number go in separately. company_id is an empty
                // string unless userType is 1.
                val model = SignUpUserModel(
                    userType = userType,
                    fullname= requireView().findViewById<AppCompatEditText>(R.id.etUserName).text.toString(),
                    email= requireView().findViewById<AppCompatEditText>(R.id.etEmailUser).text.toString(),
                    identity_number= requireView().findViewById<AppCompatEditText>(R.id.etIdentityNumber).text.toString(),
                    phonecode = mCountry.phonecode,
                    phone = requireView().findViewById<AppCompatEditText>(R.id.phoneEtRegister).text.toString(),
                    password = requireView().findViewById<AppCompatEditText>(R.id.etRegPassword1).text.toString(),
                    nationality_id= mNationality.id,
                    company_id= if(userType == 1) mCompany.id else "",
                    date_of_birth=mBirth,
                    date_of_birth_hijri=mBirthHijri,
                    image =mImagePath

                )

                // Hands the model to the host activity, which decides what comes after this step.
                itemClicked.onItemClicked(model)
            }
        }

        // One calendar is shared by every opening of the picker, so it reopens on the last chosen
        // date and starts on today.
        val myCalendar = Calendar.getInstance()
        requireView().findViewById<AppCompatEditText>(R.id.etBirthDay).setOnClickListener {
            DatePickerDialog(requireContext(),
                R.style.myDateDialogTheme,
                { _, year, monthOfYear, dayOfMonth ->

                    myCalendar.set(Calendar.YEAR, year)
                    // monthOfYear is zero-based, the same as Calendar.MONTH. For example, year
                    // 2001, month 2 and day 5 print as "5-3-2001".
                    myCalendar.set(Calendar.MONTH, monthOfYear)
                    myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth)
                    val myFormat1 = "d-M-yyyy"
                    val sdf1 = SimpleDateFormat(myFormat1, Locale.US)
                    requireView().findViewById<AppCompatEditText>(R.id.etBirthDay).setText(sdf1.format(myCalendar.time))
                    mBirth = sdf1.format(myCalendar.time)

                },
                myCalendar[Calendar.YEAR],
                myCalendar[Calendar.MONTH],
                myCalendar[Calendar.DAY_OF_MONTH]).apply {

                // 16 years age diff in millis
                val maxDateLimit = Calendar.getInstance().timeInMillis - 504910816000L
                // DatePicker refuses any day after this limit. The limit is computed each time the
                // dialog opens, so it moves forward with the current time.
                datePicker.maxDate = maxDateLimit
                show()
            }
        }

        // Shared across openings, like myCalendar. It starts on today's Umm al-Qura date, and each
        // pick moves it to the chosen date.
        val calendarUmm = UmmalquraCalendar()
        requireView().findViewById<AppCompatEditText>(R.id.etBirthDayHijry).setOnClickListener {
            val datePicker = HijriDatePickerDialog.newInstance({ view, year, monthOfYear, dayOfMonth ->

                calendarUmm[Calendar.YEAR] = year
                calendarUmm[Calendar.MONTH] = monthOfYear
                calendarUmm[Calendar.DAY_OF_MONTH] = dayOfMonth


                // monthOfYear is zero-based, as Calendar.MONTH, so the string gets it plus one, like
                // the one-based month SimpleDateFormat prints in the Gregorian string.
                mBirthHijri = String.format(Locale.ENGLISH, "$dayOfMonth-${monthOfYear + 1}-$year")
                requireView().findViewById<AppCompatEditText>(R.id.etBirthDayHijry).setText(mBirthHijri)

            }, calendarUmm[Calendar.YEAR], calendarUmm[Calendar.MONTH], calendarUmm[Calendar.DAY_OF_MONTH])
            // Limits the years the Hijri picker offers to this range.
            datePicker.setYearRange(1357, 1499)
            // This library dialog goes through the activity's platform fragmentManager, while
            // GalleryCameraDialog below uses supportFragmentManager.
            datePicker.show(requireActivity().fragmentManager, "HijriDatePickerDialog")
        }

        // The dialog reports "camera" or "gallery" back through this fragment's onItemClicked,
        // which starts the matching picker.
        requireView().findViewById<AppCompatImageView>(R.id.ivOCRCall).setOnClickListener {
            GalleryCameraDialog(R.layout.image_location_choose_dialog,
                this).show(requireActivity().supportFragmentManager, "ImagePicker")
        }
    }

    /**
     * The when stops at the first failing check, sets an error only on that field, and returns
     * false. Order therefore decides which error shows: with an empty name and a bad email, only
     * the name is flagged. Emptiness checks use trimmed text, so a field of spaces only counts as
     * empty.
     */
    private fun isValid(): Boolean {
        return when {
            requireView().findViewById<AppCompatEditText>(R.id.etUserName).text.toString().trim().isEmpty() -> {
                requireView().findViewById<AppCompatEditText>(R.id.etUserName).error = getString(R.string.please_write_user_name)
                false
            }
            requireView().findViewById<AppCompatEditText>(R.id.etIdentityNumber).text.toString().trim().isEmpty() -> {
                requireView().findViewById<AppCompatEditText>(R.id.etIdentityNumber).error =
                    getString(R.string.please_add_identity_number)
                false
            }
            requireView().findViewById<AppCompatEditText>(R.id.etEmailUser).text.toString().trim().isEmpty() -> {
                requireView().findViewById<AppCompatEditText>(R.id.etEmailUser).error = getString(R.string.please_write_email)
                false
            }
            // Reached only after the empty check, so isValidEmail gets non-empty trimmed text, and
            // the pattern alone decides.
            !isValidEmail(requireView().findViewById<AppCompatEditText>(R.id.etEmailUser).text.toString().trim()) -> {
                requireView().findViewById<AppCompatEditText>(R.id.etEmailUser).error =
                    getString(R.string.please_write_valid_email)
                false
            }
            requireView().findViewById<AppCompatEditText>(R.id.phoneEtRegister).text.toString().trim().isEmpty() -> {
                requireView().findViewById<AppCompatEditText>(R.id.phoneEtRegister).error =
                    getString(R.string.please_enter_valid_phone)
                false
            }
            requireView().findViewById<AppCompatEditText>(R.id.etNationality).text.toString().trim().isEmpty() -> {
                requireView().findViewById<AppCompatEditText>(R.id.etNationality).error =
                    getString(R.string.please_select_your_nationality)
                false
            }
            // Skipped when userType is not 1, so a hidden company field never blocks a user of
            // type 0.
            userType == 1 && requireView().findViewById<AppCompatEditText>(R.id.etCompanyFirstStep).text.toString().trim()
                .isEmpty() -> {
                requireView().findViewById<AppCompatEditText>(R.id.etCompanyFirstStep).error =
                    getString(R.string.please_select_your_company)
                false
            }
            requireView().findViewById<AppCompatEditText>(R.id.etRegPassword1).text.toString().trim().isEmpty() -> {
                requireView().findViewById<AppCompatEditText>(R.id.etRegPassword1).error =
                    getString(R.string.please_enter_password)
                false
            }
            requireView().findViewById<AppCompatEditText>(R.id.etRegPassword2).text.toString().trim().isEmpty() -> {
                requireView().findViewById<AppCompatEditText>(R.id.etRegPassword2).error =
                    getString(R.string.please_confirm_password)
                false
            }
            // This error goes on the dial-code TextView, because the country is picked from a
            // dialog and has no text field of its own.
            !this::mCountry.isInitialized -> {
                requireView().findViewById<AppCompatTextView>(R.id.tvCountryCodeRegister).error =
                    getString(R.string.please_select_country_code)
                false
            }
            // The field text can be non-empty without mNationality being set, for example if it
            // was typed, so the lateinit is checked on its own.
            !this::mNationality.isInitialized -> {
                requireView().findViewById<AppCompatEditText>(R.id.etNationality).error =
                    getString(R.string.please_select_your_nationality)
                false
            }
            !this::mCompany.isInitialized && userType == 1 -> {
                requireView().findViewById<AppCompatEditText>(R.id.etCompanyFirstStep).error =
                    getString(R.string.please_select_your_company)
                false
            }
            // Both date checks share one message, but each sets the error on its own field.
            mBirth == null -> {
                requireView().findViewById<AppCompatEditText>(R.id.etBirthDay).error = getString(R.string.please_select_birth_date)
                false
            }
            mBirthHijri == null -> {
                requireView().findViewById<AppCompatEditText>(R.id.etBirthDayHijry).error =
                    getString(R.string.please_select_birth_date)
                false
            }
            // This is the last check, and it compares untrimmed text, so "abc " and "abc" count as
            // different even though both passed the trimmed emptiness checks.
            requireView().findViewById<AppCompatEditText>(R.id.etRegPassword2).text.toString() !=
                    requireView().findViewById<AppCompatEditText>(R.id.etRegPassword1).text.toString() -> {
                requireView().findViewById<AppCompatEditText>(R.id.etRegPassword2).error =
                    getString(R.string.your_passwords_not_equivalent)
                false
            }
            else -> {
                true
            }
        }
    }

    /**
     * TextUtils.isEmpty returns true for null or zero-length text, and the result is false before
     * the Android EMAIL_ADDRESS pattern is ever tried.
     */
    fun isValidEmail(target: CharSequence): Boolean {
        return if (TextUtils.isEmpty(target)) {
            false
        } else {
            Patterns.EMAIL_ADDRESS.matcher(target).matches()
        }
    }

    /**
     * Any failure in the cast is rethrown as ClassCastException with the activity in its message,
     * so the fragment fails in onCreate and not later at Next.
     */
    private fun onAttachToParentFragment(fragment: FragmentActivity) {
        itemClicked = try {
            fragment as OnItemClickedGeneric<Any>
        } catch (e: Throwable) {
            throw ClassCastException("$fragment must implement OnItemClickedGeneric")
        }
    }

    override fun getLayoutResource() = R.layout.fragment_first_step_sign_up

    /**
     * The arguments are ignored. Every change in any field restyles every field, each through its
     * container layout, except the phone field, whose edit text is restyled directly.
     */
    override fun onTextChangeListener(text: String?, position: Int?, editable: Editable?) {
        with(ExtensionFunctionViews) {
            requireView().findViewById<RelativeLayout>(R.id.layUserName).
            changeBackgroundColored(requireView().findViewById(R.id.etUserName),requireContext())
            requireView().findViewById<RelativeLayout>(R.id.layEmail).
            changeBackgroundColored(requireView().findViewById(R.id.etEmailUser),requireContext())
            requireView().findViewById<RelativeLayout>(R.id.layIdentityNumber).
            changeBackgroundColored(requireView().findViewById(R.id.etIdentityNumber),requireContext())
            requireView().findViewById<AppCompatEditText>(R.id.phoneEtRegister).
            changeBackgroundColored(requireContext())
            requireView().findViewById<RelativeLayout>(R.id.layNationality).
            changeBackgroundColored(requireView().findViewById(R.id.etNationality),requireContext())
            requireView().findViewById<RelativeLayout>(R.id.layResidence).
            changeBackgroundColored(requireView().findViewById(R.id.etResidence),requireContext())
            requireView().findViewById<RelativeLayout>(R.id.laySelectCompany).
            changeBackgroundColored(requireView().findViewById(R.id.etCompanyFirstStep),requireContext())
            requireView().findViewById<RelativeLayout>(R.id.layBirth).
            changeBackgroundColored(requireView().findViewById(R.id.etBirthDay),requireContext())
            requireView().findViewById<RelativeLayout>(R.id.layBirthHijri).
            changeBackgroundColored(requireView().findViewById(R.id.etBirthDayHijry),requireContext())
            requireView().findViewById<RelativeLayout>(R.id.layPassword1).
            changeBackgroundColored(requireView().findViewById(R.id.etRegPassword1),requireContext())
            requireView().findViewById<RelativeLayout>(R.id.layPassword2).
            changeBackgroundColored(requireView().findViewById(R.id.etRegPassword2),requireContext())
        }
    }


    /**
     * Both request codes lead to the same handling, and any other code is ignored.
     */
    override fun onGettingResult(request: Int, data: Intent?, file: FileResource) {
        when (request) {
            101 -> {
                settingImageFile(file)

            }
            102 -> {
                settingImageFile(file)

            }
        }
    }

    private fun settingImageFile(file: FileResource) {
        // A null path becomes an empty string, so Glide shows the camera placeholder on ivOCRCall.
        mImagePath = file.path ?: ""

        Glide.with(requireContext()).load(mImagePath)
            .placeholder(R.drawable.ic_camera_et).into(requireView().findViewById<AppCompatImageView>(R.id.ivOCRCall))

        // The residence field is marked as selected only for a path longer than one character. An
        // empty path leaves its text as it was.
        if (mImagePath.length > 1) {
            requireView().findViewById<AppCompatEditText>(R.id.etResidence).setText(getString(R.string.residence_selected))
        }
    }

    /**
     * item must be a String, or the cast throws ClassCastException. Any string other than "camera"
     * or "gallery" does nothing.
     */
    override fun onItemClicked(item: Any) {

        val type = item as String
        when (type) {
            "camera" -> {
                mCaptureImage.chooseHighQualityCapture()
            }
            "gallery" -> {
                mPickImage.chooseHighQualityImage()
            }
        }

    }

    /**
     * Both factories store "user_type" as a Serializable, which onCreate reads back and casts to
     * Int.
     */
    companion object {

        @JvmStatic
        fun newInstance(param1: SignUpUserModel, usertype: Int) = FirstStepSignUpFragment().apply {
            arguments = Bundle().apply {
                putSerializable("register_obj", param1)
                putSerializable("user_type", usertype)
            }
        }

        @JvmStatic
        fun getInstance(param: Int) = FirstStepSignUpFragment().apply {
            arguments = Bundle().apply {
                putSerializable("user_type", param)
            }
        }
    }
}
