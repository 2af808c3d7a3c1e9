/*
 * Wraps three ServiceApi calls as cold flows: listing bank accounts by page, adding a bank account
 * and requesting a withdrawal. Each method builds a flow that first emits Loading, then awaits its
 * one ServiceApi call and re-emits the outcome as a new NetworkResponse of the same kind. Success,
 * network-error and unknown-error payloads pass through unchanged. An API error with code 500 has
 * its body replaced by a fixed BaseResponse. The class keeps no state beyond the injected
 * ServiceApi, so the methods can be called in any order.
 */
package com.zaltano.driver.repo

import com.zaltano.driver.models.bankAccounts.AddBankAccountRequest
import com.zaltano.driver.models.bankAccounts.CreateBankAccountResponse
import com.zaltano.driver.models.bankAccounts.WithdrawalRequest
import com.zaltano.driver.models.bankAccounts.bankAccountsResponse
import com.zaltano.driver.models.bases.BaseResponse
import com.zaltano.driver.network.ServiceApi
import com.zaltano.driver.network.remote.NetworkResponse
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import javax.inject.Inject

/**
 * The ServiceApi arrives by constructor injection, and every request in this class goes through
 * it.
 */
class WalletRepository @Inject constructor(private val retrofit: ServiceApi) {

    /**
     * The auth string and page number are passed to ServiceApi.getMyBankAccounts unchanged.
     * Calling this method only builds the flow; the request runs when the flow is collected, and
     * again on each new collection.
     */
    suspend fun getMyBankAccounts(
        auth: String,
        page: Int
    ): Flow<NetworkResponse<bankAccountsResponse, out BaseResponse>> =
        flow {
            // Loading is emitted before the request starts, so a collector sees it first and can
            // show progress before the result arrives.
            emit(NetworkResponse.Loading)
            val response = retrofit.getMyBankAccounts(auth, page)
            when (response) {
                is NetworkResponse.Success -> {
                    emit(NetworkResponse.Success(response.body))
                }
                is NetworkResponse.ApiError -> {
                    // For code 500 the server's body is dropped and replaced by a BaseResponse
                    // with status 500 and the message "500 Internal Server Error". For example, a
                    // 500 with any body reaches the collector as that fixed message with code 500.
                    if (response.code == 500) {
                        emit(
                            NetworkResponse.ApiError(
                                BaseResponse(
                                    500,
                                    message = "500 Internal Server Error"
                                ), code = response.code
                            )
                        )
                    } else {
                        // Any other error code, such as 401 or 422, keeps the body and code that
                        // the server returned.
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

    /**
     * Follows the same Loading-then-result sequence as getMyBankAccounts, but calls
     * ServiceApi.addBankAccount; a success carries a CreateBankAccountResponse.
     */
    suspend fun addNewBankAccount(
        auth: String,
        bankAccountRequest: AddBankAccountRequest
    ): Flow<NetworkResponse<CreateBankAccountResponse, out BaseResponse>> =
        flow {
            emit(NetworkResponse.Loading)
            val response = retrofit.addBankAccount(auth, bankAccountRequest)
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
                                    message = "500 Internal Server Error"
                                ), code = response.code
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


    /**
     * Follows the same sequence for ServiceApi.withdrawal. Here the success body is itself a
     * BaseResponse subtype, so success and error results share one shape.
     */
    suspend fun withdrawal(
        auth: String,
        withdrawalRequest: WithdrawalRequest
    ): Flow<NetworkResponse<out BaseResponse, out BaseResponse>> =
        flow {
            emit(NetworkResponse.Loading)
            val response = retrofit.withdrawal(auth, withdrawalRequest)
            when (response) {
                is NetworkResponse.Success -> {
                    emit(NetworkResponse.Success(response.body))
                }
                is NetworkResponse.ApiError -> {
                    // The same 500 body substitution applies to withdrawal failures.
                    if (response.code == 500) {
                        emit(
                            NetworkResponse.ApiError(
                                BaseResponse(
                                    500,
                                    message = "500 Internal Server Error"
                                ), code = response.code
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
