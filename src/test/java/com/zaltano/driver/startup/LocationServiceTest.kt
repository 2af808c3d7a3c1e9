/*
 * Each test runs with TestBackend and FakeSocketIo rules and drives Robolectric's shadow
 * LocationManager. grantLocation grants all three location permissions. trackingService builds the
 * service and waits until its timer has registered a GPS listener. fix then feeds a GPS location
 * at a given latitude. The main test follows one service from MainActivity's start through a fix,
 * logout, and a second login with a new token. The others cover: listeners after destroy, a
 * service with no stored user, GPS-only tracking, and two MainActivity permission paths.
 */
package com.zaltano.driver.startup

import android.Manifest
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.location.Location
import android.location.LocationManager
import android.os.Build
import android.os.Looper
import android.os.PowerManager
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.zaltano.driver.R
import com.zaltano.driver.TestBackend
import com.zaltano.driver.background_services.update_location.DriverUpdateLocationService
import com.zaltano.driver.models.bases.SocketLocationModel
import com.zaltano.driver.ui.MainActivity
import com.zaltano.driver.utils.request_permission.RequestGpsPermissionActivity
import org.json.JSONArray
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ServiceController
import org.robolectric.util.ReflectionHelpers
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Background location reporting: MainActivity starts DriverUpdateLocationService, which reports each
 * fix to the order details screen and the Echo server until logout stops it. The service's sockets
 * are made once per login, so this is the only test that gives a logged-in service a fix.
 */
@RunWith(RobolectricTestRunner::class)
class LocationServiceTest {
    /**
     * Before each test, points the app at a MockWebServer and stores that base URL with the
     * first-run flag cleared.
     */
    @get:Rule
    val backend = TestBackend()

    /**
     * Picks a free port when the rule object is made, and serves socket.io on it only while a test
     * runs.
     */
    @get:Rule
    val echo = FakeSocketIo()
    private val app = RuntimeEnvironment.getApplication()
    /**
     * Shadow of the app's LocationManager, used to switch providers, read listeners and simulate
     * fixes.
     */
    private val locations = shadowOf(app.getSystemService(LocationManager::class.java))

    private fun grantLocation() = shadowOf(app).grantPermissions(
        Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
        Manifest.permission.ACCESS_BACKGROUND_LOCATION
    )

    /**
     * A non-empty list means the service is currently asking the GPS provider for updates.
     */
    private fun gpsListeners() = locations.getLocationUpdateListeners(LocationManager.GPS_PROVIDER)

    /** A service made as the host makes it, once its timer (every 3 s) has asked for updates. */
    private fun trackingService(network: Boolean = true): ServiceController<DriverUpdateLocationService> {
        grantLocation()
        // Passing false leaves the network provider off, which the GPS-only test uses.
        locations.setProviderEnabled(LocationManager.NETWORK_PROVIDER, network)
        val controller = Robolectric.buildService(DriverUpdateLocationService::class.java).create()
        // Waits up to 10 s for the timer tick that registers a GPS listener; a simulated fix
        // reaches only registered listeners.
        backend.idleUntil { gpsListeners().isNotEmpty() }
        return controller
    }

    /**
     * Longitude 46.6 and bearing 90 are fixed, so a fix at 24.7 reads back as listOf("1", 24.7,
     * 46.6, 90f) in driver_id, lat, lng and angle.
     */
    private fun fix(latitude: Double) = locations.simulateLocation(Location(LocationManager.GPS_PROVIDER).apply {
        this.latitude = latitude; longitude = 46.6; bearing = 90f; speed = 10f; time = System.currentTimeMillis()
    })

    @After
    fun clearSettings() {
        // Only echoPort is cleared here; TestBackend's after clears baseUrlLive.
        System.clearProperty("remoteconfig.echoPort")
    }

