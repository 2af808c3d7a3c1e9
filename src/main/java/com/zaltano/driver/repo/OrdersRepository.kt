/*
 * Wraps each order-related ServiceApi call in a cold Flow that first emits Loading and then one
 * value that mirrors the call's outcome as a NetworkResponse of the same kind. Nothing is sent
 * until the flow is collected, and each new collection repeats the request. Every method maps the
 * result the same way: Success, NetworkError and UnknownError are re-wrapped unchanged. An
 * ApiError with code 500 has its body swapped for a fixed BaseResponse, while other error codes
 * keep the server's body. finishOrder, rejectOrder and deliverOrder all call updateOrder with a
 * fixed status string.
 */
package com.zaltano.driver.repo

import com.zaltano.driver.models.bases.BaseResponse
import com.zaltano.driver.models.orders.OrderResponse
import com.zaltano.driver.models.orders.OrdersResponse
import com.zaltano.driver.network.ServiceApi
import com.zaltano.driver.network.remote.NetworkResponse
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import javax.inject.Inject

/**
 * Holds no state besides the injected ServiceApi, so one instance can serve several callers, and
 * each returned flow is independent of the others.
 */
class OrdersRepository @Inject constructor(
    private val retrofit: ServiceApi
) {

    /**
     * Requests one page of orders filtered by status; auth, status and page are forwarded in this
     * order to retrofit.getOrders with no checks, so an empty status or a zero page reaches the
     * API as given.
     */
    suspend fun getOrders(
        auth: String,
        status: String,
        page: Int
    ): Flow<NetworkResponse<OrdersResponse, BaseResponse>> {
        // The API call sits inside the flow body, so it runs in the collector's coroutine when the
        // flow is collected, not when getOrders returns.
        return flow {

            // Loading always comes first, so a collector can show progress before the outcome
            // arrives; one outcome value follows it.
            emit(NetworkResponse.Loading)

            // If the API hands back a variant that no branch matches, nothing is emitted after
            // Loading.
            when(val response = retrofit.getOrders(auth, status, page)) {

                is NetworkResponse.Success -> {
                    // A new Success is built so its type parameters fit this flow's declared
                    // NetworkResponse<OrdersResponse, BaseResponse>.
                    emit(NetworkResponse.Success(response.body))
                }

                is NetworkResponse.NetworkError -> {
                    // The error is passed on unchanged, so the collector sees the same error
                    // object the API produced.
                    emit(NetworkResponse.NetworkError(response.error))
                }

                is NetworkResponse.ApiError -> {
                    // For a 500, whatever body the server sent is dropped. The collector gets a
                    // BaseResponse whose first field is 500 and third is the fixed text, with all
                    // other fields null, and the code is still 500.
                    if (response.code == 500) {
                        emit(
                            NetworkResponse.ApiError(
                                BaseResponse(
                                    500,
                                    null,
                                    "500 Internal Server Error",
                                    null, null, null, null
                                ), response.code
                            )
                        )
                    } else {
                        // Any other code, for example 404 or 401, passes the server's own body and
                        // code through untouched.
                        emit(NetworkResponse.ApiError(response.body, response.code))
                    }

                }

                is NetworkResponse.UnknownError -> {
                    // The !! asserts that error is non-null; if it is null, the collector receives
                    // a NullPointerException from the flow instead of an emitted value.
                    emit(NetworkResponse.UnknownError(response.error!!))
                }

            }

        }
    }

    /**
     * Fetches a single order; note that orderId comes before auth here, the reverse of
     * acceptOrder, and it is passed in that order to retrofit.getOrder.
     */
    suspend fun getOrder(orderId: String, auth: String): Flow<NetworkResponse<OrderResponse, BaseResponse>> {
        return flow {

            emit(NetworkResponse.Loading)

            when(val response = retrofit.getOrder(orderId, auth)) {

                is NetworkResponse.Success -> {
                    emit(NetworkResponse.Success(response.body))
                }

                is NetworkResponse.NetworkError -> {
                    emit(NetworkResponse.NetworkError(response.error))
                }

                is NetworkResponse.ApiError -> {
                    // Same 500 rule as in getOrders: the body is replaced by the fixed
                    // BaseResponse so the collector never sees what the server returned for a 500.
                    if (response.code == 500) {
                        emit(
                            NetworkResponse.ApiError(
                                BaseResponse(
                                    500,
                                    null,
                                    "500 Internal Server Error",
                                    null, null, null, null
                                ), response.code
                            )
                        )
                    } else {
                        emit(NetworkResponse.ApiError(response.body, response.code))
                    }

                }

                is NetworkResponse.UnknownError -> {
                    // A null error here fails with NullPointerException, as in getOrders.
                    emit(NetworkResponse.UnknownError(response.error!!))
                }

            }

        }
    }

    /**
     * Accepts an order for the authenticated caller; auth comes first, then orderId, matching
     * retrofit.acceptOrder. The result is the order as returned by that call.
     */
    suspend fun acceptOrder(
        auth: String,
        orderId: String
    ): Flow<NetworkResponse<OrderResponse, BaseResponse>> {
        return flow {

            emit(NetworkResponse.Loading)

            // The request is sent again on every collection, so collecting this flow twice sends
            // two accept requests.
            when(val response = retrofit.acceptOrder(auth, orderId)) {

                is NetworkResponse.Success -> {
                    emit(NetworkResponse.Success(response.body))
                }

                is NetworkResponse.NetworkError -> {
                    emit(NetworkResponse.NetworkError(response.error))
                }

                is NetworkResponse.ApiError -> {
                    if (response.code == 500) {
                        emit(
                            NetworkResponse.ApiError(
                                BaseResponse(
                                    500,
                                    null,
                                    "500 Internal Server Error",
                                    null, null, null, null
                                ), response.code
                            )
                        )
                    } else {
                        emit(NetworkResponse.ApiError(response.body, response.code))
                    }

                }

                is NetworkResponse.UnknownError -> {
                    emit(NetworkResponse.UnknownError(response.error!!))
                }

            }

        }
    }

    /**
     * Sends a price offer for an order; the Float price is forwarded as is, with no range or sign
     * check here.
     */
    suspend fun sendOffer(
        auth: String,
        orderId: String,
        price: Float
    ): Flow<NetworkResponse<OrderResponse, BaseResponse>> {
        return flow {

            emit(NetworkResponse.Loading)

            when (val response = retrofit.sendOffer(auth, orderId, price)) {

                is NetworkResponse.Success -> {
                    emit(NetworkResponse.Success(response.body))
                }

                is NetworkResponse.NetworkError -> {
                    emit(NetworkResponse.NetworkError(response.error))
                }

                is NetworkResponse.ApiError -> {
                    // A 500 from the offer call is handled like every other 500 here, with the
                    // fixed BaseResponse.
                    if (response.code == 500) {
                        emit(
                            NetworkResponse.ApiError(
                                BaseResponse(
                                    500,
                                    null,
                                    "500 Internal Server Error",
                                    null, null, null, null
                                ), response.code
                            )
                        )
                    } else {
                        emit(NetworkResponse.ApiError(response.body, response.code))
                    }

                }

                is NetworkResponse.UnknownError -> {
                    emit(NetworkResponse.UnknownError(response.error!!))
                }

            }

        }
    }

    /**
     * Sets an order to any caller-supplied status string; finishOrder, rejectOrder and
     * deliverOrder call the same retrofit.updateOrder with fixed values.
     */
    suspend fun updateOrder(
        orderId: String,
        auth: String,
        orderStatus: String
    ): Flow<NetworkResponse<OrderResponse, BaseResponse>> {
        return flow {
            emit(NetworkResponse.Loading)
            // Unlike the API calls above, orderId comes first, then auth and then the status, as
            // retrofit.updateOrder takes them.
            when(val response = retrofit.updateOrder(orderId, auth, orderStatus)) {
                is NetworkResponse.Success -> {
                    emit(NetworkResponse.Success(response.body))
                }

                is NetworkResponse.NetworkError -> {
                    emit(NetworkResponse.NetworkError(response.error))
                }

                is NetworkResponse.ApiError -> {
                    // A 500 from the status update gets the same substituted body as the other
                    // methods.
                    if (response.code == 500) {
                        emit(
                            NetworkResponse.ApiError(
                                BaseResponse(
                                    500,
                                    null,
                                    "500 Internal Server Error",
                                    null, null, null, null
                                ), response.code
                            )
                        )
                    } else {
                        emit(NetworkResponse.ApiError(response.body, response.code))
                    }

                }

                is NetworkResponse.UnknownError -> {
                    emit(NetworkResponse.UnknownError(response.error!!))
                }

            }
        }
    }

    /**
     * Shortcut for updateOrder with the status fixed to "driver_finish"; it adds no checks on the
     * order's current state.
     */
    suspend fun finishOrder(
        orderId: String,
        auth: String
    ): Flow<NetworkResponse<OrderResponse, BaseResponse>> {
        return flow {
            emit(NetworkResponse.Loading)
            // The literal status is the only difference from updateOrder; the outcome mapping
            // below repeats it.
            when(val response = retrofit.updateOrder(orderId, auth, "driver_finish")) {
                is NetworkResponse.Success -> {
                    emit(NetworkResponse.Success(response.body))
                }

                is NetworkResponse.NetworkError -> {
                    emit(NetworkResponse.NetworkError(response.error))
                }

                is NetworkResponse.ApiError -> {
                    if (response.code == 500) {
                        emit(
                            NetworkResponse.ApiError(
                                BaseResponse(
                                    500,
                                    null,
                                    "500 Internal Server Error",
                                    null, null, null, null
                                ), response.code
                            )
                        )
                    } else {
                        emit(NetworkResponse.ApiError(response.body, response.code))
                    }

                }

                is NetworkResponse.UnknownError -> {
                    emit(NetworkResponse.UnknownError(response.error!!))
                }

            }

        }
    }

    /**
     * Shortcut for updateOrder with the status fixed to "driver_reject".
     */
    suspend fun rejectOrder(
        orderId: String,
        auth: String
    ): Flow<NetworkResponse<OrderResponse, BaseResponse>> {
        return flow {
            emit(NetworkResponse.Loading)
            when(val response =  retrofit.updateOrder(orderId, auth, "driver_reject")) {
                is NetworkResponse.Success -> {
                    emit(NetworkResponse.Success(response.body))
                }

                is NetworkResponse.NetworkError -> {
                    emit(NetworkResponse.NetworkError(response.error))
                }

                is NetworkResponse.ApiError -> {
                    // The same 500 substitution applies to a rejected order.
                    if (response.code == 500) {
                        emit(
                            NetworkResponse.ApiError(
                                BaseResponse(
                                    500,
                                    null,
                                    "500 Internal Server Error",
                                    null, null, null, null
                                ), response.code
                            )
                        )
                    } else {
                        emit(NetworkResponse.ApiError(response.body, response.code))
                    }

                }

                is NetworkResponse.UnknownError -> {
                    emit(NetworkResponse.UnknownError(response.error!!))
                }

            }
        }
    }

    /**
     * Shortcut for updateOrder with the status fixed to "delivered".
     */
    suspend fun deliverOrder(
        orderId: String,
        auth: String
    ): Flow<NetworkResponse<OrderResponse, BaseResponse>> {
        return flow {
            emit(NetworkResponse.Loading)
            // The named argument orderStatus shows which updateOrder parameter receives
            // "delivered".
            when(val response = retrofit.updateOrder(orderId, auth, orderStatus = "delivered")) {

                is NetworkResponse.Success -> {
                    emit(NetworkResponse.Success(response.body))
                }

                is NetworkResponse.NetworkError -> {
                    emit(NetworkResponse.NetworkError(response.error))
                }

                is NetworkResponse.ApiError -> {
                    // A 500 here also yields the fixed BaseResponse, with code 500 kept.
                    if (response.code == 500) {
                        emit(
                            NetworkResponse.ApiError(
                                BaseResponse(
                                    500,
                                    null,
                                    "500 Internal Server Error",
                                    null, null, null, null
                                ), response.code
                            )
                        )
                    } else {
                        emit(NetworkResponse.ApiError(response.body, response.code))
                    }

                }

                is NetworkResponse.UnknownError -> {
                    // As in every method, a null error turns into a NullPointerException for the
                    // collector instead of an UnknownError emission.
                    emit(NetworkResponse.UnknownError(response.error!!))
                }
            }

        }
    }

}
