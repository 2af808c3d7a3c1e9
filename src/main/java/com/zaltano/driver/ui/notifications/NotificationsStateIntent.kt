package com.zaltano.driver.ui.notifications

/**
 * Sealed so the when in NotificationsViewModel must handle every intent; each carries the auth
 * passed to the repository.
 */
sealed class NotificationsStateIntent {
    data class GetNotifications(val auth: String, val page: Int) : NotificationsStateIntent()
    data class ShowNotification(val notificationId: String, val auth: String) : NotificationsStateIntent()
}
