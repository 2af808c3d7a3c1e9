/*
 * Carries the result of sending a chat message: one message, reusing SingleChatResponse's message
 * model, plus optional pagination links and meta.
 */
package com.zaltano.driver.models.chat

import com.zaltano.driver.models.LinkPaginationModel
import com.zaltano.driver.models.MetaPaginationModel
import com.zaltano.driver.models.bases.BaseResponse

data class SendMessageResponse(
    val data: SingleChatResponse.MessageModel? = null,
    val links: LinkPaginationModel? = null,
    val meta: MetaPaginationModel? = null
) : BaseResponse()
