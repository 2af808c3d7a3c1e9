/*
 * Runs the driver sign-up, code verification and account-update requests and publishes their
 * results to screens. setStateEvent maps each AuthStateIntent to one AuthRepository call and
 * collects the returned Flow of NetworkResponse values in viewModelScope. Each response is written
 * to the LiveData for that request, and most branches also emit it to the shared error flow so one
 * collector can handle failures from any request. Every call starts a new collection and none
 * cancels an earlier one, so several requests can be in flight at once, each writing to its own
 * LiveData.
 */
package com.zaltano.driver.ui.authentication

import androidx.hilt.Assisted
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.zaltano.driver.models.bases.BaseResponse
import com.zaltano.driver.models.car.CarMainCategoryResponse
import com.zaltano.driver.models.car.CarSubCategoryResponse
import com.zaltano.driver.models.companies.CompaniesResponse
import com.zaltano.driver.models.countries.CountriesResponse
import com.zaltano.driver.models.nationality.NationalityResponse
import com.zaltano.driver.models.other.PlateTypeResponse
import com.zaltano.driver.models.user.FirstSignUpResponse
import com.zaltano.driver.models.user.UpdatePhoneResponse
import com.zaltano.driver.models.user.UserResponse
import com.zaltano.driver.network.remote.NetworkResponse
import com.zaltano.driver.repo.AuthRepository

import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

@HiltViewModel
class AuthViewModel @Inject constructor(private val repo: AuthRepository , @Assisted private val assisted: SavedStateHandle):ViewModel() {

    /**
     * Overwritten with the Job of each new collection, so it refers only to the latest one;
     * earlier collections keep running until viewModelScope is cancelled.
     */
    private lateinit var launchIn: Job
    /**
     * Each private MutableLiveData here is written only inside setStateEvent and exposed through a
     * read-only LiveData getter, so observers cannot push values back.
     */
    private val _countries = MutableLiveData<NetworkResponse<CountriesResponse,BaseResponse>>()
    val countries : LiveData<NetworkResponse<CountriesResponse,BaseResponse>>
    get() = _countries

    private val _companies = MutableLiveData<NetworkResponse<CompaniesResponse,BaseResponse>>()
    val companies : LiveData<NetworkResponse<CompaniesResponse,BaseResponse>>
        get() = _companies


    private val _nationalities = MutableLiveData<NetworkResponse<NationalityResponse,BaseResponse>>()
    val nationalities : LiveData<NetworkResponse<NationalityResponse,BaseResponse>>
        get() = _nationalities


    private val _carMainCategories = MutableLiveData<NetworkResponse<CarMainCategoryResponse,BaseResponse>>()
    val carMainCategories : LiveData<NetworkResponse<CarMainCategoryResponse,BaseResponse>>
        get() = _carMainCategories


    private val _carSubCategories = MutableLiveData<NetworkResponse<CarSubCategoryResponse,BaseResponse>>()
    val carSubCategories : LiveData<NetworkResponse<CarSubCategoryResponse,BaseResponse>>
        get() = _carSubCategories


    private val _firstStepRegistration = MutableLiveData<NetworkResponse<FirstSignUpResponse,BaseResponse>>()
    val firstStepRegistration : LiveData<NetworkResponse<FirstSignUpResponse,BaseResponse>>
        get() = _firstStepRegistration

    private val _secondStepRegistration = MutableLiveData<NetworkResponse<UserResponse,BaseResponse>>()
    val secondStepRegistration : LiveData<NetworkResponse<UserResponse,BaseResponse>>
        get() = _secondStepRegistration

    private val _plateType = MutableLiveData<NetworkResponse<PlateTypeResponse,BaseResponse>>()
    val plateType : LiveData<NetworkResponse<PlateTypeResponse,BaseResponse>>
        get() = _plateType

    // Responses of most requests are also emitted here.
    private val _error = MutableSharedFlow<NetworkResponse<Any,BaseResponse>>()
    /**
     * Built with the default MutableSharedFlow settings (no replay, no extra buffer). emit
     * suspends until every current subscriber has taken the value, and a value emitted while
     * nobody collects is dropped and not replayed to later subscribers.
     */
    val error: SharedFlow<NetworkResponse<Any, BaseResponse>> = _error.asSharedFlow()


