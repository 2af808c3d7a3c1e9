/*
 * Shows a two-tab screen where the user views and edits either their personal profile or their car
 * data. Each tab click or submitted edit becomes a ProfileStateIntent sent to ProfileViewModel
 * along with the stored bearer token. Four LiveData streams send back NetworkResponse values, and
 * each one either toggles a progress overlay, reports an error through CommonUtil, or on success
 * builds a fresh edit fragment and swaps it into the container. The fragments submit edits through
 * their listener interfaces, and a successful edit triggers a re-fetch so the tab reloads with
 * server data. A picked profile image is compressed and its path is stored on the profile fragment
 * for upload.
 */
package com.zaltano.driver.ui.profile.updateProfile

import android.content.Intent
import android.graphics.Color
import android.os.Environment
import android.util.Log
import android.view.View
import android.widget.RelativeLayout

import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatImageButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.Toolbar
import androidx.cardview.widget.CardView
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.Fragment

import com.bumptech.glide.Glide
import com.esafirm.imagepicker.features.ImagePickerConfig
import com.esafirm.imagepicker.features.ImagePickerLauncher
import com.esafirm.imagepicker.features.ImagePickerMode
import com.esafirm.imagepicker.features.ImagePickerSavePath
import com.esafirm.imagepicker.features.registerImagePicker
import com.esafirm.imagepicker.model.Image
import com.zaltano.driver.R
import com.zaltano.driver.models.car.CarModel
import com.zaltano.driver.models.car.CarResponse
import com.zaltano.driver.models.user.UserResponse
import com.zaltano.driver.models.user.requests.CarEditRequest
import com.zaltano.driver.models.user.requests.ProfileEditRequest
import com.zaltano.driver.network.remote.NetworkResponse
import com.zaltano.driver.ui.profile.ProfileStateIntent
import com.zaltano.driver.ui.profile.ProfileViewModel
import com.zaltano.driver.ui.profile.updateProfile.fragments.CarEditFragment
import com.zaltano.driver.ui.profile.updateProfile.fragments.ProfileEditFragment
import com.zaltano.driver.utils.CommonUtil
import com.zaltano.driver.utils.UploadImages

import com.zaltano.driver.base.ParentActivity
import dagger.hilt.android.AndroidEntryPoint

import java.io.File

/**
 * Hilt injects this activity through the Hilt_ProfileActivity base, with ParentActivity named in
 * the annotation as the class it builds on. mSharedPrefManager, mContext and the toolbar hooks
 * overridden below are inherited rather than declared here. The activity implements both fragment
 * listener interfaces so the edit fragments can call back into it.
 */
