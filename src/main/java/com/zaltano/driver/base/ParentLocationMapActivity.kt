/*
 * Base activity that sets the app language, inflates the subclass layout and toolbar, and then
 * tries to get the device location into SharedPrefManager before the subclass builds its views.
 * Location flows from getCurrentLocation through the fused last-known location, then a MyLocation
 * request if none is cached, or to fixed fallback coordinates and a GPS prompt. Permission
 * results, GPS dialog results and GpsUtils status callbacks all loop back into
 * getCurrentLocationWithPermission or getCurrentLocation. The outcome is reported to the listener
 * the subclass supplies through getMListener.
 */
package com.zaltano.driver.base

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.location.Address
import android.location.Geocoder
import android.location.Location
import android.location.LocationManager
import android.os.Build
import android.os.Bundle
import android.view.MenuItem
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.InputMethodManager

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.view.WindowInsetsControllerCompat

import com.google.android.gms.maps.model.LatLng
import com.zaltano.driver.gps.LocationTracker
import com.zaltano.driver.gps.MyLocation
import com.zaltano.driver.models.locations.SelectedLocationData
import com.zaltano.driver.utils.CommonUtil
import com.zaltano.driver.utils.GpsUtils
import com.zaltano.driver.utils.PermissionUtils

import java.util.Locale

/**
 * Subclasses supply the layout, toolbar, back behaviour and location listener; GpsUtils calls back
 * into gpsStatus.
 */
abstract class ParentLocationMapActivity : AppCompatActivity(), GpsUtils.onGpsListener {
    /**
     * Set to this activity in onCreate; reading it earlier throws because it is lateinit.
     */
    lateinit var mContext: Context

    /**
     * Built in onCreate before any other step, because language setup and every location branch
     * read or write it.
     */
    lateinit var mSharedPrefManager: SharedPrefManager


    protected abstract fun getLayoutResource(): Int

    protected abstract fun initializeComponents()
    protected abstract fun isEnableBack(): Boolean

    protected abstract fun getToolbar(): Toolbar?

    protected abstract fun getMListener(): OnGettingLocationPermission

    lateinit var activity: AppCompatActivity

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mContext = this
        activity = this@ParentLocationMapActivity
        mSharedPrefManager = SharedPrefManager(mContext)
        // A null appLanguage throws here; an empty one falls back to "ar".
        if (mSharedPrefManager.appLanguage!!.length > 0) {
            CommonUtil.changeLanguage(mContext, mSharedPrefManager.appLanguage!!)
        } else {
            CommonUtil.changeLanguage(mContext, "ar")
        }

