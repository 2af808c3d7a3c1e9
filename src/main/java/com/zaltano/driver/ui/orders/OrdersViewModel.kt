/*
 * Turns screen intents into order requests on the repository and exposes each response as
 * LiveData. setStateEvent picks the repository call that matches the intent and collects the Flow
 * it returns in viewModelScope. Every emitted NetworkResponse is written into the private
 * MutableLiveData for that operation. Each operation has its own stream, except that update and
 * deliver share one, and the public getters expose the streams read-only. Collections end when
 * viewModelScope is cancelled as the ViewModel is cleared.
 */
package com.zaltano.driver.ui.orders

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.zaltano.driver.models.bases.BaseResponse
import com.zaltano.driver.models.orders.OrderResponse
import com.zaltano.driver.models.orders.OrdersResponse
import com.zaltano.driver.network.remote.NetworkResponse
import com.zaltano.driver.repo.OrdersRepository

import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

@HiltViewModel
class OrdersViewModel @Inject constructor(
    private val repo: OrdersRepository
) : ViewModel() {

    /**
     * Backing stream for the order list; the public orders getter returns this same object typed
     * as read-only LiveData.
     */
    private val _orders = MutableLiveData<NetworkResponse<OrdersResponse, BaseResponse>>()

    private val _order = MutableLiveData<NetworkResponse<OrderResponse, BaseResponse>>()

    private val _accept = MutableLiveData<NetworkResponse<OrderResponse, BaseResponse>>()

    private val _offer = MutableLiveData<NetworkResponse<OrderResponse, BaseResponse>>()

    private val _update = MutableLiveData<NetworkResponse<OrderResponse, BaseResponse>>()

    private val _finish = MutableLiveData<NetworkResponse<OrderResponse, BaseResponse>>()

    private val _reject = MutableLiveData<NetworkResponse<OrderResponse, BaseResponse>>()

    /**
     * Every setStateEvent call reassigns this to the Job of the collection it just started, so it
     * refers only to the latest one.
     */
    private var launchIn: Job? = null

    val orders: LiveData<NetworkResponse<OrdersResponse, BaseResponse>>
        get() = _orders

    val order: LiveData<NetworkResponse<OrderResponse, BaseResponse>>
        get() = _order

    val accept: LiveData<NetworkResponse<OrderResponse, BaseResponse>>
        get() = _accept

    val offer: LiveData<NetworkResponse<OrderResponse, BaseResponse>>
        get() = _offer

    val update: LiveData<NetworkResponse<OrderResponse, BaseResponse>>
        get() = _update

    val finish: LiveData<NetworkResponse<OrderResponse, BaseResponse>>
        get() = _finish

    val reject: LiveData<NetworkResponse<OrderResponse, BaseResponse>>
        get() = _reject

    /**
     * Returns at once, because the request runs in a coroutine and results arrive only through the
     * LiveData fields; observers added later still receive the latest stored value.
     */
    fun setStateEvent(type: OrdersStateIntent) {
        // launchIn inside this coroutine starts a separate collection in viewModelScope, so the
        // outer coroutine finishes right after the when while the collection continues until the
        // scope is cancelled.
        viewModelScope.launch {
            when (type) {
                is OrdersStateIntent.GetOrders -> launchIn = repo
                    .getOrders(auth = type.auth, status = type.status,page = type.page)
                    .onEach {
                        // Setting value needs the main thread; the collection runs in
                        // viewModelScope, which dispatches on the main thread. Each emission
                        // overwrites the previous one, so a slow observer may see only the latest.
                        _orders.value = it
                    }.launchIn(viewModelScope)

                is OrdersStateIntent.GetOrder -> launchIn = repo
                    .getOrder(orderId = type.orderId, auth = type.auth)
                    .onEach {
                        _order.value = it
                    }
                    .launchIn(viewModelScope)

                is OrdersStateIntent.AcceptOrder -> launchIn = repo
                    .acceptOrder(auth = type.auth, orderId = type.orderId)
                    .onEach {
                        _accept.value = it
                    }
                    .launchIn(viewModelScope)

                is OrdersStateIntent.SendOffer -> launchIn = repo
                    .sendOffer(auth = type.auth, orderId = type.orderId, price = type.price)
                    .onEach {
                        _offer.value = it
                    }
                    .launchIn(viewModelScope)

                is OrdersStateIntent.UpdateOrder -> launchIn = repo
                    .updateOrder(orderId = type.orderId, auth = type.auth, orderStatus = type.orderStatus)
                    .onEach {
                        _update.value = it
                    }
                    .launchIn(viewModelScope)

                is OrdersStateIntent.FinishOrder -> launchIn = repo
                    .finishOrder(orderId = type.orderId, auth = type.auth)
                    .onEach {
                        _finish.value = it
                    }
                    .launchIn(viewModelScope)

                is OrdersStateIntent.DeliverOrder -> launchIn = repo
                    .deliverOrder(orderId = type.orderId, auth = type.auth)
                    .onEach {
                        // Deliver results go to _update, the same stream as UpdateOrder, so
                        // observers of update receive the results of both requests.
                        _update.value = it
                    }
                    .launchIn(viewModelScope)

                is OrdersStateIntent.RejectOrder -> launchIn = repo
                    .rejectOrder(orderId = type.orderId, auth = type.auth)
                    .onEach {
                        _reject.value = it
                    }
                    .launchIn(viewModelScope)

            }
        }
    }

}
