/*
 * Two flow-returning calls over ServiceApi. Each runs its request only when collected and emits
 * Loading before the outcome. Both map the outcome the same way: Success, NetworkError and
 * UnknownError keep their kind, an ApiError with code 500 gets a fixed BaseResponse, and other
 * ApiErrors keep the server's body and code.
 */
package com.zaltano.driver.repo

import com.zaltano.driver.models.bases.BaseResponse
import com.zaltano.driver.models.notifications.NotificationResponse
import com.zaltano.driver.models.notifications.NotificationsResponse
import com.zaltano.driver.network.ServiceApi
import com.zaltano.driver.network.remote.NetworkResponse
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * The driver's notifications, page by page, and one notification opened by its id. Each call is a
 * cold Flow of Loading, then one result, with any 500 body replaced.
 */
class NotificationsRepository @Inject constructor(private val retrofit: ServiceApi) {

    /**
     * page goes straight to getNotifications, and each collection fetches that page anew.
     */
    suspend fun getNotifications(auth: String, page: Int): Flow<NetworkResponse<NotificationsResponse, BaseResponse>> = flow {
        emit(NetworkResponse.Loading)
        when (val response = retrofit.getNotifications(auth, page)) {
            is NetworkResponse.Success -> emit(NetworkResponse.Success(response.body))
            is NetworkResponse.ApiError -> {
                // Only exactly 500 is replaced, so a 502 or 503 keeps the server's own body.
                if (response.code == 500) {
                    emit(NetworkResponse.ApiError(BaseResponse(500, null, "500 Internal Server Error"), response.code))
                } else {
                    emit(NetworkResponse.ApiError(response.body, response.code))
                }
            }
            is NetworkResponse.NetworkError -> emit(NetworkResponse.NetworkError(response.error))
            is NetworkResponse.UnknownError -> emit(NetworkResponse.UnknownError(response.error!!))
        }
    }

    /**
     * The parameters come as id then auth, the reverse of getNotifications, and are passed to
     * showNotification in that order.
     */
    suspend fun showNotification(id: String, auth: String): Flow<NetworkResponse<NotificationResponse, BaseResponse>> = flow {
        emit(NetworkResponse.Loading)
        // The outcome is mapped exactly as in getNotifications.
        when (val response = retrofit.showNotification(id, auth)) {
            is NetworkResponse.Success -> emit(NetworkResponse.Success(response.body))
            is NetworkResponse.ApiError -> {
                if (response.code == 500) {
                    emit(NetworkResponse.ApiError(BaseResponse(500, null, "500 Internal Server Error"), response.code))
                } else {
                    emit(NetworkResponse.ApiError(response.body, response.code))
                }
            }
            is NetworkResponse.NetworkError -> emit(NetworkResponse.NetworkError(response.error))
            is NetworkResponse.UnknownError -> emit(NetworkResponse.UnknownError(response.error!!))
        }
    }
}
