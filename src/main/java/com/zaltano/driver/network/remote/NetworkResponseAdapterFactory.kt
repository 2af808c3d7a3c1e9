/*
 * Retrofit asks get about each service method. For a suspend function returning NetworkResponse<S,
 * E>, the type it passes is Call<NetworkResponse<S, E>>. get unwraps that type, obtains a body
 * converter for E, and reports S as the response type, so the normal converter parses success
 * bodies. adapt wraps the real call in NetworkResponseCall, which reports every outcome, failures
 * included, as a successful Retrofit Response holding a NetworkResponse.
 */
package com.zaltano.driver.network.remote

import java.io.IOException
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import okhttp3.Request
import okhttp3.ResponseBody
import okio.Timeout
import retrofit2.Call
import retrofit2.CallAdapter
import retrofit2.Callback
import retrofit2.Converter
import retrofit2.Response
import retrofit2.Retrofit

/**
 * Lets ServiceApi's suspend functions return NetworkResponse<S, E>: a 2xx answer with a body is
 * Success, any other answer whose body reads as E is ApiError with the HTTP code, an I/O failure is
 * NetworkError and anything else is UnknownError. The call itself never throws.
 */
class NetworkResponseAdapterFactory : CallAdapter.Factory() {

    override fun get(returnType: Type, annotations: Array<Annotation>, retrofit: Retrofit): CallAdapter<*, *>? {
        // Any other return type yields null so Retrofit tries the next factory. A Call without a
        // type parameter also falls through.
        if (getRawType(returnType) != Call::class.java || returnType !is ParameterizedType) return null
        val responseType = getParameterUpperBound(0, returnType)
        // The inner type must itself be a parameterized NetworkResponse<S, E>; otherwise this
        // factory declines.
        if (getRawType(responseType) != NetworkResponse::class.java || responseType !is ParameterizedType) return null
        val successType = getParameterUpperBound(0, responseType)
        val errorType = getParameterUpperBound(1, responseType)
        // Passing null as skipPast starts the search at the first registered converter factory,
        // which is the Gson one for ServiceApi. The converter is looked up once per method, not
        // per call.
        val errorConverter = retrofit.nextResponseBodyConverter<Any>(null, errorType, annotations)
        return NetworkResponseAdapter(successType, errorConverter)
    }

    private class NetworkResponseAdapter(
        private val successType: Type,
        private val errorConverter: Converter<ResponseBody, Any>
    ) : CallAdapter<Any, Call<NetworkResponse<Any, Any>>> {

        /**
         * This is the type the underlying call's converter parses a 2xx body into.
         */
        override fun responseType(): Type = successType

        override fun adapt(call: Call<Any>): Call<NetworkResponse<Any, Any>> = NetworkResponseCall(call, errorConverter)
    }

    private class NetworkResponseCall(
        private val delegate: Call<Any>,
        private val errorConverter: Converter<ResponseBody, Any>
    ) : Call<NetworkResponse<Any, Any>> {

        override fun enqueue(callback: Callback<NetworkResponse<Any, Any>>) {
            delegate.enqueue(object : Callback<Any> {
                override fun onResponse(call: Call<Any>, response: Response<Any>) {
                    // Both outcomes go through onResponse with Response.success, so the awaiting
                    // coroutine always resumes with a value and onFailure is never forwarded.
                    callback.onResponse(this@NetworkResponseCall, Response.success(toNetworkResponse(response)))
                }

                override fun onFailure(call: Call<Any>, t: Throwable) {
                    callback.onResponse(this@NetworkResponseCall, Response.success(toNetworkResponse(t)))
                }
            })
        }

        /**
         * The synchronous path mirrors enqueue: the catch turns an IOException into NetworkError
         * and any other throwable into UnknownError.
         */
        override fun execute(): Response<NetworkResponse<Any, Any>> = Response.success(
            try {
                toNetworkResponse(delegate.execute())
            } catch (t: Throwable) {
                toNetworkResponse(t)
            }
        )

        // UnknownError always carries a Throwable: the repositories read it with !!.
        private fun toNetworkResponse(response: Response<Any>): NetworkResponse<Any, Any> {
            // noBody is built up front and serves two cases: a 2xx answer whose body is null, and
            // an error answer with no error body.
            val noBody = IllegalStateException("HTTP ${response.code()} without a body")
            if (response.isSuccessful) {
                // For example, a 204 No Content answer has no body and gives UnknownError carrying
                // "HTTP 204 without a body".
                return response.body()?.let { NetworkResponse.Success(it) } ?: NetworkResponse.UnknownError(noBody)
            }
            // An error body that is missing or not an E gives UnknownError, so ApiError.body is never null.
            val errorBody = try {
                // When conversion fails, the converter's own exception, not noBody, becomes the
                // UnknownError's cause.
                response.errorBody()?.let { errorConverter.convert(it) }
            } catch (e: Exception) {
                return NetworkResponse.UnknownError(e)
            }
            // For example, a 422 answer whose body reads as E gives ApiError(body, 422).
            return errorBody?.let { NetworkResponse.ApiError(it, response.code()) } ?: NetworkResponse.UnknownError(noBody)
        }

        /**
         * IOException covers connection and timeout failures. Anything else, such as a parse
         * failure on a success body reported through onFailure, becomes UnknownError.
         */
        private fun toNetworkResponse(t: Throwable): NetworkResponse<Any, Any> =
            if (t is IOException) NetworkResponse.NetworkError(t) else NetworkResponse.UnknownError(t)

        /**
         * The clone wraps a clone of the delegate, so the copy can run again with the same error
         * converter.
         */
        override fun clone(): Call<NetworkResponse<Any, Any>> = NetworkResponseCall(delegate.clone(), errorConverter)

        /**
         * These members only forward to the delegate, so cancellation, state and timeout act on
         * the real request.
         */
        override fun isExecuted(): Boolean = delegate.isExecuted

        override fun cancel() = delegate.cancel()

        override fun isCanceled(): Boolean = delegate.isCanceled

        override fun request(): Request = delegate.request()

        override fun timeout(): Timeout = delegate.timeout()
    }
}
