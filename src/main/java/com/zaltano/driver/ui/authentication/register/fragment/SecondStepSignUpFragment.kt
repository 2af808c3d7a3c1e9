/*
 * Collects the second step of driver sign-up: car main and sub category, plate type, licence
 * field, plate letters and digits, and six document photos, then sends them together as one
 * SecondStepUserModel through AuthViewModel. Clicks push state intents into the view model. Its
 * LiveData results open selection dialogs whose picks fill both a model field (mMainCategory,
 * mSubCategory, mPlateType) and the matching text view, and isValid checks that text. Loading and
 * failures arrive on a separate error flow that toggles the progress spinner. On success the
 * returned phone data goes to OtpActivity and the host activity is finished.
 */
package com.zaltano.driver.ui.authentication.register.fragment

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.Environment
import android.text.Editable
import android.util.Log
import android.view.KeyEvent
import android.view.View
import android.view.Gravity
import android.view.Window
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.EditText

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope

import com.bumptech.glide.Glide
import com.esafirm.imagepicker.features.ImagePickerConfig
import com.esafirm.imagepicker.features.ImagePickerLauncher
import com.esafirm.imagepicker.features.ImagePickerMode
import com.esafirm.imagepicker.features.ImagePickerSavePath
import com.esafirm.imagepicker.features.registerImagePicker
import com.zaltano.driver.R
import com.zaltano.driver.listners.OnTextChangeListener
import com.zaltano.driver.models.categories.MainCatModel
import com.zaltano.driver.models.categories.SubCatModel
import com.zaltano.driver.models.other.PlateTypeResponse
import com.zaltano.driver.models.user.FirstSignUpResponse
import com.zaltano.driver.models.user.SecondStepUserModel
import com.zaltano.driver.network.remote.NetworkResponse
import com.zaltano.driver.ui.authentication.AuthStateIntent
import com.zaltano.driver.ui.authentication.AuthViewModel
import com.zaltano.driver.ui.authentication.otp.OtpActivity
import com.zaltano.driver.ui.authentication.register.adapters.MainCategoriesAdapter
import com.zaltano.driver.ui.authentication.register.adapters.PlateTypeAdapter
import com.zaltano.driver.ui.authentication.register.adapters.SubCategoriesAdapter
import com.zaltano.driver.utils.CommonUtil
import com.zaltano.driver.utils.ExtensionFunctionViews
import com.zaltano.driver.utils.KeyboardUtils
import com.zaltano.driver.utils.TextWatcherListener
import com.zaltano.driver.utils.UploadImages

import com.zaltano.driver.base.ParentFragment
import dagger.hilt.android.AndroidEntryPoint

import java.io.File

import kotlinx.android.synthetic.main.dialog_countries.*
import kotlinx.android.synthetic.main.fragment_second_step_sign_up.*
import kotlinx.coroutines.flow.collectLatest

/**
 * With the base class named in the annotation, Hilt provides Hilt_SecondStepSignUpFragment as a
 * subclass of ParentFragment, which declares the getLayoutResource and initializeComponents hooks
 * overridden here.
 */
@AndroidEntryPoint(ParentFragment::class)
class SecondStepSignUpFragment : Hilt_SecondStepSignUpFragment(), OnTextChangeListener {


    /**
     * Chosen plate type; it stays uninitialized until an item in the plate dialog is tapped, so
     * the dialog's confirm button checks isInitialized before reading it.
     */
    private lateinit var mPlateType: PlateTypeResponse.PlateTypeModel
    /**
     * Chosen main category; its id is what the sub category request is built from, and a pick with
     * a different id empties the sub category text.
     */
    private lateinit var mMainCategory: MainCatModel
    /**
     * Chosen sub category; the dialog's confirm button writes it back only if it belongs to the
     * list shown in that dialog.
     */
    private lateinit var mSubCategory: SubCatModel
    /**
     * Scoped to this fragment by viewModels, so it survives configuration changes but not removal
     * of the fragment.
     */
    private val viewModel by viewModels<AuthViewModel>()
    /**
     * Read from the "data_obj" argument in onCreate; its user_id identifies the account in the
     * second step request, so the fragment has to be created through getInstance.
     */
    private lateinit var firstSignUpModel: FirstSignUpResponse.FirstSignUpModel


