/*
 * Base activity for screens that need the device's location. onCreate applies the app language,
 * inflates the subclass layout, sets up the optional toolbar and then calls initializeComponents.
 * A location request starts at getCurrentLocationWithPermission, which asks for the location
 * permission under code 3001 or calls GpsUtils.turnGPSOn. The permission result, gpsStatus and
 * onActivityResult each call back into the flow, and reach getCurrentLocation once permission is
 * granted and GPS is on. getCurrentLocation stores a location through SharedPrefManager and
 * reports the stored value to the subclass's mListener. The permission dialog's "cancel" reports a
 * failed result, and its "setting" opens the location settings.
 */
package com.zaltano.driver.base

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.location.Location
import android.location.LocationManager
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.MenuItem
import android.view.MotionEvent
import android.view.inputmethod.InputMethodManager
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.view.WindowInsetsControllerCompat

import com.google.android.gms.tasks.OnSuccessListener
import com.zaltano.driver.R
import com.zaltano.driver.gps.LocationTracker
import com.zaltano.driver.gps.MyLocation
import com.zaltano.driver.listners.OnPermissionDialogListener
import com.zaltano.driver.utils.CommonUtil
import com.zaltano.driver.utils.GpsUtils
import com.zaltano.driver.utils.PermissionUtils
import com.zaltano.driver.utils.request_permission.LocationPermissionDialog

import java.util.Locale

/**
 * layoutResource is read just before setContentView and toolbar just after it, both inside
 * super.onCreate. A subclass that calls super.onCreate first therefore has initializeComponents
 * run before the rest of its own onCreate body.
 */
