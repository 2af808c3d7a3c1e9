/*
 * Defines the fixed set of order actions as data classes, each carrying an auth string plus the
 * order identifiers or values that action needs.
 */
package com.zaltano.driver.ui.orders

sealed class OrdersStateIntent {
    /**
     * Only this intent lists orders, filtering by status and page; every other intent targets one
     * order by orderId.
     */
    data class GetOrders(val auth:String, val status:String, val page:Int):OrdersStateIntent()
    data class GetOrder(val orderId:String, val auth:String):OrdersStateIntent()
    data class AcceptOrder(val auth:String, val orderId:String):OrdersStateIntent()
    /**
     * price is the offered amount as a Float.
     */
    data class SendOffer(val auth:String, val orderId:String, val price:Float):OrdersStateIntent()
    data class UpdateOrder(val orderId:String, val auth:String, val orderStatus:String):OrdersStateIntent()
    data class FinishOrder(val orderId:String, val auth:String):OrdersStateIntent()
    data class DeliverOrder(val orderId:String, val auth:String):OrdersStateIntent()
    data class RejectOrder(val orderId:String, val auth:String):OrdersStateIntent()
}
