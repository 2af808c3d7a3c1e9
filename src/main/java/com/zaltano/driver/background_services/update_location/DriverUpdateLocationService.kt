/*
 * Runs as a foreground service that polls the device's location providers and reports driver
 * positions. onCreate starts a Timer whose task posts fetchLocation to a main-thread Handler every
 * few seconds. fetchLocation registers the service as a LocationListener with GPS, or with the
 * network provider if GPS is off, and broadcasts the last known fix through update. Each
 * onLocationChanged callback made while logged in connects two lazily built sockets, sends a local
 * broadcast with a SocketLocationModel, and then emits the position. onDestroy stops the timer,
 * the pending posts, the location updates and any sockets that were built, in that order.
 */
package com.zaltano.driver.background_services.update_location

import android.Manifest
import android.annotation.SuppressLint
import android.app.Service
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.os.Bundle
import android.os.Handler
import android.os.IBinder
import android.util.Log
import androidx.core.app.ActivityCompat
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.zaltano.driver.R
import com.zaltano.driver.base.SharedPrefManager
import com.zaltano.driver.models.bases.SocketLocationModel
import com.zaltano.driver.socket.LocationUpdateSocket
import com.zaltano.driver.socket.LocationUpdateSocketIO
import org.json.JSONObject
import java.util.Timer
import java.util.TimerTask

class DriverUpdateLocationService : Service(), LocationListener {
    companion object {

        var str_receiver = "servicetutorial.service.receiver"

        var BROADCAST_RECEIVER_ACTION = "broadcast.action"
        /**
         * Both constants hold the same string, so a receiver registered with intentFilter matches
         * the BROADCAST_UPDATE_GPS broadcasts sent by sendLocationToActivity.
         */
        var BROADCAST_UPDATE_GPS = "broadcast.action"

        /**
         * A getter, so every read builds a new IntentFilter.
         */
        val intentFilter: IntentFilter
            get() {
                val filter = IntentFilter()
                filter.addAction(BROADCAST_RECEIVER_ACTION)
                filter.addAction(BROADCAST_UPDATE_GPS)
                return filter
            }
    }

    private lateinit var notificationUtils: NotificationUtils
    private var mTimer: Timer? = null
    var intent: Intent? = null
    /**
     * The timer period in milliseconds, which gives a fetchLocation run about every 3 s after the
     * first delay.
     */
    private var notifyInterval: Long = 3_000


    private val locationManager by lazy { applicationContext.getSystemService(LOCATION_SERVICE) as LocationManager? }
    private var isGPSEnable = false
    private var isNetworkEnable = false
    private var latitude = 0.0
    private var longitude = 0.0
    var location: Location? = null
    /**
     * Throws on first use if the stored user id or bearer token is null. First use is the first
     * location callback while logged in, not service creation.
     */
    private val mSocketLazy = lazy {
        mSharedPref.userData.id!!.let { driverId ->
            LocationUpdateSocket.getInstance(
                mListener = null,
                driverId = driverId,
                auth = mSharedPref.bearerToken!!, sharedPref = mSharedPref
            )
        }
    }
    private val mSocket by mSocketLazy
    private val mSharedPref by lazy { SharedPrefManager(applicationContext) }
    private val mSocketIO by lazy { LocationUpdateSocketIO.getInstance(mSharedPref) }