    /**
     * Each launcher is assigned in registerImagePickers from onCreate and launched by a click on
     * its own preview image.
     */
    private lateinit var frontCarImagePickerLauncher: ImagePickerLauncher
    /**
     * Each path field starts null and is filled only by its own launcher's callback with the value
     * UploadImages returns; a slot with no photo is sent as null.
     */
    private var frontCarImagePath: String? = null

    private lateinit var backCarImagePickerLauncher: ImagePickerLauncher
    private var backCarImagePath: String? = null

    private lateinit var workingImagePickerLauncher: ImagePickerLauncher
    private var workingImagePath: String? = null

    private lateinit var formImagePickerLauncher: ImagePickerLauncher
    private var formImagePath: String? = null

    private lateinit var insuranceImagePickerLauncher: ImagePickerLauncher
    private var insuranceImagePath: String? = null

    private lateinit var licenceImagePickerLauncher: ImagePickerLauncher
    private var licenceImagePath: String? = null

    companion object {
        const val CHOOSE_FRONT_IMAGE = 444
        const val CHOOSE_INSURANCE_IMAGE = 333
        const val CHOOSE_FORM_IMAGE = 222
        const val CHOOSE_LICENSE_IMAGE = 111
        const val CHOOSE_BACK_IMAGE = 555

        @JvmStatic
        fun getInstance(param: FirstSignUpResponse.FirstSignUpModel): SecondStepSignUpFragment {
            val fragment = SecondStepSignUpFragment()
            val args = Bundle()
            // Uses the same key that onCreate reads back; putting the model in the arguments
            // Bundle lets it come back when the fragment is recreated.
            args.putSerializable("data_obj", param)
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Built up by onTextChangeListener from text reported with a position; the plate digit
     * handling compares a field's last typed character against it.
     */
    private var numTemp: String = ""

    /**
     * Plate fields in the child order of plateLayout, filled by listenerForEditText; the list
     * index must equal the child index, since neighbours are found by i - 1 and i + 1. The 7 is
     * only the initial capacity.
     */
    private val editTextArray = ArrayList<EditText>(7)

    /**
     * The synthetic view references used throughout, such as etCarType, digit1 and plateLayout,
     * come from this layout.
     */
    override fun getLayoutResource(): Int = R.layout.fragment_second_step_sign_up

    /**
     * Runs once the view exists, which setUpObserver needs because it observes with
     * viewLifecycleOwner.
     */
    override fun initializeComponents(view: View) {
        setUpObserver()
        setOnClicks()
        listenerForEditText()

        // These two fields also report to onTextChangeListener; their editables match no plate
        // field, so each change only refreshes the category backgrounds at the end of that method.
        etCarType.addTextChangedListener(TextWatcherListener(this))
        etCarSecondaryType.addTextChangedListener(TextWatcherListener(this))

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Launchers are registered in onCreate rather than on click because the activity result
        // registry accepts registrations only before the fragment reaches STARTED.
        registerImagePickers(requireActivity())
        arguments?.let {
            // The cast requires the stored object to be a FirstSignUpModel; any other type throws
            // ClassCastException here.
            firstSignUpModel = it.getSerializable("data_obj") as FirstSignUpResponse.FirstSignUpModel
        }
    }

    private fun registerImagePickers(fragment: FragmentActivity) {
        try {
            // The six launchers share one pattern: the callback receives the picked images, stores
            // the last one's processed path (single mode with limit 1 gives at most one), and
            // shows it in that slot's preview.
            workingImagePickerLauncher =
                registerImagePicker {
                    // An empty list, as after cancelling, skips the loop, so the old path is kept
                    // and simply reloaded into the preview.
                    for (image in it) {
                        // A non-null path is replaced by the file UploadImages resizes and
                        // compresses, named after the original file; a null path is stored as
                        // null.
                        workingImagePath = if (image.path != null)
                            UploadImages().resizeAndCompressImageBeforeSend(
                                activity as Context,
                                image.path,
                                File(image.path!!).name
                            )
                        else
                            image.path
                    }
                    // Glide shows ic_add while loading, and a null path leaves that placeholder in
                    // place.
                    Glide.with(activity as Context).load(workingImagePath)
                        .placeholder(R.drawable.ic_add)
                        .into(ivWorkingCard)
                }
            // The remaining launchers repeat those steps; each writes only its own path field and
            // preview, so one slot never overwrites another.
            formImagePickerLauncher =
                registerImagePicker {
                    for (image in it) {
                        formImagePath = if (image.path != null)
                            UploadImages().resizeAndCompressImageBeforeSend(
                                activity as Context,
                                image.path,
                                File(image.path!!).name
                            )
                        else
                            image.path
                    }
                    Glide.with(activity as Context).load(formImagePath)
                        .placeholder(R.drawable.ic_add)
                        .into(ivProfileForm)
                }
            licenceImagePickerLauncher =
                registerImagePicker {
                    for (image in it) {
                        licenceImagePath = if (image.path != null)
                            UploadImages().resizeAndCompressImageBeforeSend(
                                activity as Context,
                                image.path,
                                File(image.path!!).name
                            )
                        else
                            image.path
                    }
                    Glide.with(activity as Context).load(licenceImagePath)
                        .placeholder(R.drawable.ic_add)
                        .into(ivProfileLicense)
                }
            backCarImagePickerLauncher =
                registerImagePicker {
                    for (image in it) {
                        backCarImagePath = if (image.path != null)
                            UploadImages().resizeAndCompressImageBeforeSend(
                                activity as Context,
                                image.path,
                                File(image.path!!).name
                            )
                        else
                            image.path
                    }
                    Glide.with(activity as Context).load(backCarImagePath)
                        .placeholder(R.drawable.ic_add)
                        .into(ivProfileBack)
                }
            frontCarImagePickerLauncher =
                registerImagePicker {
                    for (image in it) {
                        frontCarImagePath = if (image.path != null)
                            UploadImages().resizeAndCompressImageBeforeSend(
                                activity as Context,
                                image.path,
                                File(image.path!!).name
                            )
                        else
                            image.path
                    }
                    Glide.with(activity as Context).load(frontCarImagePath)
                        .placeholder(R.drawable.ic_add)
                        .into(ivProfileFront)
                }
            insuranceImagePickerLauncher =
                registerImagePicker {
                    for (image in it) {
                        insuranceImagePath = if (image.path != null)
                            UploadImages().resizeAndCompressImageBeforeSend(
                                activity as Context,
                                image.path,
                                File(image.path!!).name
                            )
                        else
                            image.path
                    }
                    Glide.with(activity as Context).load(insuranceImagePath)
                        .placeholder(R.drawable.ic_add)
                        .into(ivProfileInsurance)
                }
        } catch (castException: ClassCastException) {
            throw ClassCastException("$fragment must implement OnItemClickedGeneric")
        }
    }

    /**
     * To set all onClicks
     */
    private fun setOnClicks() {


        // Both the row and its text field request main categories; the dialog opens when
        // carMainCategories reports Success.
        carTypeParent.setOnClickListener {
            viewModel.setStateEvent(AuthStateIntent.GetCarMainCategories)
        }

        etCarType.setOnClickListener {
            viewModel.setStateEvent(AuthStateIntent.GetCarMainCategories)
        }


        // Sub categories load only for a chosen main category, and its id must be non-null or the
        // !! throws.
        carSecondaryTypeParent.setOnClickListener {
            if (this::mMainCategory.isInitialized)
                viewModel.setStateEvent(AuthStateIntent.GetCarSubCategories(mMainCategory.id!!))
            else
                CommonUtil.makeFailToast(activity as Context, getString(R.string.please_select_main_cat_first))

        }

        etCarSecondaryType.setOnClickListener {
            if (this::mMainCategory.isInitialized)
                viewModel.setStateEvent(AuthStateIntent.GetCarSubCategories(mMainCategory.id!!))
            else
                CommonUtil.makeFailToast(activity as Context, getString(R.string.please_select_main_cat_first))

        }

        // Each tap fetches plate types again and opens a new dialog on success.
        tvPlatCarType.setOnClickListener {
            viewModel.setStateEvent(AuthStateIntent.GetAllPlateType)
        }

        // Each preview launches its own picker with a freshly built config, so the saved app
        // language is read again at every launch.
        ivWorkingCard.setOnClickListener { workingImagePickerLauncher.launch(createConfig()) }
        ivProfileForm.setOnClickListener { formImagePickerLauncher.launch(createConfig()) }
        ivProfileLicense.setOnClickListener { licenceImagePickerLauncher.launch(createConfig()) }
        ivProfileBack.setOnClickListener { backCarImagePickerLauncher.launch(createConfig()) }
        ivProfileFront.setOnClickListener { frontCarImagePickerLauncher.launch(createConfig()) }
        ivProfileInsurance.setOnClickListener { insuranceImagePickerLauncher.launch(createConfig()) }


        btnRegister.setOnClickListener {
            // Validation checks only the text fields. The selections read below (mMainCategory,
            // mSubCategory, mPlateType) are set by the dialogs at the same moment their text is
            // filled. Image paths are not checked and may be null. The plate number joins the four
            // digit fields in order, so 1, 2, 3, 4 gives "1234". The letters are passed as
            // letter3, letter2, letter1.
            if (isValid()) viewModel.setStateEvent(
                AuthStateIntent.SecondStepRegister(
                    SecondStepUserModel(
                        firstSignUpModel.user_id,
                        "",
                        digit1.text.toString() + digit2.text.toString() + digit3.text.toString() + digit4.text.toString(),
                        mMainCategory.id,
                        mSubCategory.id,
                        "",
                        etEmailUser.text.toString(),
                        letter3.text.toString(),
                        letter2.text.toString(),
                        letter1.text.toString(),
                        plate_type = mPlateType.id,
                        car_form_image = formImagePath,
                        car_license_image = licenceImagePath,
                        car_front_image = frontCarImagePath,
                        car_back_image = backCarImagePath,
                        car_insurance_image = insuranceImagePath,
                        car_operating_image = workingImagePath
                    )
                )
            )
        }
    }

    /**
     * Builds a picker for a single image from gallery or camera, with no video, in the app's saved
     * language. The second savePath assignment replaces the first, so the config keeps the
     * external storage directory path.
     */
    private fun createConfig(): ImagePickerConfig {
        return ImagePickerConfig {
            mode = ImagePickerMode.SINGLE
            theme = R.style.ImagePicker
            language = mSharedPrefManager.appLanguage // Set image picker language
            includeVideo = false
            arrowColor = Color.RED
            folderTitle = "Folder"
            imageTitle = getString(R.string.tab_to_select)
            doneButtonText = getString(R.string.done_selected)
            showDoneButtonAlways = true
            limit = 1
            showCamera = true
            savePath = ImagePickerSavePath("Camera")
            this.savePath =
                ImagePickerSavePath(Environment.getExternalStorageDirectory().path, false)
        }
    }

    /**
     * Supervise on any needed state to be observe
     */
    private fun setUpObserver() {

        // Only Success is handled on these LiveData streams; loading and errors come through
        // viewModel.error below. Success hides the spinner before any dialog, and a null or empty
        // list opens nothing.
        viewModel.carMainCategories.observe(viewLifecycleOwner) {
            when (it) {
                is NetworkResponse.Success -> {
                    showAndHideProgress(false)
                    showMainCategoriesDialog(it.body.data)
                }
            }
        }

        viewModel.carSubCategories.observe(viewLifecycleOwner) {
            when (it) {
                is NetworkResponse.Success -> {
                    showAndHideProgress(false)
                    showSubCategoriesDialog(it.body.data)
                }
            }
        }

        // Every value read here is force-unwrapped, so the response must carry data, user_id,
        // phone and phonecode. Finishing the host activity removes this form from the back stack
        // behind the OTP screen.
        viewModel.secondStepRegistration.observe(viewLifecycleOwner) {
            when (it) {
                is NetworkResponse.Success -> {
                    Log.v("UserID:secondFinish", "" + it.body.data!!.user_id!!)
                    showAndHideProgress(false)
                    OtpActivity.startActivity(
                        activity as AppCompatActivity, "register",
                        it.body.data!!.phone!!, it.body.data!!.phonecode!!, it.body.data!!.user_id!!
                    )
                    (activity as AppCompatActivity).finish()
                }
            }
        }

        viewModel.plateType.observe(viewLifecycleOwner) {
            when (it) {
                is NetworkResponse.Success -> {
                    showAndHideProgress(false)
                    showPlateTypesDialog(it.body.data)
                }
            }
        }

        //error state from api
        lifecycleScope.launchWhenStarted {
            // launchWhenStarted pauses this collection while the fragment is below STARTED, and
            // collectLatest cancels handling of an older value when a newer one arrives.
            viewModel.error.collectLatest {
                when (it) {
                    is NetworkResponse.ApiError -> {
                        showAndHideProgress(false)
                        // ApiError passes the server message and status code; the network and
                        // unknown cases pass their exception in different argument slots of the
                        // same helper.
                        CommonUtil.handleAllKindOfExceptions(
                            activity as Context, null, null,
                            it.body.message, it.code
                        )
                    }
                    is NetworkResponse.Loading -> {
                        // Loading hides btnRegister, so another tap cannot start a second request
                        // until a result or an error shows it again.
                        showAndHideProgress(true)
                    }
                    is NetworkResponse.NetworkError -> {
                        showAndHideProgress(false)
                        CommonUtil.handleAllKindOfExceptions(
                            activity as Context, null,
                            it.error, null, null
                        )
                    }
                    is NetworkResponse.UnknownError -> {
                        showAndHideProgress(false)
                        CommonUtil.handleAllKindOfExceptions(
                            activity as Context, it.error, null, null,
                            null
                        )
                    }

                }
            }
        }

    }

    /**
     * Builds a new dialog on each call from the shared dialog_countries layout; null or empty data
     * shows nothing.
     */
    private fun showPlateTypesDialog(data: ArrayList<PlateTypeResponse.PlateTypeModel>?) {
        if (!data.isNullOrEmpty()) {
            val dialog = Dialog(activity as Context)
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
            dialog.setCancelable(true)
            dialog.setContentView(R.layout.dialog_countries)
            dialog.tvCountriesTitle.text = getString(R.string.car_type)

            // Full width, content height and centered, with a transparent window background so
            // only the layout's own background is drawn.
            dialog.window
                ?.setLayout(
                    WindowManager.LayoutParams.MATCH_PARENT,
                    WindowManager.LayoutParams.WRAP_CONTENT
                )
            dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            dialog.window?.setGravity(Gravity.CENTER)

            dialog.rvCountries.adapter =
                PlateTypeAdapter(activity as Context, data, object :
                    PlateTypeAdapter.OnItemSelected<PlateTypeResponse.PlateTypeModel> {
                    // A tap applies the choice at once, so closing with back or an outside touch
                    // (the dialog is cancelable) keeps it as well; clearing error removes the mark
                    // isValid may have set.
                    override fun onItemSelected(item: PlateTypeResponse.PlateTypeModel) {
                        mPlateType = item
                        tvPlatCarType.text = mPlateType.name
                        tvPlatCarType.error = null
                    }
                })

            // Confirm closes the dialog and re-applies the current choice; with nothing tapped it
            // only closes.
            dialog.btnCountriesConfirm.setOnClickListener {
                dialog.dismiss()
                if (this::mPlateType.isInitialized) {
                    tvPlatCarType.text = mPlateType.name
                    tvPlatCarType.error = null
                }
            }
            dialog.show()
        }
    }

    private fun showMainCategoriesDialog(carMainCategories: ArrayList<MainCatModel>?) {

        if (!carMainCategories.isNullOrEmpty()) {

            val dialog = Dialog(activity as Context)
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
            dialog.setCancelable(true)
            dialog.setContentView(R.layout.dialog_countries)
            dialog.tvCountriesTitle.text = getString(R.string.car_type)

            dialog.window
                ?.setLayout(
                    WindowManager.LayoutParams.MATCH_PARENT,
                    WindowManager.LayoutParams.WRAP_CONTENT
                )
            dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            dialog.window?.setGravity(Gravity.CENTER)

            dialog.rvCountries.adapter =
                MainCategoriesAdapter(activity as Context, carMainCategories, object :
                    MainCategoriesAdapter.OnItemSelected<MainCatModel> {
                    override fun onItemSelected(item: MainCatModel) {
                        // Another main category drops the sub category chosen under the old one.
                        if (this@SecondStepSignUpFragment::mMainCategory.isInitialized && mMainCategory.id != item.id)
                            etCarSecondaryType.setText("")
                        mMainCategory = item
                        etCarType.setText(mMainCategory.name.toString())
                        etCarType.error = null
                    }
                })

            // Same confirm behaviour as the plate dialog: close, then re-apply the chosen main
            // category if there is one.
            dialog.btnCountriesConfirm.setOnClickListener {
                dialog.dismiss()
                if (this::mMainCategory.isInitialized) {
                    etCarType.setText(mMainCategory.name.toString())
                    etCarType.error = null
                }
            }
            dialog.show()
        }

    }

    private fun showSubCategoriesDialog(subCategories: ArrayList<SubCatModel>?) {

        if (!subCategories.isNullOrEmpty()) {

            val dialog = Dialog(activity as Context)
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
            dialog.setCancelable(true)
            dialog.setContentView(R.layout.dialog_countries)
            dialog.tvCountriesTitle.text = getString(R.string.car_second_type)

            dialog.window
                ?.setLayout(
                    WindowManager.LayoutParams.MATCH_PARENT,
                    WindowManager.LayoutParams.WRAP_CONTENT
                )
            dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            dialog.window?.setGravity(Gravity.CENTER)

            dialog.rvCountries.adapter =
                SubCategoriesAdapter(activity as Context, subCategories, object :
                    SubCategoriesAdapter.OnItemSelected<SubCatModel> {
                    override fun onItemSelected(item: SubCatModel) {
                        mSubCategory = item
                        etCarSecondaryType.setText(mSubCategory.name.toString())
                        etCarSecondaryType.error = null
                    }
                })

            dialog.btnCountriesConfirm.setOnClickListener {
                dialog.dismiss()
                // The in check uses SubCatModel equality against this dialog's list, so a sub
                // category kept from a list for another main category is not written back.
                if (this::mSubCategory.isInitialized && mSubCategory in subCategories) {
                    etCarSecondaryType.setText(mSubCategory.name.toString())
                    etCarSecondaryType.error = null
                }
            }
            dialog.show()
        }

    }

    /**
     * Checks fields in a fixed order and marks only the first blank one, blank meaning empty after
     * trim, then returns false; it returns true only when none is blank. Example: with everything
     * filled except letter1 and digit2, only letter1 gets an error.
     */
    private fun isValid(): Boolean {

        when {
            etCarType.text.toString().trim().isEmpty() -> {
                etCarType.error = getString(R.string.please_select_main_cat_first)
            }
            etCarSecondaryType.text.toString().trim().isEmpty() -> {
                etCarSecondaryType.error = getString(R.string.please_select_second_cat)
            }
            etEmailUser.text.toString().trim().isEmpty() -> {
                etEmailUser.error = getString(R.string.please_add_licence_number)
            }
            tvPlatCarType.text.toString().trim().isEmpty() -> {
                tvPlatCarType.error = getString(R.string.please_select_plate_type)
            }
            letter3.text.toString().trim().isEmpty() -> {
                letter3.error = getString(R.string.please_add_letter)
            }
            letter1.text.toString().trim().isEmpty() -> {
                letter1.error = getString(R.string.please_add_letter)
            }
            letter2.text.toString().trim().isEmpty() -> {
                letter2.error = getString(R.string.please_add_letter)
            }
            digit1.text.toString().trim().isEmpty() -> {
                digit1.error = getString(R.string.please_add_number)
            }
            digit2.text.toString().trim().isEmpty() -> {
                digit2.error = getString(R.string.please_add_number)
            }
            digit3.text.toString().trim().isEmpty() -> {
                digit3.error = getString(R.string.please_add_number)
            }

            else -> return true
        }

        return false
    }

    /**
     * To show/Hide progress UI
     */
    fun showAndHideProgress(showProgress: Boolean) {

        // The button and spinner are swapped together, so after each call exactly one of them is
        // visible.
        if (showProgress) {
            btnRegister.visibility = View.GONE
            spinKitSecondStep.visibility = View.VISIBLE
        } else {
            btnRegister.visibility = View.VISIBLE
            spinKitSecondStep.visibility = View.GONE
        }

    }

    private fun listenerForEditText() {

        // Walks plateLayout's children; only EditText children become plate fields, stored at
        // their child position.
        for (i in 0 until plateLayout.childCount) {

            digit1.requestFocus()
            (requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).showSoftInput(
                digit1,
                InputMethodManager.SHOW_IMPLICIT
            )


            val v = plateLayout.getChildAt(i)
            if (v is EditText) {
                // add(i, v) needs i to be at most the list size, so this works only while every
                // earlier child was also an EditText.
                editTextArray.add(i, v)
                editTextArray[i].addTextChangedListener(TextWatcherListener(this))
                // On delete, clear this field and move back to the previous one
                editTextArray[i].setOnKeyListener { _, keyCode, event ->
                    if ((keyCode == KeyEvent.KEYCODE_DEL) && (event.action == KeyEvent.ACTION_DOWN)) {
                        // The first field has no previous one, so delete there gets no extra
                        // handling. Example: delete in the second field clears it and puts the
                        // cursor at the end of the first.
                        if (i != 0) {
                            editTextArray[i].text.clear()
                            editTextArray[i - 1].requestFocus()
                            editTextArray[i - 1].setSelection(editTextArray[i - 1].length())
                        }
                    }
                    // Returning false leaves the key event unconsumed, so the field's own delete
                    // handling still runs.
                    false
                }
            }
        }
        // Requires at least one EditText in plateLayout, or index 0 throws.
        editTextArray[0].requestFocus()
        KeyboardUtils.showSoftInput(editTextArray[0], requireContext())
    }

    /**
     * Text reported with a position and non-empty content is only added to numTemp; other calls
     * find the plate field that owns the editable, keep it to one character, and move focus
     * forward once it holds one.
     */
    override fun onTextChangeListener(text: String?, position: Int?, editable: Editable?) {
        if (position != null && text != "") {
            numTemp = numTemp + text
        } else {
            for (i in editTextArray.indices) {

                // Matched by identity (===); edits from etCarType or etCarSecondaryType match no
                // plate field and go straight to the background refresh.
                if (editable === editTextArray[i].editableText) {
                    // A blank field returns without the background refresh. With two or more
                    // characters the last one decides: field "4" plus a typed "7" gives "47" and
                    // temp "7"; unless numTemp is exactly "7" the field becomes "7", otherwise the
                    // last character is dropped, leaving "4".
                    if (editable.isNullOrBlank()) return else if (editable.length >= 2) {
                        val temp = editable.substring(editable.toString().length - 1)
                        if (temp != numTemp) editTextArray[i].setText(temp)
                        else
                            editTextArray[i].setText(
                                editable.toString().substring(
                                    0,
                                    editable.toString().length - 1
                                )
                            )
                    } else {
                        // With one character the cursor moves to the end of the next field, and
                        // the last field keeps focus. setText above changes the field again, so if
                        // that change is reported too it lands in this branch.
                        if (i != editTextArray.size - 1) {
                            editTextArray[i + 1].requestFocus()
                            editTextArray[i + 1].setSelection(editTextArray[i + 1].length())
                            // This return also skips the background refresh below.
                            return
                        }

                    }

                }
            }
        }
        // Recolours both category rows from their text fields after each reported change; the
        // colour rules are inside ExtensionFunctionViews.
        ExtensionFunctionViews.changeBackgroundColored(
            carTypeParent, etCarType, requireContext()
        )
        ExtensionFunctionViews.changeBackgroundColored(
            carSecondaryTypeParent, etCarSecondaryType, requireContext()
        )
    }

}
