/*
 * Holds the string values for three notification types: order, chat and management.
 */
package com.zaltano.driver.models.notifications

object NotificationTypes{
    const val NOTIFY_TYPE_ORDER = "order"
    const val NOTIFY_TYPE_CHAT = "new_chat"
    const val NOTIFY_TYPE_MANAGEMENT = "management"
}
