/*
 * String codes matched against a notification's notify_type field, plus subtype codes for orders
 * and reservations, held as compile-time constants.
 */
package com.zaltano.driver.ui.notifications

object NotificationTypes {
    const val NOTIFY_TYPE_MANAGEMENT = "management"
    const val NOTIFY_TYPE_ORDER = "order"
    const val NOTIFY_TYPE_RESERVATION = "reservation"
    const val NOTIFY_TYPE_CHAT = "chat"

    const val ORDER_TYPE_TRIP = "trip"
    const val ORDER_TYPE_DELIVERY = "delivery"

    const val RESERVATION_TYPE_ROOM = "room_reservation"
    const val RESERVATION_TYPE_BIKE = "bike_reservation"
}
