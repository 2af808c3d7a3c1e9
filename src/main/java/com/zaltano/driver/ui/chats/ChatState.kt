/*
 * Sealed set of chat requests the view model branches on, each carrying the auth value and the
 * order, receiver or paging parameters it needs.
 */
package com.zaltano.driver.ui.chats

sealed class ChatState {
    class SendMessage(val auth: String,val order_id: String,val receiver_id: String,val message: String?,val message_type: String):ChatState()
    class GetSingleMessage(val auth: String,val order_id: String,val receiver_id: String,val page: Int):ChatState()
    class GetAllChats(val auth: String,val page: Int):ChatState()
}
