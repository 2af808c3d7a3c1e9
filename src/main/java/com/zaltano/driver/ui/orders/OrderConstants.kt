/*
 * Holds the string values for order statuses and payment types. OrdersAdapter compares each
 * order's payment_type against the payment constants to pick the icon for a row.
 */
package com.zaltano.driver.ui.orders

/**
 *
 *  Order Constants
 *
 * This Is The Order Statuses And Payment Types
 *
 */

object OrderConstants {

    /** Order Statuses */
    const val ORDER_PENDING = "pending"

    const val ORDER_DRIVER_ACCEPT = "driver_accept"

    const val ORDER_DRIVER_REJECT = "driver_reject"

    const val ORDER_DRIVER_ARRIVED_TO_LOCATION = "driver_arrived_to_location"

    const val ORDER_START_TRIP = "start_trip"

    const val ORDER_DRIVER_DELIVERED = "delivered"

    const val ORDER_DRIVER_FINISH = "driver_finish"

    const val ORDER_CLIENT_CANCEL = "client_cancel"

    /** Payment Types */
    const val PAYMENT_WALLET = "wallet"

    const val PAYMENT_MADA = "mada"

    const val PAYMENT_VISA = "visa"

    const val PAYMENT_SADAD = "sadad"
}