abstract class LocationActivity : AppCompatActivity(), GpsUtils.onGpsListener,
    OnPermissionDialogListener<String> {

    /**
     * Set in onCreate, and every location result is read back from it through getLocation, so it
     * must not be used before onCreate.
     */
    lateinit var mSharedPrefManager: SharedPrefManager
    lateinit var activity: AppCompatActivity
    private val locationManager: LocationManager by lazy { getSystemService(Context.LOCATION_SERVICE) as LocationManager }
    /**
     * Read afresh on each use, so a GPS toggled in the settings or the GPS dialog is seen on return.
     */
    private val isGPSEnabled get() = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
    /**
     * Built on first use; getCurrentLocation starts it, and each path that ends a request stops
     * it.
     */
    internal val locationTracker: LocationTracker by lazy { LocationTracker(this) }

    /**
     * One dialog instance is reused; the isAdded checks before each show keep it from being added
     * twice.
     */
    private val mPermissionDialog: LocationPermissionDialog by lazy { LocationPermissionDialog(R.layout.location_permission_dialog, this, this) }

    protected abstract val layoutResource: Int
    protected abstract val toolbar: Toolbar?
    protected abstract val mListener: OnGettingLocationResult

    /**
     * Runs at the end of onCreate, after the layout and toolbar are set, so views can be looked up
     * there.
     */
    protected abstract fun initializeComponents()
    /**
     * Consulted only when a toolbar exists; true wires the ivToolbarBack view to onBackPressed.
     */
    protected abstract fun isEnableBack(): Boolean

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Arabic is applied first, then replaced by the saved app language if there is one
        val configuration = resources.configuration
        val locale = Locale("ar")
        Locale.setDefault(locale)

        // setLocale is used from API 17, and the older locale field below it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            configuration.setLocale(locale)
        } else {
            configuration.locale = locale
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            createConfigurationContext(configuration)
        }

        resources.updateConfiguration(configuration, resources.displayMetrics)

        mSharedPrefManager = SharedPrefManager(this)
        // A null or an empty saved language both fall back to "ar".
        if (mSharedPrefManager.getAppLanguage() == null || mSharedPrefManager.getAppLanguage()
                .isNullOrEmpty()
        )
            CommonUtil.changeLanguage(this, "ar")
        else
            CommonUtil.changeLanguage(this, mSharedPrefManager.getAppLanguage().toString())

        setContentView(layoutResource)
        activity = this
        // setToolbarTitle and the back button find tvTitle and ivToolbarBack through safe calls,
        // so a layout without these ids simply skips them.
        if (toolbar != null) configureToolbar()
        initializeComponents()
    }

    private fun configureToolbar() {
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayShowTitleEnabled(false)
        // The built-in title and up arrow are hidden; the title and back action come from custom
        // views in the layout.
        supportActionBar!!.setDisplayHomeAsUpEnabled(false)
        toolbar?.setTitleTextColor(Color.BLACK)
        if (isEnableBack()) findViewById<ImageView>(R.id.ivToolbarBack)?.setOnClickListener { onBackPressed() }
    }

    fun setToolbarTitle(title: String) {
        findViewById<TextView>(R.id.tvTitle)?.text = title
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The home item finishes the activity directly; every other item goes to the default
        // handling.
        if (item.itemId == android.R.id.home) {
            finish()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    fun setLightStatusBar() {
        // Below API 23 nothing changes; from 23 the status bar turns white with dark icons.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            WindowInsetsControllerCompat(
                window,
                window.decorView
            ).isAppearanceLightStatusBars = true
            window.statusBarColor = Color.WHITE
        }
    }

    override fun onStop() {
        super.onStop()
    }

    override fun onResume() {
        super.onResume()
        // Each resume with permission granted but GPS off calls turnGPSOn again, so coming back
        // from settings with GPS still off asks once more.
        if (PermissionUtils.hasPermissions(
                this,
                PermissionUtils.GPS_PERMISSION
            ) && !isGPSEnabled
        ) GpsUtils(this).turnGPSOn(this)
    }

    /**
     * Both the GPS and the network provider must be enabled; otherwise turnGPSOn is called, and
     * the flow continues only if gpsStatus(true) or onActivityResult calls back in.
     */
    private fun getCurrentLocation(mListener: OnGettingLocationResult, fromWhere: String) {
        val isNetworkProviderCheck = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)
        if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER) && isNetworkProviderCheck) {
            // Tracking starts before the last location is read, which is why the success, fallback
            // and failure paths each stop it.
            locationTracker.startLocationTracking()
            val locationResult: OnSuccessListener<Location?> = OnSuccessListener<Location?> { location ->
                    Log.d("LocationResult", "Inside Success Listener: >>> ")
                    location?.let {
                        // What handleLocationResult returns is stored, and the report below reads
                        // it back, so the listener receives the stored LatLng rather than the raw
                        // Location.
                        mSharedPrefManager.setLocation(locationTracker.handleLocationResult(it))
                        locationTracker.stopLocationTracking()
                    } ?: run {
                        // No last known location: request one asynchronously; its answer (or the
                        // timeout) stops the tracking and is reported then.
                        Log.d("LocationResult", "Inside Else In Result Listener: >>> ")
                        MyLocation().getLocation(this@LocationActivity, object : MyLocation.LocationResult() {
                            override fun gotLocation(location: Location?) {
                                location?.let { mSharedPrefManager.setLocation(locationTracker.handleLocationResult(it)) }
                                locationTracker.stopLocationTracking()
                                // A null location here still reports success with whatever
                                // getLocation already holds, which may come from an earlier
                                // request.
                                mListener.onGettingLocationResult(true, mSharedPrefManager.getLocation(), true)
                            }
                        })
                        // Skips the immediate report below, so the listener is called once, from
                        // gotLocation.
                        return@OnSuccessListener
                    }

                    // Reports the last known location just stored.
                    mListener.onGettingLocationResult(
                        true,
                        mSharedPrefManager.getLocation(),
                        true
                    )
                }

             // A failed last-location lookup stops the tracking and reports a null location, with
             // the permission flag taken from the current grant state.
             locationTracker.fusedLocationClient.lastLocation.addOnSuccessListener(locationResult).addOnFailureListener{
                 Log.d("LocationResult", "Inside Failure Listener: >>> ")
                 locationTracker.stopLocationTracking()
                 mListener.onGettingLocationResult(
                     true,
                     null,
                     PermissionUtils.hasPermissions(this, PermissionUtils.GPS_PERMISSION)
                 )
            }
        } else {
            GpsUtils(this).turnGPSOn(this)
        }
    }

    /**
     * fromWhere is only logged. When canMakeSmores(LOLLIPOP_MR1) is false, the permission and GPS
     * checks are skipped, but getCurrentLocation still requires both providers.
     */
    fun getCurrentLocationWithPermission(fromWhere: String) {
        Log.d("LocationIssue", "getCurrentLocationWithPermission: >>> $fromWhere")
        if (PermissionUtils.canMakeSmores(Build.VERSION_CODES.LOLLIPOP_MR1)) {
            if (!PermissionUtils.hasPermissions(this, PermissionUtils.GPS_PERMISSION)) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    // Code 3001 is matched in onRequestPermissionsResult; below API 23 nothing
                    // happens.
                    requestPermissions(PermissionUtils.GPS_PERMISSION, 3001)
                }
            } else {
                if (!isGPSEnabled) {
                    GpsUtils(this).turnGPSOn(this)
                } else {
                    getCurrentLocation(mListener,"First Else In Location Permission")
                }
            }
        } else {
            getCurrentLocation(mListener,"Second Else In Location Permission")
        }
    }

    /**
     * Only code 3001 is handled. On a grant, the GPS state is checked before the location is
     * fetched; on a denial, the flow either requests again or shows the dialog pointing to the
     * settings.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String?>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        when (requestCode) {
            3001 -> {
                if (PermissionUtils.canMakeSmores(Build.VERSION_CODES.LOLLIPOP_MR1)) {
                    if (PermissionUtils.hasPermissions(this, PermissionUtils.GPS_PERMISSION)) {
                        if (!isGPSEnabled) {
                            GpsUtils(this).turnGPSOn(this)
                        } else {
                            getCurrentLocation(mListener,"First In Request Permission")
                        }
                    } else {
                        // Denied without rationale: point the user to the permission dialog instead of asking again
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && (!shouldShowRequestPermissionRationale(Manifest.permission.ACCESS_FINE_LOCATION)
                                    || !shouldShowRequestPermissionRationale(Manifest.permission.ACCESS_COARSE_LOCATION))
                        ){
                            if (!mPermissionDialog.isAdded) {
                                mPermissionDialog.show(supportFragmentManager,"tag")
                            }
                        }
                        else {
                            // Below Q, a new request is made only when the rationale applies to
                            // both permissions. For example, fine true and coarse false shows the
                            // dialog instead.
                            if (shouldShowRequestPermissionRationale(Manifest.permission.ACCESS_FINE_LOCATION) && shouldShowRequestPermissionRationale(Manifest.permission.ACCESS_COARSE_LOCATION)) {
                                requestPermissions(PermissionUtils.GPS_PERMISSION, 3001)
                            } else {
                                if (!mPermissionDialog.isAdded) {
                                    mPermissionDialog.show(supportFragmentManager,"tag")
                                }
                            }
                        }
                    }
                } else {
                    // Here the Q and pre-Q branches test the same condition. A rationale missing
                    // for either permission shows the dialog; only a rationale for both requests
                    // again.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && ((!shouldShowRequestPermissionRationale(
                                Manifest.permission.ACCESS_FINE_LOCATION))
                                    || !shouldShowRequestPermissionRationale(Manifest.permission.ACCESS_COARSE_LOCATION))
                        ) {
                            if (!mPermissionDialog.isAdded) {
                                mPermissionDialog.show(supportFragmentManager,"tag")
                            }
                        } else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q && ((!shouldShowRequestPermissionRationale(
                                Manifest.permission.ACCESS_FINE_LOCATION
                            )) || !shouldShowRequestPermissionRationale(Manifest.permission.ACCESS_COARSE_LOCATION))
                        ) {
                            if (!mPermissionDialog.isAdded) {
                                mPermissionDialog.show(supportFragmentManager,"tag")
                            }
                        } else {
                            requestPermissions(
                                PermissionUtils.GPS_PERMISSION,
                                3001
                            )
                        }
                    }
                }
            }
        }
    }

    override fun gpsStatus(isGPSEnable: Boolean) {
        // false starts nothing, so mListener receives no result for that request.
        if (isGPSEnable) {
            getCurrentLocation(mListener,"Gps Listener Result")
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results other than RESULT_OK are ignored, so no result is reported to mListener for
        // them.
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                GpsUtils.GPS_REQUEST -> if (isGPSEnabled) {
                    getCurrentLocation(mListener,"Activity Result OK")
                } else {
                    GpsUtils(this).turnGPSOn(this)
                }

                // Codes 103 and 104 run the full permission path again, not getCurrentLocation
                // directly.
                103, 104 -> if (isGPSEnabled) {
                    getCurrentLocationWithPermission("Activity Result OK")
                } else {
                    GpsUtils(this).turnGPSOn(this)
                }

                else -> {

                }
            }
        }
    }

    override fun onPermissionDialogClicked(item: String) {
        // The dialog is dismissed for every item. "cancel" reports no GPS, no location and no
        // permission; any other item besides "setting" only dismisses.
        mPermissionDialog.dismiss()
        if(item == "cancel") mListener.onGettingLocationResult(false,null,false)
        else if(item == "setting") CommonUtil.getLocationSetting(this)
    }

    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        // A touch while any view has focus hides the soft keyboard before the event is dispatched.
        if (currentFocus != null) {
            val inputMethodManager = activity.getSystemService(Activity.INPUT_METHOD_SERVICE) as InputMethodManager
            inputMethodManager.hideSoftInputFromWindow(activity.currentFocus!!.windowToken, 0)
        }
        return super.dispatchTouchEvent(ev)
    }
}