    /**
     * Written by both Verify and ResetPassword, so an observer of user cannot tell from the stream
     * alone which request a value came from.
     */
    private val _user = MutableLiveData<NetworkResponse<UserResponse, BaseResponse>>()
    val user: LiveData<NetworkResponse<UserResponse, BaseResponse>>
        get() = _user

    private val _resend = MutableLiveData<NetworkResponse<UserResponse, BaseResponse>>()
    val resend: LiveData<NetworkResponse<UserResponse, BaseResponse>>
        get() = _resend

    private val _checkCode = MutableLiveData<NetworkResponse<BaseResponse, BaseResponse>>()
    val checkCode: LiveData<NetworkResponse<BaseResponse, BaseResponse>>
        get() = _checkCode

    private val _updatePassword = MutableLiveData<NetworkResponse<BaseResponse, BaseResponse>>()
    val updatePassword: LiveData<NetworkResponse<BaseResponse, BaseResponse>>
        get() = _updatePassword


    private val _updatePhone = MutableLiveData<NetworkResponse<UpdatePhoneResponse, BaseResponse>>()
    val updatePhone: LiveData<NetworkResponse<UpdatePhoneResponse, BaseResponse>>
        get() = _updatePhone



    /**
     * The sole entry point. Coroutines in viewModelScope run on the main thread, so the direct
     * .value assignments in every branch are allowed there.
     */
    fun setStateEvent( type: AuthStateIntent) {
        viewModelScope.launch {
            when (type) {
                is AuthStateIntent.FirstStepRegister -> {
                    // The !! fields must all be set or a NullPointerException is thrown inside the
                    // coroutine before the repository is called; only identity_number_image may be
                    // null.
                    launchIn =  repo.driverRegisterStep1(
                        type.signUpUserModel.fullname!!,
                        type.signUpUserModel.phonecode!!,
                        type.signUpUserModel.phone!!,
                        type.signUpUserModel.email!!,
                        type.signUpUserModel.identity_number!!,
                        type.signUpUserModel.password!!,
                        type.signUpUserModel.nationality_id!!,
                        type.signUpUserModel.company_id!!,
                        type.signUpUserModel.date_of_birth!!,
                        type.signUpUserModel.date_of_birth_hijri!!,
                        type.signUpUserModel.lat!!,
                        type.signUpUserModel.lng!!,
                        type.signUpUserModel.location!!,
                        type.signUpUserModel.image!!,
                        type.signUpUserModel.identity_number_image

                    ).onEach { response ->
                        _firstStepRegistration.value = response
                    // LiveData is set before emit here, so screens see the response even while a
                    // slow error-flow collector holds up emit.
                    _error.emit(response)
                    }.launchIn(viewModelScope)

                }
                is AuthStateIntent.SecondStepRegister -> {
                    // plate_type, plate_letter_fourth and the images may be null. Every other field must be
                    // set or this throws before the request starts.
                    launchIn = repo.driverRegisterStep2(

                        type.secondStepRegister.user_id!!,
                        type.secondStepRegister.manufacture_year!!,
                        type.secondStepRegister.plate_numbers_only!!,
                        type.secondStepRegister.main_category_id!!,
                        type.secondStepRegister.sub_category_id!!,
                        type.secondStepRegister.commercial_record_number!!,
                        type.secondStepRegister.license_serial_number!!,
                        type.secondStepRegister.plate_type,
                        type.secondStepRegister.plate_letter_right!!,
                        type.secondStepRegister.plate_letter_middle!!,
                        type.secondStepRegister.plate_letter_left!!,
                        type.secondStepRegister.plate_letter_fourth,
                        type.secondStepRegister.car_form_image,
                        type.secondStepRegister.car_license_image,
                        type.secondStepRegister.car_front_image,
                        type.secondStepRegister.car_back_image,
                        type.secondStepRegister.car_insurance_image,
                        type.secondStepRegister.car_operating_image,
                    ).onEach { response ->
                    _error.emit(response)
                    // Here emit comes first, so this LiveData update waits until every error-flow
                    // subscriber has received the response.
                    _secondStepRegistration.value = response
                    }.launchIn(viewModelScope)
                }
                is AuthStateIntent.GetCountries -> {
                    launchIn = repo.getCountries().onEach { response ->
                    _error.emit(response)
                    // Same order as the step-two branch: the error flow is served before countries
                    // changes.
                    _countries.value = response
                    }.launchIn(viewModelScope)
                }
                is AuthStateIntent.GetAllPlateType -> {
                    launchIn = repo.getAllPlateType().onEach { response ->
                    _error.emit(response)
                    // Also emits first, so plateType observers are updated only after error-flow
                    // subscribers have the response.
                    _plateType.value = response
                    }.launchIn(viewModelScope)
                }
                is AuthStateIntent.GetAllCompanies -> {
                    launchIn = repo.getALlCompanies().onEach { response ->
                    _error.emit(response)
                    // Also emits first, so a slow error-flow collector delays the companies
                    // update.
                    _companies.value = response
                    }.launchIn(viewModelScope)
                }
                is AuthStateIntent.GetAllNationalities -> {
                    launchIn = repo.getAllNationalities().onEach { response ->
                    _nationalities.value = response
                    _error.emit(response)

                    }.launchIn(viewModelScope)
                }
                is AuthStateIntent.GetCarMainCategories -> {
                    launchIn = repo.getCarMainCategories().onEach { response ->
                    _carMainCategories.value = response
                    _error.emit(response)
                    }.launchIn(viewModelScope)
                }
                is AuthStateIntent.GetCarSubCategories -> {
                    // Each call starts a separate collection into the same LiveData. If
                    // sub-categories for id 3 and then id 5 are requested quickly, both results
                    // land in carSubCategories and whichever finishes last is what observers keep.
                    launchIn = repo.getCarSubCategories(type.mainCategoryId).onEach { response ->
                        _carSubCategories.value = response
                        _error.emit(response)
                    }.launchIn(viewModelScope)
                }
                is AuthStateIntent.Resend -> {
                    // Sends a new code to the given phone code and number; the result goes to
                    // resend and is also emitted to the error flow.
                    launchIn = repo.sendCode(type.phonecode,type.phone).onEach { response ->
                        _resend.value = response
                        _error.emit(response)
                    }.launchIn(viewModelScope)
                }
                is AuthStateIntent.Verify -> {
                    // A successful verification is delivered as a UserResponse through user,
                    // shared with ResetPassword.
                    launchIn = repo.verify(type.verifyCodeRequest).onEach { response ->
                        _user.value = response
                        _error.emit(response)
                    }.launchIn(viewModelScope)

                }
                is AuthStateIntent.CheckCode -> {
                    // Unlike Verify, the result is only a BaseResponse in checkCode, so no user
                    // data is published by this branch.
                    launchIn = repo.checkCode(type.verifyCodeRequest).onEach { response ->
                        _checkCode.value = response
                        _error.emit(response)

                    }.launchIn(viewModelScope)

                }
                is AuthStateIntent.ResetPassword -> {
                    // Does not emit to the error flow, so its failures reach screens only through
                    // user, mixed with Verify results.
                    launchIn = repo.resetPassword(type.resetPasswordRequest).onEach { response ->
                        _user.value = response
                    }.launchIn(viewModelScope)
                }
                is AuthStateIntent.UpdatePassword -> {
                    // The auth value and both passwords are passed through unchanged; failures
                    // appear only in updatePassword, because this branch skips the error flow.
                    launchIn = repo.updatePassword(type.auth, type.oldPassword, type.newPassword)
                        .onEach { response ->
                            _updatePassword.value = response
                        }.launchIn(viewModelScope)
                }

                is AuthStateIntent.UpdatePhone -> {
                    // Also skips the error flow, so updatePhone observers must check the response
                    // themselves for failures.
                    launchIn = repo.updatePhone(type.userid, type.phoneCode, type.phone)
                        .onEach { response ->
                            _updatePhone.value = response
                        }.launchIn(viewModelScope)
                }

            }
        }
    }

}
