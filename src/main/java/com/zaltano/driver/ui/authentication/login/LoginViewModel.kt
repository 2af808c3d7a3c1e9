/*
 * Turns each LoginStateIntent into a repository flow and copies every value that flow emits into a
 * matching LiveData: countries, the logged-in user, or the resend-code result. Callers send
 * intents through setStateEvent and observe the read-only LiveData properties. Collection runs in
 * viewModelScope, so it stops when the ViewModel is cleared.
 */
package com.zaltano.driver.ui.authentication.login

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zaltano.driver.models.bases.BaseResponse
import com.zaltano.driver.models.countries.CountriesResponse
import com.zaltano.driver.models.user.UserResponse
import com.zaltano.driver.network.remote.NetworkResponse
import com.zaltano.driver.repo.AuthRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

@HiltViewModel
class LoginViewModel @Inject constructor(val repo: AuthRepository) : ViewModel() {


    /**
     * Each setStateEvent branch overwrites this with its new collection job, and earlier jobs keep
     * running in viewModelScope.
     */
    internal var launchIn: Job? = null



    private val _countries = MutableLiveData<NetworkResponse<CountriesResponse, BaseResponse>>()

    /**
     * Exposes the mutable holder as read-only LiveData, so only this class sets values.
     */
    val countries: LiveData<NetworkResponse<CountriesResponse, BaseResponse>>
        get() = (_countries)

    private val _user = MutableLiveData<NetworkResponse<UserResponse, BaseResponse>>()

    val user: LiveData<NetworkResponse<UserResponse, BaseResponse>>
        get() = (_user)

    private val _resendCode = MutableLiveData<NetworkResponse<BaseResponse, BaseResponse>>()

    val resendCode: LiveData<NetworkResponse<BaseResponse, BaseResponse>>
        get() = (_resendCode)



    fun setStateEvent(type: LoginStateIntent) {
        // The outer coroutine only starts a child collection with launchIn and then finishes.
        viewModelScope.launch {
            when (type) {
                is LoginStateIntent.GetCountries -> {
                    launchIn = repo.getCountries()
                        .onEach {
                                // Setting value needs the main thread. The values are collected in
                                // viewModelScope, which runs on the main dispatcher, so this
                                // assignment is allowed.
                                _countries.value = it
                        }
                        .launchIn(viewModelScope)
                }
                is LoginStateIntent.Login -> {
                    launchIn = repo.login(type.loginRequest)
                        .onEach {
                            // Each emission replaces the previous one, so an observer that
                            // subscribes later sees only the latest.
                            _user.value = it
                        }
                        .launchIn(viewModelScope)
                }
                is LoginStateIntent.ClientResendCode -> {
                    // Phone code and phone number are passed separately, exactly as the intent
                    // holds them.
                    launchIn = repo.resendCode(type.phonecode,type.phone)
                        .onEach {
                            _resendCode.value = it
                        }
                        .launchIn(viewModelScope)
                }

            }
        }


    }


}
