package com.zaltano.driver.network.remote

import java.io.IOException

/**
 * Result of one ServiceApi call: T is the body of a successful answer, E the body of an error
 * answer. Loading is never returned by ServiceApi; repositories emit it before the call.
 */
sealed class NetworkResponse<out T : Any?, out E : Any?> {

    object Loading : NetworkResponse<Nothing, Nothing>()

    data class Success<T>(val body: T) : NetworkResponse<T, Nothing>()

    data class ApiError<E>(val body: E, val code: Int) : NetworkResponse<Nothing, E>()

    data class NetworkError(val error: IOException) : NetworkResponse<Nothing, Nothing>()

    data class UnknownError(val error: Throwable?) : NetworkResponse<Nothing, Nothing>()
}