        // The toolbar is checked only after the layout is inflated, so a subclass can return a
        // view from that layout.
        setContentView(getLayoutResource())
        if (getToolbar() != null) {
            configureToolbar()
        }
         // Runs before initializeComponents, and when GPS or the network provider is off the
         // listener fires during this call, before the subclass views are set up.
         getCurrentLocation(getMListener())
        initializeComponents()


    }

    private fun configureToolbar() {
        setSupportActionBar(getToolbar())
        supportActionBar?.setDisplayShowTitleEnabled(false)

        // The up arrow is always shown; it only acts through this listener when isEnableBack is
        // true, otherwise the home item in onOptionsItemSelected finishes the activity.
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        getToolbar()?.setTitleTextColor(Color.BLACK)
        if (isEnableBack()) {
            getToolbar()!!.setNavigationOnClickListener { onBackPressed() }
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {


        when (item.itemId) {
            android.R.id.home -> {
                finish()
                return true
            }
            else ->
                return super.onOptionsItemSelected(item)
        }

    }

    /**
     * Any touch while a view has focus hides the soft keyboard, and the event is still passed on.
     */
    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        if (currentFocus != null) {
            val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(activity.currentFocus!!.windowToken, 0)
        }
        return super.dispatchTouchEvent(ev)
    }

    /**
     * Uses WindowInsetsControllerCompat for dark status bar icons on this window, with a white
     * bar.
     */
    fun setLightStatusBar() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            val windowInsetsController =
                WindowInsetsControllerCompat(window, window.decorView)
            windowInsetsController.isAppearanceLightStatusBars = true
            window.statusBarColor = Color.WHITE
        }
    }

    /**
     * Sets the light status bar flag on the given view and whitens the given activity's bar, which
     * need not be this one.
     */
    fun setLightStatusBar(view: View, activity: Activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            var flags: Int = view.systemUiVisibility
            flags = flags or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
            view.systemUiVisibility = flags
            activity.window.statusBarColor = Color.WHITE
        }
    }

    override fun onStop() {
        super.onStop()
    }

    override fun onResume() {
        super.onResume()

    }


    /**
     * Stores a LatLng in mSharedPrefManager.location on every path and reports to mListener: false
     * only when the last-location task fails, true otherwise.
     */
    private fun getCurrentLocation(mListener: OnGettingLocationPermission) {


        val locationTracker =
            LocationTracker(this@ParentLocationMapActivity)
        val locationManagerGPS: LocationManager =
            getSystemService(Context.LOCATION_SERVICE) as LocationManager
        val isNetworkEnabled = locationManagerGPS
            .isProviderEnabled(LocationManager.NETWORK_PROVIDER)
        val isGPSEnabled = locationManagerGPS
            .isProviderEnabled(LocationManager.GPS_PROVIDER)
        // Both the network and GPS providers must be on; if either is off, the fallback branch
        // runs.
        if (isGPSEnabled && isNetworkEnabled) {



            locationTracker.startLocationTracking()

            locationTracker.fusedLocationClient
                .lastLocation
                .addOnSuccessListener {
                    if (it != null) {

                        // A cached fix updates only location; locationName is set only on the
                        // fresh-fix path below.
                        mSharedPrefManager.location =
                            locationTracker.handleLocationResult(it)
                    } else {
                        // no cached location, request a fresh one
                        val myLocation = MyLocation()
                        val locationResult: MyLocation.LocationResult =
                            object : MyLocation.LocationResult() {
                                override fun gotLocation(loc: Location?) {
                                    //return location current
                                    if (loc != null) {
                                        mSharedPrefManager.location =
                                            locationTracker.handleLocationResult(loc)
                                        // The name is looked up from the location just stored,
                                        // through CommonUtil via
                                        // getCompleteAddressWithStreetNameArray.
                                        mSharedPrefManager.locationName =
                                            "" + getCompleteAddressWithStreetNameArray(
                                                mContext,
                                                mSharedPrefManager.location.latitude,
                                                mSharedPrefManager.location.longitude
                                            )
                                                .fullPlaceName
                                    }
                                }
                            }
                        myLocation.getLocation(this@ParentLocationMapActivity, locationResult)
                    }
                    // Called right after getLocation returns, whether or not gotLocation has run
                    // yet.
                    mListener.onGettingLocationPermission(true)
                }
                .addOnFailureListener {


                    mSharedPrefManager.location =
                        LatLng(24.774265,
                            46.738586)//kingdome of saudi arabia riyadh city location if location not found send it any location



                    mListener.onGettingLocationPermission(false)

                }

            // Runs as soon as the listeners are attached, not after the last-location task
            // completes.
            locationTracker.stopLocationTracking()

        } else {


            // Fallback coordinates are stored first so later reads of location have a value while
            // the GPS prompt is shown.
            mSharedPrefManager.location =
                LatLng(24.774265,
                    46.738586)//kingdome of saudi arabia riyadh city location if location not found send it any location


            val gpsUtils = GpsUtils(this@ParentLocationMapActivity)
            gpsUtils.turnGPSOn(this)


            // Reports true here even though no real location was read.
            mListener.onGettingLocationPermission(true)
        }
    }


    //go to get current location step by step
    fun getCurrentLocationWithPermission() {

        // When this PermissionUtils check fails, location is fetched with no runtime permission
        // check.
        if (PermissionUtils.canMakeSmores(Build.VERSION_CODES.LOLLIPOP_MR1)) {

            //check permission access location
            if (!PermissionUtils.hasPermissions(
                    mContext,
                    PermissionUtils.GPS_PERMISSION
                )
            ) {


                val gpsUtils = GpsUtils(this@ParentLocationMapActivity)
                gpsUtils.turnGPSOn(this)
                // Request code 3001 is matched in onRequestPermissionsResult; the GPS prompt is
                // shown before the permission dialog.
                requestPermissions(
                    PermissionUtils.GPS_PERMISSION,
                    3001
                )

            } else {

                //fetch current location
                getCurrentLocation(getMListener())
            }


        } else {

            //fetch current location
            getCurrentLocation(getMListener())
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)


        when (requestCode) {

            // Only a granted permission restarts the flow, which then reaches getCurrentLocation;
            // a denial does nothing.
            3001 -> {
                //Handling Location Permissions
                if (PermissionUtils.canMakeSmores(Build.VERSION_CODES.LOLLIPOP_MR1)) {
                    if (PermissionUtils.hasPermissions(
                            mContext,
                            PermissionUtils.GPS_PERMISSION
                        )
                    ) {


                        getCurrentLocationWithPermission()

                    }
                }
            }



        }
    }

    /**
     * A disabled GPS goes back through the permission check, while an enabled one fetches the
     * location directly.
     */
    override fun gpsStatus(isGPSEnable: Boolean) {

        if (!isGPSEnable) {
            getCurrentLocationWithPermission()
        } else {
            getCurrentLocation(getMListener())

        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        when (requestCode) {

            // A RESULT_OK from the GPS settings dialog restarts the permission-then-location flow;
            // other results are ignored.
            GpsUtils.GPS_REQUEST -> {
                if (resultCode == RESULT_OK) {


                    getCurrentLocationWithPermission()

                }

            }
        }

    }

    /**
     * Delegates to CommonUtil; used to fill locationName after a fresh fix.
     */
    fun getCompleteAddressWithStreetNameArray(
        mContext: Context,
        LATITUDE: Double,
        LONGITUDE: Double
    ): SelectedLocationData = CommonUtil.getCompleteAddressWithStreetNameArray(mContext, LATITUDE, LONGITUDE)


    /**
     * Implemented by subclasses to learn whether the location step produced a usable result.
     */
    interface OnGettingLocationPermission {

        fun onGettingLocationPermission(fetch: Boolean)
    }
}