    /**
     * With START_STICKY the system may restart the service with a null intent, and then no branch
     * runs. onCreate has always run before this method, so notificationUtils is set.
     */
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        when (intent?.action) {
            Intent.ACTION_BOOT_COMPLETED,
            Intent.ACTION_MY_PACKAGE_REPLACED -> {
                // Notification id 1 is the one used in onCreate, so the same foreground
                // notification is reused instead of a second one being added.
                startForeground(
                    1, notificationUtils.showNotification(
                        R.string.app_name,
                        R.string.update_location
                    )
                )
            }

            // On shutdown the service briefly enters the foreground, then leaves it, asks to stop,
            // drops location updates and cancels the timer.
            Intent.ACTION_SHUTDOWN -> {
                startForeground(
                    1, notificationUtils.showNotification(
                        R.string.app_name,
                        R.string.update_location
                    )
                )
                stopForeground(true)
                stopSelf()
                stopSelfResult(1)
                locationManager!!.removeUpdates(this)
                mTimer?.cancel()
            }

        }
        return START_STICKY
    }

    override fun onBind(p0: Intent?): IBinder? {
        // TODO: Return the communication channel to the service.
        TODO("Not yet implemented")
    }

    override fun onCreate() {
        super.onCreate()
        mTimer = Timer()
        // First run after 5 * 100 = 500 ms, then every notifyInterval. The task only posts to
        // mHandler, so nothing runs until onCreate returns and `intent` is set on the next line.
        mTimer!!.schedule(TimerTaskToGetLocation(), 5 * 100, notifyInterval)
        intent = Intent(str_receiver).setPackage(packageName)
        notificationUtils = NotificationUtils(this)
        startForeground(
            1, notificationUtils.showNotification(
                R.string.app_name,
                R.string.update_location
            )
        )
    }

    private inner class TimerTaskToGetLocation : TimerTask() {
        /**
         * Timer tasks run on the Timer's own thread, so the fetch is handed to the Handler's
         * looper thread.
         */
        override fun run() {
            mHandler.post {
                fetchLocation()
            }
        }
    }

    override fun onLocationChanged(p0: Location) {
        Log.e("BackgroundService", ">>>>> ${p0.latitude} + ${p0.longitude}")
        val angle = p0.bearing
        // bearing is in degrees, and speed is converted from m/s to km/h, so 10 m/s gives 36.0.
        val speed = (p0.speed * 3.6)
        val altitude = p0.altitude
        val time = p0.time
        val accuracy = p0.accuracy
        val mockProviderFound = p0.isFromMockProvider

        Log.e("BackgroundService", ">>>>> Bearing $angle + Accuracy $accuracy")
        Log.e("BackgroundService", ">>>>> MockProvider $mockProviderFound + Speed $speed")
        Log.e("BackgroundService", ">>>>> Time $time + Altitude $altitude")

        // Logged out, no driver is stored to report, nor to make the sockets from.
        if (!mSharedPref.loginStatus) return
        mSocketIO.onConnectSocket()
        mSocket.onConnectSocket()
        // The JSON goes to the plain socket and the model to the Socket.IO one. A missing id falls
        // back to the number 0 in the JSON and to the string "0" in the model.
        val jsonLocation =
            JSONObject().put("lat", p0.latitude).put("lng", p0.longitude)
                .put("driver_id", mSharedPref.userData.id ?: 0)
                .put("angle", angle)
                .put("speed", speed)
        val socketLocation = SocketLocationModel(
            driver_id = mSharedPref.userData.id ?: "0",
            lat = p0.latitude,
            lng = p0.longitude,
            angle = p0.bearing,
            speed = p0.speed * 3.6F,
            type = "android",
            token = mSharedPref.deviceToken
        )
        // The local broadcast goes out first, then the socket emits.
        sendLocationToActivity(socketLocation)
        // This checks login a second time, after the local broadcast has gone out.
        if (mSharedPref.loginStatus) {
            mSocket.onDriverMoving(jsonLocation)
            mSocketIO.onDriverMovingIO(socketLocation)
        }
    }

    private fun sendLocationToActivity(socketModel: SocketLocationModel) {
        val intent = Intent(BROADCAST_UPDATE_GPS)
        // LocalBroadcastManager stays in this process; the model goes in as a Serializable extra.
        intent.putExtra("socketModel", socketModel)
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent)
    }

    override fun onProviderDisabled(provider: String) {
    }

    override fun onProviderEnabled(provider: String) {
    }

    /**
     * This is created while the service object is built, before onCreate, and is bound to the
     * looper of that thread.
     */
    private val mHandler = Handler()

    override fun onStatusChanged(provider: String?, status: Int, extras: Bundle?) {
    }

    @SuppressLint("MissingPermission")
    private fun fetchLocation() {
        isGPSEnable = locationManager!!.isProviderEnabled(LocationManager.GPS_PROVIDER)
        isNetworkEnable = locationManager!!.isProviderEnabled(LocationManager.NETWORK_PROVIDER)
        // Updates come from GPS when it is enabled, otherwise from the network provider.
        if (!isGPSEnable && !isNetworkEnable) {
        } else {
            // This branch runs only when the network provider is on and GPS is off. When both are
            // on, only the GPS branch below runs.
            if (isNetworkEnable && !isGPSEnable) {
                location = null
                if (locationManager != null) {
                    // The method returns without registering when neither fine nor coarse location
                    // is granted.
                    if (ActivityCompat.checkSelfPermission(
                            this,
                            Manifest.permission.ACCESS_FINE_LOCATION
                        ) != PackageManager.PERMISSION_GRANTED &&
                        ActivityCompat.checkSelfPermission(
                            this,
                            Manifest.permission.ACCESS_COARSE_LOCATION
                        ) != PackageManager.PERMISSION_GRANTED
                    ) {
                        return
                    }
                    // This registers with the network provider every 5000 ms and 0 m minimum
                    // distance, so updates come even while stationary. It is called again on each
                    // timer tick.
                    locationManager?.requestLocationUpdates(
                        LocationManager.NETWORK_PROVIDER,
                        5000,
                        0F,
                        this
                    )

                    // The cached fix is broadcast at once, without waiting for onLocationChanged.
                    // It may be null if the provider has no fix yet.
                    location = locationManager!!.getLastKnownLocation(LocationManager.NETWORK_PROVIDER)
                    if (location != null) {
                        latitude = location!!.latitude
                        longitude = location!!.longitude
                        update(location!!)
                    }
                }
            }

            if (isGPSEnable) {
                location = null
                if (locationManager != null) {
                    if (ActivityCompat.checkSelfPermission(
                            this,
                            Manifest.permission.ACCESS_FINE_LOCATION
                        ) !=
                        PackageManager.PERMISSION_GRANTED &&
                        ActivityCompat.checkSelfPermission(
                            this,
                            Manifest.permission.ACCESS_COARSE_LOCATION
                        ) !=
                        PackageManager.PERMISSION_GRANTED
                    ) {
                        return
                    }
                    // GPS uses a 3000 ms interval and a 10 m minimum distance, so a driver who
                    // stays still gets no onLocationChanged calls from this request.
                    locationManager?.requestLocationUpdates(
                        LocationManager.GPS_PROVIDER,
                        3_000,
                        10F,
                        this
                    )
                    location =
                        locationManager?.getLastKnownLocation(LocationManager.GPS_PROVIDER)
                    if (location != null) {
                        latitude = location?.latitude!!
                        longitude = location?.longitude!!
                        update(location!!)
                    }
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops the timer and its pending fetches, then the onLocationChanged callbacks, once the
        // service is gone.
        mTimer?.cancel()
        mHandler.removeCallbacksAndMessages(null)
        locationManager?.removeUpdates(this)
        // Only sockets a location callback made are closed: making them here needs a stored driver.
        if (mSocketLazy.isInitialized()) {
            mSocketIO.onDestroySocket()
            mSocket.onDestroySocket()
        }
    }

    /**
     * Sends a global broadcast with the str_receiver action built in onCreate, limited to this
     * package. Coordinates go as strings, so 12.5 becomes "12.5".
     */
    private fun update(location: Location) {
        intent?.putExtra("latitude", "" + location.latitude)
        intent?.putExtra("longitude", "" + location.longitude)
        sendBroadcast(intent)
    }


}
