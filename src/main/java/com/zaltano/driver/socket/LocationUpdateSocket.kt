/*
 * Keeps a Laravel Echo socket.io connection for driver location events on one private channel. The
 * options are built lazily from the saved base URL, the saved port and auth headers. The Echo
 * client is built from those options, and both channel properties come from the client, so nothing
 * is built or connected until a method first touches them. onConnectSocket subscribes to ".moving"
 * events. onDriverMoving whispers "moving" payloads and onReceivingUpdate listens for those
 * whispers. onLeaveSocket and onDestroySocket tear things down, and the companion shares one
 * instance per auth token.
 */
package com.zaltano.driver.socket

import android.util.Log
import com.google.gson.Gson
import com.zaltano.driver.base.SharedPrefManager
import com.zaltano.driver.listners.OnGettingResponseSocketIO
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import net.draviria.laravelechoandroid.Echo
import net.draviria.laravelechoandroid.EchoException
import net.draviria.laravelechoandroid.EchoOptions
import net.draviria.laravelechoandroid.channel.SocketIOPrivateChannel
import org.json.JSONObject

@Singleton
class LocationUpdateSocket(
    private val mListener: OnGettingResponseSocketIO<Any>?,
    private val driverId: String,
    private val auth: String,
    private val mSharedPrefManager: SharedPrefManager
) {


    private val options: EchoOptions by lazy {
        EchoOptions().apply {
            host =
                mSharedPrefManager.getBaseUrl() + ":" + mSharedPrefManager.getEchoPort()
            // The caller's auth string is sent unchanged as the Authorization header value.
            headers["Authorization"] = auth
            headers["Accept"] = "application/json"
            headers["broadcaster"] = "socket.io"
        }
    }

    private val echo: Echo by lazy {
        Echo(options)
    }



    /**
     * Both channel properties ask the client for the same channel name, and each is created on its
     * first access.
     */
    private val privateChannel: SocketIOPrivateChannel by lazy {
        echo.privateChannel("naqliya-update-location.driver")
    }

    private val privateMovingChannel: SocketIOPrivateChannel by lazy {
        echo.privateChannel("naqliya-update-location.driver")
    }

    fun onDestroySocket() {
        echo.disconnect()
    }

    /**
     * When already connected, the listener is attached at once. Otherwise it is attached inside
     * the success callback, so the subscription only happens after the connection succeeds.
     */
    fun onConnectSocket() {
        if (echo.isConnected) {
            Log.d("SocketIO", "connect Location: >> is Connected >>> True")

            privateChannel
                .listen(
                    ".moving"
                ) {

                    // Indexing [1] expects at least two event arguments and throws on fewer.
                    it[1].toString()
                    Gson()

                    CoroutineScope(Dispatchers.Main).launch {
                    }
                }
        } else {
            echo.connect({
                Log.d("SocketIO", "connect Location: >> Connected")
                privateChannel.listen(".moving") {

                    it[1].toString()
                    Gson()

                    CoroutineScope(Dispatchers.Main).launch {
                    }

                }
            }, {
                // The failure callback only logs, so the caller must call onConnectSocket again to
                // retry.
                Log.d("SocketIO", "connect Location: >> Not Connected")

            })
        }
    }


    /**
     * Declaring the exception lets Java callers catch an EchoException raised by whisper.
     */
    @Throws(EchoException::class)
    fun onDriverMoving(movingObj: JSONObject) {
       // Sends a client event named "moving" carrying the JSON, and logs the first element of the
       // callback's arguments.
       privateMovingChannel?.whisper("moving", movingObj) {
           Log.e("SOCKET", "SELECT RES: " + it.first())
        }
    }

     /**
      * Listens on the same channel name that onDriverMoving whispers to, and for the same "moving"
      * event name.
      */
     fun onReceivingUpdate() {

         privateChannel
            .listenForWhisper(
                "moving"
            ) {

                it[1].toString()
                Gson()

                CoroutineScope(Dispatchers.Main).launch {
                }
            }
    }

    /**
     * Leaving by name covers both channel properties, since they share one channel name.
     */
    fun onLeaveSocket() {
        echo.leave("naqliya-update-location.driver")
    }


 // |------------------------ SINGLETON -----------------------|
    companion object {
        /**
         * Reading this before any getInstance call throws UninitializedPropertyAccessException.
         */
        lateinit var INSTANCE: LocationUpdateSocket

        /**
         * Purpose of this method is make sure Single instance for Whole life cycle
         */
        @JvmStatic
        fun getInstance(
            mListener: OnGettingResponseSocketIO<Any>?,
            driverId: String,
            auth: String,
            sharedPref: SharedPrefManager
        ): LocationUpdateSocket {
            // The first call's arguments fix the instance; later calls return it and ignore their
            // own arguments, so a new listener is never applied. A new auth token (a new login)
            // gets a new instance.
            synchronized(LocationUpdateSocket::class.java) {
                if (!::INSTANCE.isInitialized || INSTANCE.auth != auth) { // Check is Initialized or not
                    INSTANCE = LocationUpdateSocket(mListener, driverId, auth, sharedPref)
                    return INSTANCE
                }
                return INSTANCE
            }

        }
    }
}