    @Test
    fun mainStartsTheServiceWhichReportsEachFixUntilLogout() {
        // allow_notification true is the case where MainActivity starts the service; the later
        // test with false sees no start.
        backend.logIn("""{"id":"1","fullname":"Demo Driver","allow_notification":true}""")
        backend.answer("GET /profile", """{"code":200,"data":{"id":"1","fullname":"Demo Driver","allow_notification":true}}""")
        grantLocation()
        shadowOf(app.getSystemService(PowerManager::class.java)).setIgnoringBatteryOptimizations(app.packageName, true)
        // The remote config points the sockets at the Echo server, "<baseUrl>:<echoPort>"; the
        // screen's REST calls keep the base URL they were built with.
        System.setProperty("remoteconfig.baseUrlLive", "http://127.0.0.1")
        System.setProperty("remoteconfig.echoPort", echo.port.toString())

        Robolectric.buildActivity(MainActivity::class.java).setup()
        // Runs MainActivity's posted work. Robolectric records the service start there rather than
        // running the service.
        shadowOf(Looper.getMainLooper()).idle()
        val start = shadowOf(app).nextStartedService
        assertEquals(DriverUpdateLocationService::class.java.name, start.component!!.className)

        // Builds the service from the recorded intent and runs its first start command (startId
        // 1). After that it must show a foreground notification with the update_location text.
        val controller = Robolectric.buildService(DriverUpdateLocationService::class.java, start).create().startCommand(0, 1)
        val service = controller.get()
        val notification = shadowOf(service).lastForegroundNotification
        assertEquals(app.getString(R.string.update_location), shadowOf(notification).contentText)

        val moves = CopyOnWriteArrayList<SocketLocationModel>()
        // Each local broadcast on the service's filter carries the fix as a SocketLocationModel
        // under "socketModel".
        LocalBroadcastManager.getInstance(app).registerReceiver(object : BroadcastReceiver() {
            override fun onReceive(context: Context?, intent: Intent) {
                moves.add(intent.getSerializableExtra("socketModel") as SocketLocationModel)
            }
        }, DriverUpdateLocationService.intentFilter)
        locations.setProviderEnabled(LocationManager.NETWORK_PROVIDER, true)
        // the service's timer asks for updates every 3 s
        backend.idleUntil { gpsListeners().isNotEmpty() }
        fix(24.7)
        // A single fix must produce all three: the local broadcast, an update_location event, and
        // a client event whisper.
        backend.idleUntil {
            moves.isNotEmpty() && echo.received("update_location").isNotEmpty() && echo.received("client event").isNotEmpty()
        }

        // single() also checks that one fix gave exactly one broadcast.
        val move = moves.single()
        assertEquals(listOf<Any?>("1", 24.7, 46.6, 90f), listOf(move.driver_id, move.lat, move.lng, move.angle))
        // The service subscribes and whispers on this channel. Its subscribe payload carries the
        // token that logIn stored, as the Authorization header.
        val channel = "private-naqliya-update-location.driver"
        val subscribe = JSONArray(echo.received("subscribe").single()).getJSONObject(1)
        assertEquals(channel, subscribe.getString("channel"))
        assertEquals("Bearer token", subscribe.getJSONObject("auth").getJSONObject("headers").getString("Authorization"))
        val whisper = JSONArray(echo.received("client event").single()).getJSONObject(1)
        assertEquals(channel, whisper.getString("channel"))
        assertEquals("client-moving", whisper.getString("event"))
        assertEquals(24.7, whisper.getJSONObject("data").getDouble("lat"), 0.0)
        assertEquals("1", whisper.getJSONObject("data").getString("driver_id"))
        // The update_location payload is a JSON string inside the array, so it is parsed a second
        // time, unlike the subscribe and client event objects.
        val update = JSONObject(JSONArray(echo.received("update_location").single()).getString(1))
        assertEquals(46.6, update.getDouble("lng"), 0.0)
        assertEquals("1", update.getString("driver_id"))

        // logout (ProfileFragment) sends ACTION_SHUTDOWN; the host then destroys the stopped service
        controller.withIntent(Intent(app, DriverUpdateLocationService::class.java).setAction(Intent.ACTION_SHUTDOWN)).startCommand(0, 2)
        // ACTION_SHUTDOWN must make the service stop itself and leave the foreground. destroy is
        // then called here, as the host would call it.
        assertTrue(shadowOf(service).isStoppedBySelf)
        assertTrue(shadowOf(service).isForegroundStopped)
        controller.destroy()
        // No GPS listener may remain once the service is destroyed.
        assertTrue(gpsListeners().isEmpty())
        backend.idleUntil { echo.disconnected.get() == 2 } // the socket.io and the Echo connections

        // a new login brings a new token, which the Echo server authorises the channel with
        backend.prefs.setBearerToken("Bearer renewed")
        // A fresh service from the same intent, created only. Its subscribe must carry the renewed
        // token, so the token is read again for the new sockets.
        val next = Robolectric.buildService(DriverUpdateLocationService::class.java, start).create()
        backend.idleUntil { gpsListeners().isNotEmpty() }
        fix(24.8)
        backend.idleUntil { echo.received("subscribe").size == 2 }
        // Index 1 is the second service's subscribe; index 0 came from the first.
        val renewed = JSONArray(echo.received("subscribe")[1]).getJSONObject(1)
        assertEquals("Bearer renewed", renewed.getJSONObject("auth").getJSONObject("headers").getString("Authorization"))
        next.destroy()
    }

