/*
 * Turns NotificationsStateIntent values into repository flows and exposes their emissions through
 * two LiveData, one per intent kind, so the screen sees Loading and then each request's result.
 * setStateEvent collects the chosen flow in viewModelScope, so all collection stops when the
 * ViewModel is cleared. A new intent starts another collection alongside any still running.
 */
package com.zaltano.driver.ui.notifications

import androidx.hilt.Assisted
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.zaltano.driver.models.bases.BaseResponse
import com.zaltano.driver.models.notifications.NotificationResponse
import com.zaltano.driver.models.notifications.NotificationsResponse
import com.zaltano.driver.network.remote.NetworkResponse
import com.zaltano.driver.repo.NotificationsRepository

import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

@HiltViewModel
class NotificationsViewModel @Inject constructor(private val repo: NotificationsRepository,
                                                 @Assisted private val assisted: SavedStateHandle
) : ViewModel() {

    /**
     * Setting value needs the main thread; onEach runs in viewModelScope, whose dispatcher is
     * Main, so that requirement holds.
     */
    private val _getNotifications = MutableLiveData<NetworkResponse<NotificationsResponse, BaseResponse>>()
    val getNotifications: LiveData<NetworkResponse<NotificationsResponse, BaseResponse>> get() = _getNotifications
    private val _showNotification = MutableLiveData<NetworkResponse<NotificationResponse, BaseResponse>>()
    val showNotification: LiveData<NetworkResponse<NotificationResponse, BaseResponse>> get() = _showNotification

    /**
     * Holds the most recently started collection Job; each intent overwrites it without cancelling
     * the previous one.
     */
    private var launchIn: Job? = null

    fun setStateEvent(type: NotificationsStateIntent) {
        // The outer launch exists because the repository functions are suspend; it only builds the
        // flow and starts its collection as a separate job.
        viewModelScope.launch {
            when (type) {
                is NotificationsStateIntent.GetNotifications -> {
                    // Each emission, Loading first, replaces the LiveData value, so an observer
                    // that subscribes late sees only the newest value.
                    launchIn = repo.getNotifications(type.auth, type.page).onEach {
                        _getNotifications.value = it
                    }.launchIn(viewModelScope)
                }
                is NotificationsStateIntent.ShowNotification -> {
                    // Works the same way as the list case, but writes to the single-notification
                    // LiveData.
                    launchIn = repo.showNotification(type.notificationId, type.auth).onEach {
                        _showNotification.value = it
                    }.launchIn(viewModelScope)
                }
            }
        }
    }
}
