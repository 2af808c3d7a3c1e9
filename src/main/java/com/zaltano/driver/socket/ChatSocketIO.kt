/*
 * Connects to a Laravel Echo server over socket.io and listens on the private channel
 * "naqliya-chat.<chatId>" for chatEvent. Each payload is parsed into a MessageModel and passed to
 * the listener on the main thread. Call onConnectSocket first, then onLeaveSocket or
 * onDestroySocket.
 */
package com.zaltano.driver.socket

import android.util.Log
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.zaltano.driver.base.SharedPrefManager
import com.zaltano.driver.listners.OnGettingResponseSocketIO
import com.zaltano.driver.models.chat.SingleChatResponse
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import net.draviria.laravelechoandroid.Echo
import net.draviria.laravelechoandroid.EchoOptions

class ChatSocketIO(
    val mListener: OnGettingResponseSocketIO<Any>,
    private val chatId: String,
    private val chatEvent: String,
    private val auth: String,
    private val mSharedPrefManager: SharedPrefManager
) {
    private val options by lazy {
        EchoOptions()
    }
    private val echo by lazy {
        Echo(options.apply {
            // Host, port and headers are read only on the first access to echo, so later
            // preference changes do not reach this instance.
            host = "${mSharedPrefManager.baseUrl}:${mSharedPrefManager.echoPort}"
            headers["Authorization"] = auth
            headers["Accept"] = "application/json"
            headers["broadcaster"] = "socket.io"
        })
    }

    private val privateChatChannel by lazy {
        echo.privateChannel("naqliya-chat.$chatId")
    }

    fun onDestroySocket() {
        echo.disconnect()
    }

    fun onConnectSocket() {
        // Guards against a second connect. The channel listener is registered only inside the
        // success callback.
        if (!echo.isConnected) {
            echo.connect({
                privateChatChannel.listen(chatEvent) {
                    // The second callback argument is parsed as JSON. Malformed JSON makes Gson
                    // throw inside the callback.
                    val decodedObj: SingleChatResponse.MessageModel = Gson().fromJson(
                        it[1].toString(),
                        object : TypeToken<SingleChatResponse.MessageModel>() {}.type
                    )
                    // Each message starts its own coroutine on the main dispatcher, so the
                    // listener can update views. The third argument is always "0".
                    CoroutineScope(Dispatchers.Main).launch {
                        mListener.onGettingFromSocket(
                            decodedObj,
                            decodedObj.chat_id.toString(),
                            "0"
                        )
                    }
                }
            }, {
                Log.d(
                    "ChatSocketIO",
                    "Error: >> " + it[0]
                )
            })
        }
    }

    fun onLeaveSocket() {
        // Leaves by the same channel name used when subscribing.
        echo.leave("naqliya-chat.$chatId")
        privateChatChannel.unsubscribe {
        }
    }
}