    @Test
    fun theServiceStopsAskingForLocationOnceDestroyed() {
        backend.logIn()
        trackingService().destroy()
        // 3.5 s of real time passes one 3 s timer tick. The idle then runs whatever that tick
        // posted, and the listener must not come back.
        Thread.sleep(3_500) // past the timer's next tick
        shadowOf(Looper.getMainLooper()).idle()

        assertTrue(gpsListeners().isEmpty())
    }

    @Test
    fun aServiceStillRunningAfterLogoutKeepsGoingWhenAFixComes() {
        // No logIn: the service runs without a stored user, and a fix must not stop its updates.
        val controller = trackingService()

        fix(24.7)
        shadowOf(Looper.getMainLooper()).idle()

        assertTrue(gpsListeners().isNotEmpty())
        controller.destroy()
    }

    @Test
    fun withGpsOnAndNetworkLocationOffTheServiceTracksFromGps() {
        trackingService(network = false).destroy() // it waited for the GPS updates
    }

    @Test
    fun mainLeavesTheServiceOffForADriverWhoDisallowsNotificationsOnceBackgroundLocationIsGranted() {
        backend.logIn("""{"id":"1","fullname":"Demo Driver","allow_notification":false}""")
        backend.answer("GET /profile", """{"code":200,"data":{"id":"1","fullname":"Demo Driver","allow_notification":false}}""")
        shadowOf(app.getSystemService(PowerManager::class.java)).setIgnoringBatteryOptimizations(app.packageName, true)
        // setup takes MainActivity to resumed, where it has asked for permissions; that request is
        // answered below.
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val request = shadowOf(activity).lastRequestedPermission

        grantLocation()
        // Every result is 0, which is PERMISSION_GRANTED, three in all.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(0, 0, 0))

        // With allow_notification false, no service start is recorded.
        assertNull(shadowOf(app).nextStartedService)
    }

    @Test
    fun belowAndroid10MainOpensTheGpsScreenInsteadOfAskingAgainOnceLocationIsRefusedForGood() {
        backend.logIn()
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val request = shadowOf(activity).lastRequestedPermission
        // Drops starts recorded during setup, so the next started activity is the one the refusal
        // causes.
        shadowOf(app).clearNextStartedActivities()
        val sdk = Build.VERSION.SDK_INT
        // SDK_INT is forced to Android 9 only around the callback. finally restores it, so later
        // tests see the real level.
        ReflectionHelpers.setStaticField(Build.VERSION::class.java, "SDK_INT", Build.VERSION_CODES.P)
        try {
            // refused for good: the system answers at once, with no rationale to show
            activity.onRequestPermissionsResult(3001, arrayOf(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION), intArrayOf(-1, -1))
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION::class.java, "SDK_INT", sdk)
        }

        // assertSame shows that no new permission request was made after the refusal.
        assertSame(request, shadowOf(activity).lastRequestedPermission)
        assertEquals(RequestGpsPermissionActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
    }
}
