/*
 * Each method builds a flow that does nothing until it is collected. It then emits Loading, makes
 * one ServiceApi call that already returns a NetworkResponse, and re-emits that outcome as the
 * same kind. sendMessage picks the multipart endpoint for images and the plain endpoint for
 * everything else. The repository also acts as the upload callback of the image body, and its
 * handlers are empty.
 */
package com.zaltano.driver.repo

import com.zaltano.driver.models.bases.BaseResponse
import com.zaltano.driver.models.chat.AllChatsResponse
import com.zaltano.driver.models.chat.SendMessageResponse
import com.zaltano.driver.models.chat.SingleChatResponse
import com.zaltano.driver.network.ServiceApi
import com.zaltano.driver.network.remote.NetworkResponse
import com.zaltano.driver.utils.ProgressRequestBody
import java.io.File
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import okhttp3.MultipartBody

/**
 * Chats of the driver's orders. Each call is a cold Flow of Loading, then one result, with any
 * 500 body replaced like the other repositories do.
 */
class ChatsRepository @Inject constructor(private val retrofit: ServiceApi) : ProgressRequestBody.UploadCallbacks {

    /**
     * The ServiceApi call runs in the collecting coroutine once per collection, so collecting the
     * same flow twice sends the request twice.
     */
    suspend fun getAllChats(auth: String, page: Int): Flow<NetworkResponse<AllChatsResponse, BaseResponse>> = flow {
        emit(NetworkResponse.Loading)
        // No branch handles Loading, which ServiceApi does not return; every other kind is copied
        // into a new instance of the same kind.
        when (val response = retrofit.getAllChats(auth, page)) {
            is NetworkResponse.Success -> emit(NetworkResponse.Success(response.body))
            is NetworkResponse.ApiError -> {
                if (response.code == 500) {
                    // For example, a 500 answer is emitted as ApiError(BaseResponse(500, null,
                    // "500 Internal Server Error"), 500), whatever body the server sent.
                    emit(NetworkResponse.ApiError(BaseResponse(500, null, "500 Internal Server Error"), response.code))
                } else {
                    emit(NetworkResponse.ApiError(response.body, response.code))
                }
            }
            is NetworkResponse.NetworkError -> emit(NetworkResponse.NetworkError(response.error))
            is NetworkResponse.UnknownError -> emit(NetworkResponse.UnknownError(response.error!!))
        }
    }

    /**
     * order_id, receiver_id and page go to getSingleConversation unchanged; each collection
     * fetches that page anew.
     */
    suspend fun getSingleChatMessages(
        auth: String,
        order_id: String,
        receiver_id: String,
        page: Int
    ): Flow<NetworkResponse<SingleChatResponse, BaseResponse>> = flow {
        emit(NetworkResponse.Loading)
        // The mapping below is the same as in getAllChats: only code 500 has its body replaced.
        when (val response = retrofit.getSingleConversation(auth, order_id, receiver_id, page)) {
            is NetworkResponse.Success -> emit(NetworkResponse.Success(response.body))
            is NetworkResponse.ApiError -> {
                if (response.code == 500) {
                    emit(NetworkResponse.ApiError(BaseResponse(500, null, "500 Internal Server Error"), response.code))
                } else {
                    emit(NetworkResponse.ApiError(response.body, response.code))
                }
            }
            is NetworkResponse.NetworkError -> emit(NetworkResponse.NetworkError(response.error))
            is NetworkResponse.UnknownError -> emit(NetworkResponse.UnknownError(response.error!!))
        }
    }

    /**
     * For message_type "image" the message is the local path of the picture, sent as the file part
     * "message"; text and location ("lat,lng,name") messages go as plain values.
     */
    suspend fun sendMessage(
        auth: String,
        order_id: String,
        receiver_id: String,
        message: String?,
        message_type: String
    ): Flow<NetworkResponse<SendMessageResponse, BaseResponse>> = flow {
        emit(NetworkResponse.Loading)
        // message.toString() turns a null message into the text "null", which becomes the file
        // path for an image and the sent text otherwise.
        when (val response = if (message_type == "image")
            retrofit.sendFileMessage(auth, order_id, receiver_id, message_type, convertImageToPart("message", message.toString()))
        else
            retrofit.sendTextMessage(auth, order_id, receiver_id, message.toString(), message_type)) {
            is NetworkResponse.Success -> emit(NetworkResponse.Success(response.body))
            is NetworkResponse.ApiError -> {
                if (response.code == 500) {
                    emit(NetworkResponse.ApiError(BaseResponse(500, null, "500 Internal Server Error"), response.code))
                } else {
                    emit(NetworkResponse.ApiError(response.body, response.code))
                }
            }
            is NetworkResponse.NetworkError -> emit(NetworkResponse.NetworkError(response.error))
            is NetworkResponse.UnknownError -> emit(NetworkResponse.UnknownError(response.error!!))
        }
    }

    /**
     * Wraps the file in a ProgressRequestBody that reports to this repository. The part's filename
     * is the path's last segment, so "/x/a/pic.jpg" gives "pic.jpg".
     */
    private fun convertImageToPart(tag: String, imagePath: String): MultipartBody.Part {
        val file = File(imagePath)
        return MultipartBody.Part.createFormData(tag, file.name, ProgressRequestBody(file, this))
    }

    /**
     * Upload progress, errors and completion are received and ignored, so callers see only the
     * final NetworkResponse.
     */
    override fun onProgressUpdate(percentage: Int) {}

    override fun onError() {}

    override fun onFinish() {}
}
