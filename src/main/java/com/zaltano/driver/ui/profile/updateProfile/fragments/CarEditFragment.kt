/*
 * Lets the driver edit a car passed in through the fragment arguments. It fills the plate fields,
 * category labels and six image views from that car, lets the driver change each of them, and on
 * save hands a CarEditRequest to mListener. Main and sub categories and plate types are fetched
 * through AuthViewModel: a tap sends a state intent, and the observers in setUpObserver show a
 * progress spinner during Loading and open a pick dialog on Success. Each dialog writes the chosen
 * item into mMainCategory, mSubCategory or mPlateType, which isValid checks before save reads
 * them. Each image view has its own picker launcher whose result is compressed and kept in a path
 * field that save sends.
 */
package com.zaltano.driver.ui.profile.updateProfile.fragments

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.Environment
import android.util.Log
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.fragment.app.viewModels
import com.bumptech.glide.Glide
import com.esafirm.imagepicker.features.ImagePickerConfig
import com.esafirm.imagepicker.features.ImagePickerLauncher
import com.esafirm.imagepicker.features.ImagePickerMode
import com.esafirm.imagepicker.features.ImagePickerSavePath
import com.esafirm.imagepicker.features.registerImagePicker
import com.esafirm.imagepicker.model.Image
import com.zaltano.driver.R
import com.zaltano.driver.models.car.CarModel
import com.zaltano.driver.models.categories.MainCatModel
import com.zaltano.driver.models.categories.SubCatModel
import com.zaltano.driver.models.other.PlateTypeResponse.PlateTypeModel
import com.zaltano.driver.models.user.requests.CarEditRequest
import com.zaltano.driver.network.remote.NetworkResponse
import com.zaltano.driver.ui.authentication.AuthStateIntent
import com.zaltano.driver.ui.authentication.AuthViewModel
import com.zaltano.driver.ui.authentication.register.adapters.MainCategoriesAdapter
import com.zaltano.driver.ui.authentication.register.adapters.PlateTypeAdapter
import com.zaltano.driver.ui.authentication.register.adapters.SubCategoriesAdapter
import com.zaltano.driver.utils.CommonUtil
import com.zaltano.driver.utils.UploadImages
import com.zaltano.driver.base.ParentFragment
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.android.synthetic.main.dialog_countries.*
import kotlinx.android.synthetic.main.fragment_car_edit.*
import java.io.File

@AndroidEntryPoint(ParentFragment::class)
class CarEditFragment : Hilt_CarEditFragment() {
    /**
     * The view model is scoped to this fragment, so the category and plate-type LiveData it
     * exposes belong to this screen alone.
     */
    private val viewModel by viewModels<AuthViewModel>()
    /**
     * Read first in setData; the cast expects getInstance to have stored a CarModel under "car",
     * so a fragment created without those arguments fails on first access.
     */
    private val mCar by lazy {
        arguments?.getSerializable("car") as CarModel
    }

    /**
     * These hold the category and plate-type selections. They are set from the car in setData or
     * from a dialog pick; save asks for any that is still unset before it reads them.
     */
    private lateinit var mMainCategory: MainCatModel
    private lateinit var mSubCategory: SubCatModel
    private lateinit var mPlateType: PlateTypeModel
    /**
     * Public and lateinit: the host must assign it before the save button is tapped, because save
     * calls onCarEditClicked on it directly.
     */
    lateinit var mListener: CarEditListener

    /**
     * Each path stays null until an image is picked for that slot, and is passed into the request
     * as it stands, so a slot not re-picked is sent as null while its view still shows the car's
     * existing image loaded in setData.
     */
    private var workingImagePath: String? = null
    private var formImagePath: String? = null
    private var licenceImagePath: String? = null
    private var backCarImagePath: String? = null
    private var frontCarImagePath: String? = null
    private var insuranceImagePath: String? = null

    /**
     * One launcher per image view, so each result callback already knows which path field and
     * which view to update without tracking which view was tapped.
     */
    private lateinit var workingImagePickerLauncher: ImagePickerLauncher
    private lateinit var formImagePickerLauncher: ImagePickerLauncher
    private lateinit var licenceImagePickerLauncher: ImagePickerLauncher
    private lateinit var backCarImagePickerLauncher: ImagePickerLauncher
    private lateinit var frontCarImagePickerLauncher: ImagePickerLauncher
    private lateinit var insuranceImagePickerLauncher: ImagePickerLauncher

