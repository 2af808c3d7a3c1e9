/*
 * Turns four ServiceApi requests (about-app text, policy and terms, a contact message and the
 * country list) into cold flows for callers to collect. Each flow emits Loading, then makes its
 * request and emits exactly one more NetworkResponse built from the result. Nothing is requested
 * until a flow is collected, and collecting the same flow again sends the request again. The only
 * state the class holds is the injected ServiceApi, so the four methods can be called in any order
 * and do not affect one another.
 */
package com.zaltano.driver.repo

import com.zaltano.driver.models.bases.BaseResponse
import com.zaltano.driver.models.countries.CountriesResponse
import com.zaltano.driver.models.other.AboutAppResponse
import com.zaltano.driver.models.other.PolicyResponse
import com.zaltano.driver.network.ServiceApi
import com.zaltano.driver.network.remote.NetworkResponse
import com.zaltano.driver.utils.ProgressRequestBody
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class OtherRepository
/**
 * The ServiceApi is supplied by the injector, and the class also acts as a
 * ProgressRequestBody.UploadCallbacks listener.
 */
@Inject constructor(private val retrofit: ServiceApi) : ProgressRequestBody.UploadCallbacks {

    // All three upload callbacks have empty bodies, so error, finish and progress events passed to
    // this object are ignored.
    override fun onError() {}

    override fun onFinish() {}

    override fun onProgressUpdate(percentage: Int) {}

    // Calling this function only builds the flow; the request to aboutApp runs inside the builder
    // when a collector starts, after Loading has been emitted.
    suspend fun getAboutApp(): Flow<NetworkResponse<AboutAppResponse, BaseResponse>> {
        return flow {
            emit(NetworkResponse.Loading)
            val response = retrofit.aboutApp()
            // Each result is rebuilt as a new NetworkResponse so that it matches the error type
            // BaseResponse declared by this flow.
            when (response) {
                is NetworkResponse.Success -> {
                    emit(NetworkResponse.Success(response.body))
                }

                is NetworkResponse.ApiError -> {
                    // A server error body is replaced by a generic message
                    if (response.code == 500) {
                        // Whatever body the server sent, a 500 reaches collectors as
                        // ApiError(BaseResponse(500, null, "500 Internal Server Error"), 500).
                        emit(
                            NetworkResponse.ApiError(
                                BaseResponse(
                                    500,
                                    null, "500 Internal Server Error"
                                ), response.code
                            )
                        )
                    } else {
                        // Any other status is passed through with its parsed body and its code
                        // unchanged, so a 404 is emitted as ApiError(body, 404).
                        emit(NetworkResponse.ApiError(response.body, response.code))
                    }
                }

                is NetworkResponse.NetworkError -> {
                    // A transport failure keeps its original error object.
                    emit(NetworkResponse.NetworkError(response.error))
                }

                is NetworkResponse.UnknownError -> {
                    emit(NetworkResponse.UnknownError(response.error!!))
                }
            }
        }
    }

    // Works the same way as getAboutApp, but calls policyAndTerms and carries a PolicyResponse on
    // success.
    suspend fun getPolicy(): Flow<NetworkResponse<PolicyResponse, BaseResponse>> {
        return flow {
            emit(NetworkResponse.Loading)
            val response = retrofit.policyAndTerms()
            when (response) {
                is NetworkResponse.Success -> {
                    emit(NetworkResponse.Success(response.body))
                }

                is NetworkResponse.ApiError -> {
                    if (response.code == 500) {
                        emit(
                            NetworkResponse.ApiError(
                                BaseResponse(
                                    500,
                                    null, "500 Internal Server Error"
                                ), response.code
                            )
                        )
                    } else {
                        emit(NetworkResponse.ApiError(response.body, response.code))
                    }
                }

                is NetworkResponse.NetworkError -> {
                    emit(NetworkResponse.NetworkError(response.error))
                }

                is NetworkResponse.UnknownError -> {
                    emit(NetworkResponse.UnknownError(response.error!!))
                }
            }
        }
    }

    // The three arguments are handed to ServiceApi as given, nulls included. A successful reply is
    // itself a BaseResponse, so success and error share one type.
    suspend fun sendContactMessage(
        fullName: String?,
        content: String?,
        phone: String?
    ): Flow<NetworkResponse<BaseResponse, BaseResponse>> {
        return flow {
            emit(NetworkResponse.Loading)
            val response = retrofit.sendContactMessage(fullName, content, phone)
            when (response) {
                is NetworkResponse.Success -> {
                    emit(NetworkResponse.Success(response.body))
                }

                is NetworkResponse.ApiError -> {
                    // Gets the same generic 500 replacement as the other flows.
                    if (response.code == 500) {
                        emit(
                            NetworkResponse.ApiError(
                                BaseResponse(
                                    500,
                                    null, "500 Internal Server Error"
                                ), response.code
                            )
                        )
                    } else {
                        emit(NetworkResponse.ApiError(response.body, response.code))
                    }
                }

                is NetworkResponse.NetworkError -> {
                    emit(NetworkResponse.NetworkError(response.error))
                }

                is NetworkResponse.UnknownError -> {
                    emit(NetworkResponse.UnknownError(response.error!!))
                }
            }
        }
    }

    // Works the same way as getPolicy, but calls getCountries and carries a CountriesResponse on
    // success.
    suspend fun getCountries(): Flow<NetworkResponse<CountriesResponse, BaseResponse>> {
        return flow {
            emit(NetworkResponse.Loading)
            val response = retrofit.getCountries()
            when (response) {
                is NetworkResponse.Success -> {
                    emit(NetworkResponse.Success(response.body))
                }

                is NetworkResponse.ApiError -> {
                    if (response.code == 500) {
                        emit(
                            NetworkResponse.ApiError(
                                BaseResponse(
                                    500,
                                    null, "500 Internal Server Error"
                                ), response.code
                            )
                        )
                    } else {
                        // Apart from 500, an error body from the country request reaches the
                        // collector unchanged.
                        emit(NetworkResponse.ApiError(response.body, response.code))
                    }
                }

                is NetworkResponse.NetworkError -> {
                    emit(NetworkResponse.NetworkError(response.error))
                }

                is NetworkResponse.UnknownError -> {
                    // Like the other three flows, this one ends after a single result, so
                    // collectors receive just two emissions.
                    emit(NetworkResponse.UnknownError(response.error!!))
                }
            }
        }
    }
}
