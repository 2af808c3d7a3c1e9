/*
 * Models one page of chat summaries: an optional list of chat entries plus pagination links and
 * meta. Each entry nests participant and location records, all Serializable, so a whole entry
 * serializes together.
 */
package com.zaltano.driver.models.chat

import com.zaltano.driver.models.LinkPaginationModel
import com.zaltano.driver.models.MetaPaginationModel
import com.zaltano.driver.models.bases.BaseResponse

import java.io.Serializable
import java.util.ArrayList

/**
 * data is nullable, so a missing list must be handled apart from an empty one; links and meta are
 * non-null.
 */
data class AllChatsResponse(
    val data: ArrayList<AllChatsModel>?,
    val links: LinkPaginationModel,
    val meta: MetaPaginationModel
) : BaseResponse() {
    /**
     * receiver_data and other_user share the ReceiverData type; both location fields hold lists,
     * not single points.
     */
    data class AllChatsModel(
        val can_send_message: Boolean,
        val chat_id: String,
        val client_data: ClientData,
        val created_at: String,
        val end_location: ArrayList<EndLocation>,
        val last_message: String,
        val message_type: String,
        val order_id: String,
        val read_at: String,
        val receiver_data: ReceiverData,
        val other_user: ReceiverData,
        val sender_data: SenderData,
        val start_location: ArrayList<StartLocation>
    ) : Serializable

    /**
     * ClientData, SenderData and ReceiverData have identical fields but are distinct types, so
     * none can stand in for another.
     */
    data class ClientData(
        val fullname: String,
        val id: String,
        val image: String,
        val phone: String
    ) : Serializable

    data class SenderData(
        val fullname: String,
        val id: String,
        val image: String,
        val phone: String
    ) : Serializable

    data class EndLocation(
        val lat: Double,
        val lng: Double,
        val location: String
    ) : Serializable

    data class StartLocation(
        val lat: Double,
        val lng: Double,
        val location: String
    ) : Serializable

    data class ReceiverData(
        val fullname: String,
        val id: String,
        val image: String,
        val phone: String
    ) : Serializable
}
