/*
 * Wraps a single notification, reusing the model nested in NotificationsResponse, defaulting to an
 * empty one.
 */
package com.zaltano.driver.models.notifications

import com.zaltano.driver.models.bases.BaseResponse

data class NotificationResponse(
    val data: NotificationsResponse.NotificationModel = NotificationsResponse.NotificationModel(),
):BaseResponse()
