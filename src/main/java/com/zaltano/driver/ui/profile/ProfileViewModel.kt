/*
 * Turns profile-screen intents into repository calls and publishes their results as LiveData for
 * the UI to observe. setStateEvent picks the repository method that matches the intent and
 * collects the returned flow in viewModelScope. Each emitted NetworkResponse is written into the
 * LiveData kept for that request. Each result stream has a private MutableLiveData that only this
 * class writes and a public read-only LiveData for observers. Collections stop when the ViewModel
 * is cleared and its scope is cancelled.
 */
package com.zaltano.driver.ui.profile

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.zaltano.driver.models.bases.BaseResponse
import com.zaltano.driver.models.car.CarResponse
import com.zaltano.driver.models.companies.CompaniesResponse
import com.zaltano.driver.models.countries.CountriesResponse
import com.zaltano.driver.models.nationality.NationalityResponse
import com.zaltano.driver.models.user.UserResponse
import com.zaltano.driver.network.remote.NetworkResponse
import com.zaltano.driver.repo.ProfileRepository

import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

@HiltViewModel
class ProfileViewModel @Inject constructor(
    private val repo: ProfileRepository
) : ViewModel() {
    /**
     * Holds the Job of the most recently started collection. Each intent replaces it without
     * cancelling the previous Job, so earlier collections keep running until their flows complete
     * or the scope ends.
     */
    private var launchIn: Job? = null
    /**
     * Country list results. Like every pair below, observers get the read-only view while only
     * this class assigns values.
     */
    private val _countries =
        MutableLiveData<NetworkResponse<CountriesResponse, BaseResponse>>()
    val countries: LiveData<NetworkResponse<CountriesResponse, BaseResponse>>
        get() = _countries
    private val _companies =
        MutableLiveData<NetworkResponse<CompaniesResponse, BaseResponse>>()
    val companies: LiveData<NetworkResponse<CompaniesResponse, BaseResponse>>
        get() = _companies

    private val _nationalities =
        MutableLiveData<NetworkResponse<NationalityResponse, BaseResponse>>()
    val nationalities: LiveData<NetworkResponse<NationalityResponse, BaseResponse>>
        get() = _nationalities

    private val _profile =
        MutableLiveData<NetworkResponse<UserResponse, BaseResponse>>()
    val profile: LiveData<NetworkResponse<UserResponse, BaseResponse>>
        get() = _profile
    private val _car =
        MutableLiveData<NetworkResponse<CarResponse, BaseResponse>>()

    val car: LiveData<NetworkResponse<CarResponse, BaseResponse>>
        get() = _car

    /**
     * Edit results are kept apart from the fetched profile and car, so a profile observer is not
     * handed the response of an update request.
     */
    private val _profileEdit =
        MutableLiveData<NetworkResponse<UserResponse, BaseResponse>>()

    val profileEdit: LiveData<NetworkResponse<UserResponse, BaseResponse>>
        get() = _profileEdit

    private val _carEdit =
        MutableLiveData<NetworkResponse<CarResponse, BaseResponse>>()

    val carEdit: LiveData<NetworkResponse<CarResponse, BaseResponse>>
        get() = _carEdit
    private val _logout =
        MutableLiveData<NetworkResponse<BaseResponse, BaseResponse>>()

    val logout: LiveData<NetworkResponse<BaseResponse, BaseResponse>>
        get() = _logout

    /**
     * Receives the response of the notification status change. The request carries only the auth
     * value; no status flag is passed from here.
     */
    private val _changeNotif =
        MutableLiveData<NetworkResponse<BaseResponse, BaseResponse>>()

    val changeNotif: LiveData<NetworkResponse<BaseResponse, BaseResponse>>
        get() = _changeNotif


    /**
     * Dispatches one intent. Calling it twice with the same intent starts two collectors feeding
     * the same LiveData, so observers see emissions from both in arrival order.
     */
    fun setStateEvent(type: ProfileStateIntent) {
        // The outer coroutine only starts the collector: launchIn returns at once, so this
        // coroutine finishes right after the when.
        viewModelScope.launch {

            // Intent types not matched here reach the empty else branch and trigger no request or
            // update.
            when (type) {
                is ProfileStateIntent.GetCountries -> {
                    launchIn = repo.getCountries().onEach {
                        // Assigning value requires the main thread. viewModelScope runs on the
                        // main dispatcher, so emissions can be assigned here directly.
                        _countries.value = it
                    }.launchIn(viewModelScope)
                }
                is ProfileStateIntent.GetCompanies -> {
                    launchIn = repo.getCompanies().onEach {
                        _companies.value = it
                    }.launchIn(viewModelScope)
                }
                is ProfileStateIntent.GetNationalities -> {
                    launchIn = repo.getNationalities().onEach {
                        _nationalities.value = it
                    }.launchIn(viewModelScope)
                }
                is ProfileStateIntent.GetProfile -> {
                    // The auth value from the intent is forwarded unchanged to the repository.
                    launchIn = repo.getMyProfile(auth = type.auth).onEach {
                        _profile.value = it
                    }.launchIn(viewModelScope)
                }
                is ProfileStateIntent.ChangeNotificationStatues -> {
                    launchIn = repo.changeNotificationStatues(auth = type.auth).onEach {
                        _changeNotif.value = it
                    }.launchIn(viewModelScope)
                }
                is ProfileStateIntent.GetCarData -> {
                    launchIn = repo.getCarData(auth = type.auth).onEach {
                        _car.value = it
                    }.launchIn(viewModelScope)
                }
                is ProfileStateIntent.Logout -> {
                    // Logout sends both the auth value and the request body from the intent, and
                    // its result goes to logout alone.
                    launchIn =
                        repo.logOut(auth = type.auth, logoutRequest = type.logoutRequest).onEach {
                            _logout.value = it
                        }.launchIn(viewModelScope)
                }


                is ProfileStateIntent.EditProfile -> {
                    launchIn =
                        repo.editProfile(
                            auth = type.auth,
                            profileEditRequest = type.profileEditRequest
                        ).onEach {
                            _profileEdit.value = it
                        }.launchIn(viewModelScope)
                }
                is ProfileStateIntent.EditCarData -> {
                    // Car updates call updateDriverCarData and report into carEdit, leaving the
                    // car LiveData holding the last fetched data.
                    launchIn = repo.updateDriverCarData(
                        auth = type.auth,
                        carEditRequest = type.carEditRequest
                    ).onEach {
                        _carEdit.value = it
                    }.launchIn(viewModelScope)
                }
                else -> {
                }
            }
        }
    }
}