@AndroidEntryPoint(ParentActivity::class)
class ProfileActivity : Hilt_ProfileActivity(), ProfileEditFragment.ProfileEditListener,
    CarEditFragment.CarEditListener {
    /**
     * Activity-scoped ViewModel, so it and its LiveData survive configuration changes and keep
     * delivering results to the observers registered in setupObservers.
     */
    private val viewModel: ProfileViewModel by viewModels()

    /**
     * Assigned only in onGetProfile, and only when the response carries non-null data; the image
     * picker callback reads it.
     */
    private lateinit var mProfileEditFragment: ProfileEditFragment
    /**
     * Assigned only in onGetCarData, which falls back to an empty CarModel, so any successful car
     * response sets it.
     */
    private lateinit var mCarEditFragment: CarEditFragment
    /**
     * Holds whichever edit fragment was swapped in last, personal or car.
     */
    private lateinit var mCurrentFragment: Fragment
    /**
     * Created once in listenerForImagePicker and reused by every chooseProfileImage call.
     */
    private lateinit var mImagePickerLauncher: ImagePickerLauncher

    /**
     * Observers and the picker launcher are set up before the first request, so the Loading and
     * result values of the initial GetProfile reach a registered observer.
     */
    override fun initializeComponents() {
        setToolbarTitle(getString(R.string.personal_info))
        setupObservers()
        setupClicks()
        listenerForImagePicker()
        // The screen opens on the personal tab by loading the profile.
        viewModel.setStateEvent(ProfileStateIntent.GetProfile(mSharedPrefManager.bearerToken, ))
    }

    override fun getLayoutResource(): Int = R.layout.activity_profile

    override fun getToolbar(): Toolbar = findViewById(R.id.toolbarTitle)

    override fun isEnableBack(): Boolean = true

    /**
     * All four observers follow the same pattern: Loading shows the overlay, and every other state
     * hides it before handling the body or the error.
     */
    private fun setupObservers() {
        viewModel.profile.observe(this) {
            when (it) {
                is NetworkResponse.Success -> {
                    showAndHideProgress(false)
                    onGetProfile(it.body)
                }
                is NetworkResponse.ApiError -> {
                    showAndHideProgress(false)
                    // ApiError passes the HTTP code and the server message; NetworkError and
                    // UnknownError pass only the throwable.
                    CommonUtil.handleAllKindOfExceptions(mContext, code = it.code, message = it.body.message)
                }
                is NetworkResponse.Loading -> {
                    showAndHideProgress(true)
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
        viewModel.car.observe(this) {
            when (it) {
                is NetworkResponse.Success -> {
                    showAndHideProgress(false)
                    onGetCarData(it.body)
                }
                is NetworkResponse.ApiError -> {
                    showAndHideProgress(false)
                    CommonUtil.handleAllKindOfExceptions(mContext, code = it.code, message = it.body.message)
                }
                is NetworkResponse.Loading -> {
                    showAndHideProgress(true)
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
        viewModel.profileEdit.observe(this) {
            when (it) {
                is NetworkResponse.Success -> {
                    showAndHideProgress(false)
                    CommonUtil.makeSuccessToast(mContext, getString(R.string.info_updated_successfully))
                    // After a successful edit the profile is fetched again, which rebuilds the
                    // personal fragment with the saved values.
                    viewModel.setStateEvent(ProfileStateIntent.GetProfile(mSharedPrefManager.bearerToken, ))
                }
                is NetworkResponse.ApiError -> {
                    showAndHideProgress(false)
                    // Besides the shared error handling, profile-edit failures are also logged
                    // under separate tags per failure type.
                    Log.e("Error1", it.body.message.toString())

                    CommonUtil.handleAllKindOfExceptions(mContext, code = it.code, message = it.body.message)
                }
                is NetworkResponse.Loading -> {
                    showAndHideProgress(true)
                }
                is NetworkResponse.NetworkError -> {
                    showAndHideProgress(false)
                    Log.e("Error2", it.error.toString())

                    CommonUtil.handleAllKindOfExceptions(mContext, networkError = it.error)
                }
                is NetworkResponse.UnknownError -> {
                    showAndHideProgress(false)
                    Log.e("Error3", it.error.toString())

                    CommonUtil.handleAllKindOfExceptions(mContext, unknownError = it.error)
                }
            }
        }
        viewModel.carEdit.observe(this) {
            when (it) {
                is NetworkResponse.Success -> {
                    showAndHideProgress(false)
                    CommonUtil.makeSuccessToast(mContext, getString(R.string.info_updated_successfully))
                    // A successful car edit reloads the car data, so the car tab is rebuilt from
                    // the server.
                    viewModel.setStateEvent(ProfileStateIntent.GetCarData(mSharedPrefManager.bearerToken, ))
                }
                is NetworkResponse.ApiError -> {
                    showAndHideProgress(false)
                    CommonUtil.handleAllKindOfExceptions(mContext, code = it.code, message = it.body.message)
                }
                is NetworkResponse.Loading -> {
                    showAndHideProgress(true)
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
    }

    /**
     * If user.data is null nothing changes: no image, no picker button and no fragment swap.
     */
    private fun onGetProfile(user: UserResponse) {
        if (null != user.data){
            Glide.with(this).load(user.data.image)
                .placeholder(R.drawable.ic_avatar).into(findViewById<AppCompatImageView>(R.id.ivProfileImage))
            // The image button is wired only after mProfileEditFragment exists, so a picker result
            // always has a fragment to write mImage into.
            findViewById<AppCompatImageButton>(R.id.ibProfileImage).setOnClickListener {
                chooseProfileImage()
            }
            // Each successful response creates a new fragment instance, so unsaved input in the
            // previously shown fragment is discarded.
            mProfileEditFragment = ProfileEditFragment.getInstance(user.data)
            mProfileEditFragment.mListener = this
            mCurrentFragment = mProfileEditFragment
            replaceFragment(mCurrentFragment)

        }

    }

    private fun onGetCarData(car: CarResponse) {
        // A null car payload still shows the car tab, backed by an empty CarModel instead of
        // skipping the swap.
        mCarEditFragment = CarEditFragment.getInstance(car.data ?: CarModel())
        mCarEditFragment.mListener = this
        mCurrentFragment = mCarEditFragment
        replaceFragment(mCurrentFragment)
    }

    private fun setupClicks() {
        // Clicking a tab restyles both tab cards at once (the chosen one white with bold text, the
        // other transparent with medium text) and then requests data. The visible fragment changes
        // only when that request succeeds.
        findViewById<CardView>(R.id.cvProfileOptionsPersonal).setOnClickListener {
            findViewById<CardView>(R.id.cvProfileOptionsPersonal).setCardBackgroundColor(Color.WHITE)
            findViewById<AppCompatTextView>(R.id.tvProfileOptionsPersonal).setTextColor(Color.parseColor("#DB6E26"))
            findViewById<AppCompatTextView>(R.id.tvProfileOptionsPersonal).typeface = ResourcesCompat.getFont(this, R.font.urw_din_arabic_bold)

            findViewById<CardView>(R.id.cvProfileOptionsCar).setCardBackgroundColor(Color.TRANSPARENT)
            findViewById<AppCompatTextView>(R.id.tvProfileOptionsCar).setTextColor(Color.parseColor("#ECA576"))
            findViewById<AppCompatTextView>(R.id.tvProfileOptionsCar).typeface = ResourcesCompat.getFont(this, R.font.urw_din_arabic_medium)

            viewModel.setStateEvent(ProfileStateIntent.GetProfile(mSharedPrefManager.bearerToken, ))

        }

        findViewById<CardView>(R.id.cvProfileOptionsCar).setOnClickListener {
            findViewById<CardView>(R.id.cvProfileOptionsPersonal).setCardBackgroundColor(Color.TRANSPARENT)
            findViewById<AppCompatTextView>(R.id.tvProfileOptionsPersonal).setTextColor(Color.parseColor("#ECA576"))
            findViewById<AppCompatTextView>(R.id.tvProfileOptionsPersonal).typeface = ResourcesCompat.getFont(this, R.font.urw_din_arabic_medium)

            findViewById<CardView>(R.id.cvProfileOptionsCar).setCardBackgroundColor(Color.WHITE)
            findViewById<AppCompatTextView>(R.id.tvProfileOptionsCar).setTextColor(Color.parseColor("#DB6E26"))
            findViewById<AppCompatTextView>(R.id.tvProfileOptionsCar).typeface = ResourcesCompat.getFont(this, R.font.urw_din_arabic_bold)

            viewModel.setStateEvent(ProfileStateIntent.GetCarData(mSharedPrefManager.bearerToken, ))

        }

    }

    /**
     * replace() removes whatever occupies flProfileContainer, so only one edit fragment is
     * attached at a time.
     */
    private fun replaceFragment(destFragment: Fragment) {
        supportFragmentManager.beginTransaction().replace(R.id.flProfileContainer, destFragment).commit()
    }

    /**
     * R.id.rel is the progress overlay shared by all four request streams.
     */
    private fun showAndHideProgress(show: Boolean) {
        if (show) {
            findViewById<RelativeLayout>(R.id.rel).visibility = View.VISIBLE
        } else {
            findViewById<RelativeLayout>(R.id.rel).visibility = View.GONE
        }
    }

    /**
     * Called by ProfileEditFragment with the request it assembled; the result arrives through the
     * profileEdit observer.
     */
    override fun onProfileEditClicked(profileEditRequest: ProfileEditRequest) {

        viewModel.setStateEvent(ProfileStateIntent.EditProfile(mSharedPrefManager.bearerToken, profileEditRequest))
    }

    /**
     * Called by CarEditFragment; the result arrives through the carEdit observer, which reloads
     * the car data on success.
     */
    override fun onCarEditClicked(carEditRequest: CarEditRequest) {
        viewModel.setStateEvent(ProfileStateIntent.EditCarData(mSharedPrefManager.bearerToken, carEditRequest))

    }

    /**
     * Builds a fresh config on each launch, so the current app language from preferences is
     * applied every time.
     */
    private fun chooseProfileImage() {
        mImagePickerLauncher.launch(createConfig())
    }

    /**
     * For each returned image, a non-null path is resized and compressed and the resulting path
     * becomes mImage; a null path sets mImage to null. With several images, the last one wins.
     */
    private fun listenerForImagePicker() {
        mImagePickerLauncher = registerImagePicker { images: List<Image> ->
            images.forEach { image ->
                mProfileEditFragment.mImage  = if (image.path != null){
                    // The compressed copy is named after the original file's name, taken from its
                    // path.
                    UploadImages().resizeAndCompressImageBeforeSend(mContext, image.path, File(image.path!!).name)
                } else{
                    image.path
                }

            }
            // The preview is updated only when a usable path was stored; otherwise the avatar
            // shown earlier stays.
            if(mProfileEditFragment.mImage!= null) {
                Glide.with(this).load(mProfileEditFragment.mImage)
                    .placeholder(R.drawable.ic_avatar).into(findViewById<AppCompatImageView>(R.id.ivProfileImage))
            }
        }
    }

    /**
     * Single mode with a limit of 1, camera enabled and video excluded, so the callback receives
     * at most one still image.
     */
    private fun createConfig(): ImagePickerConfig {


        return ImagePickerConfig {
            mode = ImagePickerMode.SINGLE
            theme = R.style.ImagePicker
            // The picker UI follows the app language stored in preferences, not the device locale.
            language = mSharedPrefManager.appLanguage
            isIncludeVideo = false
            arrowColor = Color.RED
            folderTitle = "Folder"
            imageTitle = getString(R.string.tab_to_select)
            doneButtonText = getString(R.string.done_selected)
            isShowDoneButtonAlways = true
            limit = 1
            isShowCamera = true
            savePath = ImagePickerSavePath("Camera")
            savePath = ImagePickerSavePath(Environment.getExternalStorageDirectory().path, false)
        }
    }

    companion object {
        /**
         * Starts the screen with no extras; the activity loads everything itself using the stored
         * bearer token.
         */
        fun startActivity(current: AppCompatActivity) {
            val intent = Intent(current, ProfileActivity::class.java)
            current.startActivity(intent)
        }
    }


}
