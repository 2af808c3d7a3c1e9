/*
 * Turns chat request events into repository flow collections and republishes each emitted network
 * result through read-only LiveData for the UI. setStateEvent picks the repository call by
 * ChatState subtype, collects its flow in viewModelScope, and writes every emission to one of
 * three private holders: all chats, one conversation's messages, or the send result. Each holder
 * keeps only the latest emission, so a new page replaces the previous one rather than adding to
 * it.
 */
package com.zaltano.driver.ui.chats

import androidx.hilt.Assisted
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.zaltano.driver.models.bases.BaseResponse
import com.zaltano.driver.models.chat.AllChatsResponse
import com.zaltano.driver.models.chat.SendMessageResponse
import com.zaltano.driver.models.chat.SingleChatResponse
import com.zaltano.driver.network.remote.NetworkResponse
import com.zaltano.driver.repo.ChatsRepository

import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

@HiltViewModel
class ChatViewModel @Inject constructor(
    private val repo: ChatsRepository,
    @Assisted private val assisted: SavedStateHandle,
) : ViewModel() {
    /**
     * Job of the collection started by the most recent event; it is reassigned on every event, so
     * it refers only to the last one.
     */
    private var latestJob: Job? = null
    /**
     * Holders are private so only setStateEvent writes them; observers read them through the
     * LiveData getters below.
     */
    private val _singleMessages = MutableLiveData<NetworkResponse<SingleChatResponse, BaseResponse>>()
    private val _message = MutableLiveData<NetworkResponse<SendMessageResponse, BaseResponse>>()
    private val _allChats = MutableLiveData<NetworkResponse<AllChatsResponse, BaseResponse>>()
    val selectedMessages: LiveData<NetworkResponse<SingleChatResponse, BaseResponse>>
        get() = _singleMessages
    val message: LiveData<NetworkResponse<SendMessageResponse, BaseResponse>>
        get() = _message
    val allChats: LiveData<NetworkResponse<AllChatsResponse, BaseResponse>>
        get() = _allChats

    /**
     * The outer launch only starts a collection: launchIn gives the flow its own job in
     * viewModelScope, so collecting continues after this coroutine returns and ends when the
     * ViewModel is cleared.
     */
    fun setStateEvent(type: ChatState) {
        viewModelScope.launch {
            when (type) {
                is ChatState.GetAllChats -> {
                    latestJob = repo.getAllChats(type.auth, type.page).onEach {
                        // viewModelScope runs on the main dispatcher, which assigning value
                        // directly requires.
                        _allChats.value = it
                    }.launchIn(viewModelScope)
                }
                is ChatState.SendMessage -> {
                    // message may be null and is forwarded unchanged alongside message_type.
                    latestJob = repo.sendMessage(
                        type.auth,
                        type.order_id,
                        type.receiver_id,
                        type.message,
                        type.message_type
                    ).onEach {
                        _message.value = it
                    }.launchIn(viewModelScope)
                }
                is ChatState.GetSingleMessage -> {
                    latestJob = repo.getSingleChatMessages(
                        type.auth,
                        type.order_id,
                        type.receiver_id,
                        type.page
                    ).onEach {
                        // Each page overwrites the previous result, so callers must keep earlier
                        // pages themselves.
                        _singleMessages.value = it
                    }.launchIn(viewModelScope)

                }
            }

        }
    }
}
