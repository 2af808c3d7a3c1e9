/*
 * Models a chat's message list: nullable messages, required pagination meta and links, and the
 * chat id. Each message embeds sender and receiver details.
 */
package com.zaltano.driver.models.chat

import com.zaltano.driver.models.LinkPaginationModel
import com.zaltano.driver.models.MetaPaginationModel
import com.zaltano.driver.models.bases.BaseResponse
import java.io.Serializable

data class SingleChatResponse(
    val data: ArrayList<MessageModel>?,
    val meta: MetaPaginationModel,
    val links: LinkPaginationModel,
    val chat_id: String
) : BaseResponse() {


    /**
     * Must stay Serializable because MessageModel holds it as a field, or serializing a message
     * throws NotSerializableException; SenderData follows the same rule.
     */
    data class ReceiverData(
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

    /**
     * SendMessageResponse also uses this type for a single sent message, so any change to its
     * fields affects both responses.
     */
    data class MessageModel(
        val chat_id: String,
        val created_at: String,
        val message: String,
        val message_id: String,
        val message_position: String,
        val message_sender: String,
        val message_type: String,
        val order_id: String,
        val read_at: String,
        val receiver_data: ReceiverData,
        val sender_data: SenderData
    ) : Serializable

}