    override fun getLayoutResource(): Int = R.layout.fragment_car_edit

    companion object {
        /**
         * Puts the car into the arguments bundle under the same "car" key that mCar reads; the
         * framework restores arguments when the fragment is recreated, so mCar can still be read
         * after that.
         */
        fun getInstance(data : CarModel): CarEditFragment{
            val args = Bundle()
            args.putSerializable("car", data)
            val fragment = CarEditFragment()
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * setData runs first, so the fields and click handlers exist before the observers and the
     * picker launchers are registered.
     */
    override fun initializeComponents(view: View) {
        setData()
        setUpObserver()
        setImagePickerListeners()
    }

    private fun setImagePickerListeners() {
        // For every image returned, a non-null path is replaced by the path of a resized,
        // compressed copy made by UploadImages; with SINGLE mode and limit 1 at most one image
        // arrives, and an empty result leaves workingImagePath as it was.
        workingImagePickerLauncher = registerImagePicker { result: List<Image> ->
            result.forEach { image ->
                workingImagePath = if(image.path != null){
                    // The copy is named after the picked file, e.g. "/storage/x/IMG_1.jpg" gives
                    // the name "IMG_1.jpg".
                    UploadImages().resizeAndCompressImageBeforeSend(activity as Context, image.path, File(image.path!!).name)
                }else{
                    // Reached only when image.path is null, so the field is set to null.
                    image.path
                }
            }


            // Shows the picked local file in ivCarCard in place of the server image set by
            // setData.
            Glide.with(activity as Context)
                .load(workingImagePath)
                .placeholder(R.drawable.ic_add)
                .into(ivCarCard)

            // The success toast shows only when a path was actually obtained.
            if (workingImagePath != null) {
                CommonUtil.makeSuccessToast(activity as Context, getString(R.string.image_selected_done))
            }
        }
        // Same flow as the working-image launcher, writing formImagePath and showing it in
        // ivCarForm.
        formImagePickerLauncher = registerImagePicker { result: List<Image> ->
            result.forEach { image ->
                formImagePath = if(image.path != null){
                    UploadImages().resizeAndCompressImageBeforeSend(activity as Context, image.path, File(image.path!!).name)
                }else{
                    image.path
                }

            }

            Glide.with(activity as Context)
                .load(formImagePath)
                .placeholder(R.drawable.ic_add)
                .into(ivCarForm)

            if (formImagePath != null) {
                CommonUtil.makeSuccessToast(activity as Context, getString(R.string.image_selected_done))
            }
        }
        // Same flow, writing licenceImagePath and showing it in ivCarLicense.
        licenceImagePickerLauncher = registerImagePicker { result: List<Image> ->
            result.forEach { image ->
                licenceImagePath = if(image.path != null){
                    UploadImages().resizeAndCompressImageBeforeSend(activity as Context, image.path, File(image.path!!).name)
                }else{
                    image.path
                }
            }

            Glide.with(activity as Context)
                .load(licenceImagePath)
                .placeholder(R.drawable.ic_add)
                .into(ivCarLicense)

            if (licenceImagePath != null) {
                CommonUtil.makeSuccessToast(activity as Context, getString(R.string.image_selected_done))
            }
        }

        // Same flow, writing backCarImagePath and showing it in ivCarBack.
        backCarImagePickerLauncher = registerImagePicker { result: List<Image> ->
            result.forEach { image ->
                backCarImagePath = if(image.path != null){
                    UploadImages().resizeAndCompressImageBeforeSend(activity as Context, image.path, File(image.path!!).name)
                }else{
                    image.path
                }

            }

            Glide.with(activity as Context)
                .load(backCarImagePath)
                .placeholder(R.drawable.ic_add)
                .into(ivCarBack)

            if (backCarImagePath != null) {
                CommonUtil.makeSuccessToast(activity as Context, getString(R.string.image_selected_done))
            }
        }
        // Same flow, writing frontCarImagePath and showing it in ivCarFront.
        frontCarImagePickerLauncher = registerImagePicker { result: List<Image> ->
            result.forEach { image ->
                frontCarImagePath = if(image.path != null){
                    UploadImages().resizeAndCompressImageBeforeSend(activity as Context, image.path, File(image.path!!).name)
                }else{
                    image.path
                }

            }

            Glide.with(activity as Context)
                .load(frontCarImagePath)
                .placeholder(R.drawable.ic_add)
                .into(ivCarFront)

            if (frontCarImagePath != null) {
                CommonUtil.makeSuccessToast(activity as Context, getString(R.string.image_selected_done))
            }
        }
        // Same flow, writing insuranceImagePath and showing it in ivCarInsurance.
        insuranceImagePickerLauncher = registerImagePicker { result: List<Image> ->
            result.forEach { image ->
                insuranceImagePath = if(image.path != null){
                    UploadImages().resizeAndCompressImageBeforeSend(activity as Context, image.path, File(image.path!!).name)
                }else{
                    image.path
                }
            }

            Glide.with(activity as Context)
                .load(insuranceImagePath)
                .placeholder(R.drawable.ic_add)
                .into(ivCarInsurance)

            if (insuranceImagePath != null) {
                CommonUtil.makeSuccessToast(activity as Context, getString(R.string.image_selected_done))
            }
        }

    }

    /**
     * Fills every field from mCar, seeds the lateinit selections from the car where it has them,
     * and wires all click handlers, including save.
     */
    private fun setData() {
        Log.e("Elasil", mCar.toString())
        // Each of the six views loads the car's stored image with ic_add as the placeholder; these
        // views are later overwritten only by a new pick.
        Glide.with(requireContext())
            .load(mCar.car_license_image)
            .placeholder(R.drawable.ic_add)
            .into(ivCarLicense)
        Glide.with(requireContext())
            .load(mCar.car_form_image)
            .placeholder(R.drawable.ic_add)
            .into(ivCarForm)
        Glide.with(requireContext())
            .load(mCar.car_operating_image)
            .placeholder(R.drawable.ic_add)
            .into(ivCarCard)
        Glide.with(requireContext())
            .load(mCar.car_insurance_image)
            .placeholder(R.drawable.ic_add)
            .into(ivCarInsurance)
        Glide.with(requireContext())
            .load(mCar.car_front_image)
            .placeholder(R.drawable.ic_add)
            .into(ivCarFront)
        Glide.with(requireContext())
            .load(mCar.car_back_image)
            .placeholder(R.drawable.ic_add)
            .into(ivCarBack)

        // Car plate
        digit1.setText("${mCar.plate_numbers_only?.get(0) ?: ""}")
        // Each digit field takes one character of plate_numbers_only by index, e.g. "1234" gives
        // 1, 2, 3, 4; a null value leaves all four fields empty.
        digit2.setText("${mCar.plate_numbers_only?.get(1) ?: ""}")
        digit3.setText("${mCar.plate_numbers_only?.get(2) ?: ""}")
        digit4.setText("${mCar.plate_numbers_only?.get(3) ?: ""}")
        // letter1 gets the right letter and letter3 the left; save passes letter1, letter2,
        // letter3 back in that same order.
        letter1.setText("${mCar.plate_letter_right ?: ""}")
        letter2.setText("${mCar.plate_letter_middle ?: ""}")
        letter3.setText("${mCar.plate_letter_left ?: ""}")
        // etEmailUser is filled with the license serial number and read back into the request on
        // save.
        etEmailUser.setText("${mCar.license_serial_number ?: ""}")

        // The lateinit is assigned only when the car carries a value; otherwise it stays unset, so
        // isValid flags it and the sub-category tap asks for a main category first.
        if(mCar.main_category != null) {
            mMainCategory = mCar.main_category!!
            tvCarTypeMain.text = mCar.main_category?.name
        }

        if(mCar.sub_category != null) {
            mSubCategory = mCar.sub_category!!
            tvCarTypeSub.text = mCar.sub_category?.name
        }

        if(mCar.plate_type != null) {
            mPlateType = mCar.plate_type!!
            tvPlatCarType.text = "${mCar.plate_type?.name ?: ""}"
        }

        // The plate fields, categories and plate type are checked. Images are not validated
        // here.
        btnCarSave.setOnClickListener {
            if(isValid()){
                // Joins the four digit fields in order, e.g. "1", "2", "3", "4" gives "1234"; trim
                // removes only leading and trailing whitespace.
                val mPlate = "${digit1.text}" +
                        "${digit2.text}" +
                        "${digit3.text}" +
                        "${digit4.text}"
                // The image arguments are the picked paths, each null for a slot not re-picked,
                // and the category and plate-type ids come from the selections that isValid has
                // just confirmed are set.
                val car = CarEditRequest(
                    "2000",
                    mPlate.trim(),
                    mMainCategory.id,
                    mSubCategory.id,
                    "",
                    licenceImagePath,
                    formImagePath,
                    insuranceImagePath,
                    frontCarImagePath,
                    backCarImagePath,
                    workingImagePath,
                    mPlateType.id,
                    etEmailUser.text.toString(),
                    letter1.text.toString(),
                    letter2.text.toString(),
                    letter3.text.toString()
                )
                // The fragment sends nothing itself; the host receives the request and decides
                // what to do with it.
                mListener.onCarEditClicked(car)
            }
        }

        tvCarTypeMain.setOnClickListener {
            // The tap only starts the fetch; the dialog opens later from the carMainCategories
            // observer.
            viewModel.setStateEvent(AuthStateIntent.GetCarMainCategories)
        }

        tvCarTypeSub.setOnClickListener {
            // Sub-categories are fetched by the chosen main category's id, so a main category must
            // be picked or seeded first; the id is force-unwrapped.
            if (::mMainCategory.isInitialized) {
                viewModel.setStateEvent(AuthStateIntent.GetCarSubCategories(mMainCategory.id!!))
            }else{
                CommonUtil.makeFailToast(activity as Context, getString(R.string.please_select_main_cat_first))
            }
        }

        ivCarCard.setOnClickListener {
            // A fresh config is built on every launch, so the language is read from
            // mSharedPrefManager each time.
            workingImagePickerLauncher.launch(createConfig())
        }
        ivCarForm.setOnClickListener {
            formImagePickerLauncher.launch(createConfig())
        }
        ivCarLicense.setOnClickListener {
            licenceImagePickerLauncher.launch(createConfig())
        }
        ivCarBack.setOnClickListener {
            backCarImagePickerLauncher.launch(createConfig())
        }
        ivCarFront.setOnClickListener {
            frontCarImagePickerLauncher.launch(createConfig())
        }
        ivCarInsurance.setOnClickListener {
            insuranceImagePickerLauncher.launch(createConfig())
        }
        tvPlatCarType.setOnClickListener {
            // As with categories, the plate-type dialog opens from the plateType observer once
            // data arrives.
            viewModel.setStateEvent(AuthStateIntent.GetAllPlateType)
        }
    }

    /**
     * Three observers share one shape: Loading shows the spinner, every other state hides it,
     * Success opens the matching dialog, and each error kind goes to
     * CommonUtil.handleAllKindOfExceptions.
     */
    private fun setUpObserver() {
        viewModel.carMainCategories.observe(this) {
            when(it){
                is NetworkResponse.Success -> {
                    showAndHideProgress(false)
                    showMainCategoriesDialog(it.body.data)
                }
                is NetworkResponse.ApiError -> {
                    showAndHideProgress(false)
                    // ApiError passes the server message and code by name, NetworkError passes its
                    // error by name, and UnknownError passes its error as the first positional
                    // argument.
                    CommonUtil.handleAllKindOfExceptions(activity as Context, message = it.body.message, code = it.code)
                }
                is NetworkResponse.Loading -> {
                    showAndHideProgress(true)
                }
                is NetworkResponse.NetworkError -> {
                    showAndHideProgress(false)
                    CommonUtil.handleAllKindOfExceptions(activity as Context, networkError = it.error)
                }
                is NetworkResponse.UnknownError -> {
                    showAndHideProgress(false)
                    CommonUtil.handleAllKindOfExceptions(activity as Context, it.error)
                }
            }
        }
        // Same handling as above for sub-categories, with Success opening showSubCategoriesDialog.
        viewModel.carSubCategories.observe(this) {
            when(it){
                is NetworkResponse.Success -> {
                    showAndHideProgress(false)
                    showSubCategoriesDialog(it.body.data)
                }
                is NetworkResponse.ApiError -> {
                    showAndHideProgress(false)
                    CommonUtil.handleAllKindOfExceptions(activity as Context, message = it.body.message, code = it.code)
                }
                is NetworkResponse.Loading -> {
                    showAndHideProgress(true)
                }
                is NetworkResponse.NetworkError -> {
                    showAndHideProgress(false)
                    CommonUtil.handleAllKindOfExceptions(activity as Context, networkError = it.error)
                }
                is NetworkResponse.UnknownError -> {
                    showAndHideProgress(false)
                    CommonUtil.handleAllKindOfExceptions(activity as Context, it.error)
                }
            }
        }
        // Same handling for plate types, with Success opening showPlateTypesDialog.
        viewModel.plateType.observe(this) {
            when(it){
                is NetworkResponse.Success -> {
                    showAndHideProgress(false)
                    showPlateTypesDialog(it.body.data)
                }
                is NetworkResponse.ApiError -> {
                    showAndHideProgress(false)
                    CommonUtil.handleAllKindOfExceptions(activity as Context, message = it.body.message, code = it.code)
                }
                is NetworkResponse.Loading -> {
                    showAndHideProgress(true)
                }
                is NetworkResponse.NetworkError -> {
                    showAndHideProgress(false)
                    CommonUtil.handleAllKindOfExceptions(activity as Context, networkError = it.error)
                }
                is NetworkResponse.UnknownError -> {
                    showAndHideProgress(false)
                    CommonUtil.handleAllKindOfExceptions(activity as Context, it.error)
                }
            }
        }
    }

    /**
     * A null or empty list opens no dialog and shows no message.
     */
    private fun showPlateTypesDialog(data: ArrayList<PlateTypeModel>?) {
        if (!data.isNullOrEmpty()) {
            val dialog = Dialog(activity as Context)
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
            dialog.setCancelable(true)
            // Reuses the dialog_countries layout, so the title, list and confirm button are looked
            // up on the dialog by that layout's ids.
            dialog.setContentView(R.layout.dialog_countries)

            dialog.tvCountriesTitle.text = getString(R.string.car_type)
            dialog.window?.setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            dialog.window?.setGravity(Gravity.CENTER)

            val rv = dialog.rvCountries

            // Tapping a row sets mPlateType and the label at once, so a pick counts even when the
            // dialog is then dismissed by back or an outside tap, since it is cancelable.
            rv.adapter = PlateTypeAdapter(
                activity as Context,
                data,
                object :
                    PlateTypeAdapter.OnItemSelected<PlateTypeModel> {
                    override fun onItemSelected(item: PlateTypeModel) {
                        mPlateType = item
                        tvPlatCarType.text = mPlateType.name

                        tvPlatCarType.error = null
                    }
                }
            )

            dialog.btnCountriesConfirm.setOnClickListener {
                dialog.dismiss()
                // Confirm without any pick leaves the label as it was, because mPlateType may still
                // be unset.
                if (::mPlateType.isInitialized) {
                    tvPlatCarType.text = mPlateType.name
                    tvPlatCarType.error = null

                }
            }

            dialog.show()
        }
    }

    /**
     * Same dialog pattern as the plate-type picker, filled with main categories.
     */
    private fun showMainCategoriesDialog(carMainCategories: ArrayList<MainCatModel>?) {
        if (!carMainCategories.isNullOrEmpty()) {
            val dialog = Dialog(activity as Context)
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
            dialog.setCancelable(true)
            dialog.setContentView(R.layout.dialog_countries)

            dialog.tvCountriesTitle.text = getString(R.string.car_type)
            dialog.window?.setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            dialog.window?.setGravity(Gravity.CENTER)

            val rv = dialog.rvCountries

            rv.adapter = MainCategoriesAdapter(
                activity as Context,
                carMainCategories,
                object :
                    MainCategoriesAdapter.OnItemSelected<MainCatModel> {
                    override fun onItemSelected(item: MainCatModel) {
                        // mSubCategory is left as it was, so a sub-category chosen under an
                        // earlier main category stays selected.
                        mMainCategory = item
                        tvCarTypeMain.text = mMainCategory.name.toString()
                        tvCarTypeMain.error = null
                    }
                }
            )

            // Confirm without any pick changes nothing while mMainCategory is still unset.
            dialog.btnCountriesConfirm.setOnClickListener {
                dialog.dismiss()
                if (!::mMainCategory.isInitialized) return@setOnClickListener
                tvCarTypeMain.text = mMainCategory.name.toString()
                tvCarTypeMain.error = null
            }


            dialog.show()
        }
    }

    /**
     * Same dialog pattern, filled with the sub-categories of the current main category.
     */
    private fun showSubCategoriesDialog(subCategories: ArrayList<SubCatModel>?) {
        if (!subCategories.isNullOrEmpty()) {
            val dialog = Dialog(activity as Context)
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
            dialog.setCancelable(true)
            dialog.setContentView(R.layout.dialog_countries)

            dialog.tvCountriesTitle.text = getString(R.string.car_second_type)
            dialog.window?.setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            dialog.window?.setGravity(Gravity.CENTER)

            val rv = dialog.rvCountries

            rv.adapter = SubCategoriesAdapter(
                activity as Context,
                subCategories,
                object :
                    SubCategoriesAdapter.OnItemSelected<SubCatModel> {
                    override fun onItemSelected(item: SubCatModel) {
                        // Sets the selection immediately on row tap, so closing the dialog without
                        // confirm still keeps it.
                        mSubCategory = item
                        tvCarTypeSub.text = mSubCategory.name.toString()

                        tvCarTypeSub.error = null
                    }
                }
            )

            // Confirm without any pick changes nothing while mSubCategory is still unset.
            dialog.btnCountriesConfirm.setOnClickListener {
                dialog.dismiss()
                if (!::mSubCategory.isInitialized) return@setOnClickListener
                tvCarTypeSub.text = "${mSubCategory.name}"
                tvCarTypeSub.error = null
            }


            dialog.show()
        }
    }

    /**
     * Hiding the save button while a fetch is in progress means save cannot be tapped until the
     * response arrives.
     */
    private fun showAndHideProgress(show: Boolean){
        if(show){
            btnCarSave.visibility = View.GONE
            spinKitSecondUpdate.visibility = View.VISIBLE
        }else{
            btnCarSave.visibility = View.VISIBLE
            spinKitSecondUpdate.visibility = View.GONE
        }
    }


    /**
     * Checks the four digits, then the three letters, in that order. Only the first blank field
     * (blank after trimming) gets an error, so later blank fields are flagged on later taps.
     * After them, a main category, sub-category and plate type must be chosen, in that order.
     */
    private fun isValid(): Boolean {
        if(digit1.text.toString().trim().isEmpty()){
            digit1.error = getString(R.string.please_enter_car_plate)
        }else if(digit2.text.toString().trim().isEmpty()){
            digit2.error = getString(R.string.please_enter_car_plate)
        }else if(digit3.text.toString().trim().isEmpty()){
            digit3.error = getString(R.string.please_enter_car_plate)
        }else if(digit4.text.toString().trim().isEmpty()){
            digit4.error = getString(R.string.please_enter_car_plate)
        }else if(letter1.text.toString().trim().isEmpty()){
            letter1.error = getString(R.string.please_enter_car_plate)
        }else if(letter2.text.toString().trim().isEmpty()){
            letter2.error = getString(R.string.please_enter_car_plate)
        }else if(letter3.text.toString().trim().isEmpty()){
            letter3.error = getString(R.string.please_enter_car_plate)
        }else if(!::mMainCategory.isInitialized){
            tvCarTypeMain.error = getString(R.string.please_select_main_cat_first)
        }else if(!::mSubCategory.isInitialized){
            tvCarTypeSub.error = getString(R.string.please_select_second_cat)
        }else if(!::mPlateType.isInitialized){
            tvPlatCarType.error = getString(R.string.please_select_plate_type)
        }else{
            return true
        }

        return false
    }

    /**
     * Single-image mode with limit 1 and the camera allowed, so each launcher returns at most one
     * image; the picker language follows the app language stored in mSharedPrefManager.
     */
    private fun createConfig() : ImagePickerConfig {
        return ImagePickerConfig {
            mode = ImagePickerMode.SINGLE
            theme = R.style.ImagePicker
            language = mSharedPrefManager.appLanguage
            isIncludeVideo = false
            arrowColor = Color.RED
            folderTitle = "Folder" // folder selection title
            imageTitle = getString(R.string.tab_to_select) // image selection title
            doneButtonText = getString(R.string.done_selected) // done button text
            isShowDoneButtonAlways = true
            limit = 1
            isShowCamera = true
            savePath = ImagePickerSavePath("Camera")
            savePath = ImagePickerSavePath(Environment.getExternalStorageDirectory().path, false) // custom directory path
        }
    }

    /**
     * Implemented by whoever hosts the fragment and assigned to mListener; it receives the
     * finished CarEditRequest when save passes validation.
     */
    interface CarEditListener {
        fun onCarEditClicked(carEditRequest: CarEditRequest)
    }
}
