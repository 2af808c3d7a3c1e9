/*
 * Sends driver location updates over a plain socket.io client, with no Echo layer and no auth
 * headers. The socket is built lazily from the saved base URL and port. onConnectSocket connects
 * only when not already connected, onDriverMovingIO emits a model as JSON, and onDestroySocket
 * disconnects. The companion keeps one instance for the whole process.
 */
package com.zaltano.driver.socket

import android.util.Log
import com.google.gson.Gson
import com.zaltano.driver.base.SharedPrefManager
import com.zaltano.driver.models.bases.SocketLocationModel
import io.socket.client.IO
import io.socket.client.Socket

class LocationUpdateSocketIO(private val mSharedPrefManager: SharedPrefManager) {


    /**
     * IO.socket only builds the client and does not connect it; a malformed URL makes it throw
     * URISyntaxException on first access.
     */
    private val mSocket: Socket by lazy {
        val socketUrl = mSharedPrefManager.getBaseUrl() + ":" + mSharedPrefManager.getEchoPort()
        IO.socket(socketUrl)
    }

    fun onDestroySocket() {
        mSocket.disconnect()
    }

    fun onConnectSocket() {
        if (mSocket.connected()) {
            Log.d("SocketIO", "connect Location: >> is Connected >>> True")
        } else {
            mSocket.connect()
        }
    }


    fun onDriverMovingIO(movingObj: SocketLocationModel) {
        // The model is serialized to a JSON string with Gson and sent under the event name
        // "update_location".
        mSocket?.emit("update_location"
            , Gson().toJson(movingObj)
        )
    }

    // |------------------------ SINGLETON -----------------------|
    companion object {
        lateinit var INSTANCE: LocationUpdateSocketIO

        /**
         * Purpose of this method is make sure Single instance for Whole life cycle
         */
        @JvmStatic
        fun getInstance(
            sharedPref: SharedPrefManager
        ): LocationUpdateSocketIO {
            synchronized(LocationUpdateSocketIO::class.java) {
                // Unlike LocationUpdateSocket, the instance is never replaced, so the first
                // SharedPrefManager passed in is kept.
                if (!::INSTANCE.isInitialized) { // Check is Initialized or not
                    INSTANCE =
                        LocationUpdateSocketIO(sharedPref)
                    return INSTANCE
                }
                return INSTANCE
            }

        }
    }


}
