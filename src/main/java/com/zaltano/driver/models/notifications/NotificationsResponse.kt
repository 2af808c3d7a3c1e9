/*
 * Models a paged notification list: data carries the unread count and the notifications, while
 * links and meta hold pagination details, with meta defaulting to null.
 */
package com.zaltano.driver.models.notifications

import com.google.gson.annotations.SerializedName
import com.zaltano.driver.models.LinkPaginationModel
import com.zaltano.driver.models.MetaPaginationModel
import com.zaltano.driver.models.bases.BaseResponse

import java.io.Serializable
import java.util.ArrayList

data class NotificationsResponse(
    val data: NotificationsModel = NotificationsModel(),
    val links: LinkPaginationModel = LinkPaginationModel(),
    val meta: MetaPaginationModel? = null,
) : BaseResponse() {

    /**
     * The unread count is read from the JSON key unreadnotifications_count through SerializedName,
     * and is 0 by default.
     */
    data class NotificationsModel(
        @SerializedName("unreadnotifications_count")
        val unReadNotifications_count: Int = 0,
        val notifications: ArrayList<NotificationModel> = arrayListOf(),
    ) : Serializable

    /**
     * One notification; read_at is its only var, so it can change after parsing.
     */
    data class NotificationModel(
        val body: String? = null,
        val chat: Any? = null,
        val created_at: String? = null,
        val id: String? = null,
        val image: String? = null,
        val notify_type: String? = null,
        val order: NotificationOrder? = null,
        var read_at: String? = null,
        val title: String? = null,
    ) : Serializable


    /**
     * Order fields tied to a notification, all nullable and null by default.
     */
    data class NotificationOrder(
        val client_id: String? = null,
        val driver_id: Any? = null,
        val order_id: String? = null,
        val order_status: String? = null,
        val order_type: String? = null,
    ) : Serializable


}
