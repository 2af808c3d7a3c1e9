/*
 * Turns intents from the profile "others" screens into repository flow collections, republishing
 * each emission through one LiveData stream per request kind. setStateEvent is the only entry
 * point. It picks the flow that matches the intent and collects it in viewModelScope. Each
 * NetworkResponse is written into the matching private MutableLiveData, which observers read
 * through its read-only property.
 */
package com.zaltano.driver.ui.profile

import androidx.hilt.Assisted
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zaltano.driver.models.bases.BaseResponse
import com.zaltano.driver.models.countries.CountriesResponse
import com.zaltano.driver.models.other.AboutAppResponse
import com.zaltano.driver.models.other.PolicyResponse
import com.zaltano.driver.network.remote.NetworkResponse
import com.zaltano.driver.repo.OtherRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

@HiltViewModel
class OthersViewModel @Inject constructor(private val repo: OtherRepository, @Assisted private val assisted: SavedStateHandle) : ViewModel() {
    /**
     * Overwritten by every setStateEvent call, so it refers only to the most recent collection
     * job.
     */
    private var launchIn: Job? = null


    /**
     * Each backing field is written only by the collector for its own intent.
     */
    private val _aboutApp = MutableLiveData<NetworkResponse<AboutAppResponse, BaseResponse>>()
    private val _policy = MutableLiveData<NetworkResponse<PolicyResponse, BaseResponse>>()
    private val _sendContactMessage = MutableLiveData<NetworkResponse<BaseResponse, BaseResponse>>()
    private val _countries = MutableLiveData<NetworkResponse<CountriesResponse, BaseResponse>>()



    val aboutApp: LiveData<NetworkResponse<AboutAppResponse, BaseResponse>>
        get() = _aboutApp
    val policy: LiveData<NetworkResponse<PolicyResponse, BaseResponse>>
        get() = _policy
    val sendContactMessage: LiveData<NetworkResponse<BaseResponse, BaseResponse>>
        get() = _sendContactMessage
    val countries: LiveData<NetworkResponse<CountriesResponse, BaseResponse>>
        get() = _countries

    /**
     * Calling this twice for the same intent starts two collectors, and both write into the same
     * LiveData.
     */
    fun setStateEvent(type: OtherStateIntent) {
        viewModelScope.launch {
            when (type) {
                is OtherStateIntent.AboutApp -> {
                    // onEach runs in the collector's context, which is viewModelScope's main
                    // dispatcher, and the LiveData value setter needs the main thread.
                    launchIn = repo.getAboutApp().onEach { _aboutApp.value = it }.launchIn(viewModelScope)
                }
                is OtherStateIntent.PolicyApp -> {
                    launchIn = repo.getPolicy().onEach { _policy.value = it }.launchIn(viewModelScope)
                }
                is OtherStateIntent.SendContactInfo -> {
                    // Passes the intent's name, content and phone fields, in that order.
                    launchIn = repo.sendContactMessage(type.name, type.content, type.phone).onEach { _sendContactMessage.value = it }.launchIn(viewModelScope)
                }
                is OtherStateIntent.GetCountries -> {
                    launchIn = repo.getCountries().onEach { _countries.value = it }.launchIn(viewModelScope)
                }

                else -> {}
            }
        }
    }




}
