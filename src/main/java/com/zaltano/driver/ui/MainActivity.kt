/*
 * Hosts the driver's main screen: a bottom navigation bar that swaps four fragments into one
 * container, a title area and a notification bell with an unread-count badge. On setup it
 * registers an observer, then asks ProfileViewModel for the profile; each successful response is
 * cached in mSharedPrefManager and drives the badge. On every resume it runs a chain of checks
 * (location permissions, then the battery-optimization exemption, then GPS), which ends by
 * starting DriverUpdateLocationService. Dialog clicks, the battery settings result (request 2500)
 * and the permission result (request 3001) all feed back into that same chain.
 */
package com.zaltano.driver.ui

import android.Manifest
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.PowerManager
import android.provider.Settings
import android.view.MenuItem
import android.view.View
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatImageButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.appcompat.widget.Toolbar
import androidx.cardview.widget.CardView
import androidx.core.app.ActivityCompat
import androidx.fragment.app.Fragment
import com.zaltano.driver.utils.request_permission.battery_factory.PhoneBatteryFactory
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.navigation.NavigationBarView
import com.zaltano.driver.R
import com.zaltano.driver.background_services.update_location.DriverUpdateLocationService
import com.zaltano.driver.listners.OnPermissionDialogListener
import com.zaltano.driver.network.remote.NetworkResponse
import com.zaltano.driver.ui.chats.ChatsFragment
import com.zaltano.driver.ui.notifications.NotificationsActivity
import com.zaltano.driver.ui.orders.HomeFragment
import com.zaltano.driver.ui.orders.OrdersFragment
import com.zaltano.driver.ui.profile.ProfileFragment
import com.zaltano.driver.ui.profile.ProfileStateIntent
import com.zaltano.driver.ui.profile.ProfileViewModel
import com.zaltano.driver.utils.CommonUtil
import com.zaltano.driver.utils.GpsUtils
import com.zaltano.driver.utils.PermissionUtils
import com.zaltano.driver.utils.request_permission.BatteryOptimizationDialog
import com.zaltano.driver.utils.request_permission.LocationPermissionDialog
import com.zaltano.driver.utils.request_permission.RequestBackgroundPermissionActivity
import com.zaltano.driver.utils.request_permission.RequestGpsPermissionActivity
import com.zaltano.driver.base.ParentActivity
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint(ParentActivity::class)
class MainActivity : Hilt_MainActivity(), NavigationBarView.OnItemSelectedListener,
    OnPermissionDialogListener<String>, GpsUtils.onGpsListener {
    /**
     * Activity-scoped view model; its profile LiveData is observed in setupObservers and fed by
     * the GetProfile intent sent at the end of initializeComponents.
     */
    private val viewModel by viewModels<ProfileViewModel>()
    /**
     * Created on first use only; it maps Build.MANUFACTURER to the phone model that the battery
     * dialog is built with.
     */
    private val mFactory by lazy { PhoneBatteryFactory() }
    /**
     * Being lazy, the same dialog instance is reused on every show, which lets showHideBattery
     * test isAdded and dismiss the copy already on screen before showing it again.
     */
    private val mBatteryOptimization by lazy {
        BatteryOptimizationDialog(
            R.layout.battery_optimization_dialog,
            mFactory.getPhoneModel(Build.MANUFACTURER),
            this
        )
    }
    /**
     * Lazily built location dialog; this activity receives its clicks through
     * onPermissionDialogClicked.
     */
    private val mPermissionDialog: LocationPermissionDialog by lazy {
        LocationPermissionDialog(R.layout.location_permission_dialog, this, this)
    }

    /**
     * Routes the string keys sent back by both dialogs; any key other than the four below is
     * ignored.
     */
    override fun onPermissionDialogClicked(data: String) {
        when (data) {
            "setting" -> {
                // Opens the system location settings through CommonUtil, then closes the dialog.
                CommonUtil.getLocationSetting(this)
                mPermissionDialog.dismiss()
            }

            "battery_ok" -> {
                mBatteryOptimization.dismiss()
                val intent = Intent()
                intent.action = Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS
                intent.data = Uri.parse("package:$packageName")
                // Request code 2500 ties the return from the battery exemption screen to
                // onActivityResult, which re-checks the exemption.
                startActivityForResult(intent, 2500)
            }

            "battery_cancel" -> {
                // The state-loss variant lets the dismiss go through even if the activity state is
                // already saved; the chain is then run again from the start.
                mBatteryOptimization.dismissAllowingStateLoss()
                getCurrentLocationWithPermission()
            }

            "cancel" -> {
                mPermissionDialog.dismiss()
            }
        }
    }

    /**
     * Returning null means this screen has no toolbar for the parent activity to set up.
     */
    override fun getToolbar(): Toolbar? = null

    companion object {
        /**
         * Plain launch with no intent flags, so any back stack already in place is kept.
         */
        fun startActivity(current: AppCompatActivity) {
            current.startActivity(Intent(current, MainActivity::class.java))
        }
    }

    /**
     * The order matters: the observer is registered before the profile request goes out, so the
     * response always has a listener.
     */
    override fun initializeComponents() {
        setLightStatusBar(findViewById<LinearLayoutCompat>(R.id.linMain), this)
        setFragments()
        // A null tint list makes the bottom bar show the icons in their own drawable colors
        // instead of a tint.
        findViewById<BottomNavigationView>(R.id.bnvMainNavigation).itemIconTintList = null
        findViewById<BottomNavigationView>(R.id.bnvMainNavigation).setOnItemSelectedListener(this)
        setupObservers()
        setUpOnClicks()
        viewModel.setStateEvent(ProfileStateIntent.GetProfile(mSharedPrefManager.bearerToken))
    }

    /**
     * Success refreshes the cached user and the badge; the three failure kinds go to
     * CommonUtil.handleAllKindOfExceptions, each in a different argument slot, and Loading does
     * nothing.
     */
    private fun setupObservers() {
        viewModel.profile.observe(this) { response ->
            when (response) {
                is NetworkResponse.Success -> {
                    // A success with no data leaves both the cache and the badge as they were.
                    if (response.body.data != null) {
                        mSharedPrefManager.userData = response.body.data
                        // A null unread count counts as 0. Example: 3 stores 3, shows the badge
                        // and sets its text to "3"; 0 or null hides it. The stored count is what
                        // onResume and the home tab read later.
                        val notificationCount = mSharedPrefManager.userData.unread_notifications ?: 0
                        mSharedPrefManager.notificationCount = notificationCount
                        if (notificationCount <= 0) {
                            findViewById<CardView>(R.id.cvMainNotificationsBadge).visibility =
                                View.GONE
                        } else {
                            findViewById<CardView>(R.id.cvMainNotificationsBadge).visibility =
                                View.VISIBLE
                            findViewById<AppCompatTextView>(R.id.tvMainNotificationsBadge).text =
                                notificationCount.toString()
                        }
                    }
                }

                is NetworkResponse.ApiError -> {
                    // API errors pass the server message and the HTTP code; the exception slots
                    // stay null.
                    CommonUtil.handleAllKindOfExceptions(
                        mContext, null, null, response.body.message, response.code
                    )

                }

                is NetworkResponse.Loading -> {
                }

                is NetworkResponse.NetworkError -> {
                    CommonUtil.handleAllKindOfExceptions(
                        mContext, null, response.error, null, null
                    )
                }

                is NetworkResponse.UnknownError -> {
                    CommonUtil.handleAllKindOfExceptions(
                        mContext, response.error, null, null, null
                    )
                }
            }
        }
    }

    private fun setUpOnClicks() {
        findViewById<AppCompatImageButton>(R.id.ibMainNotifications).setOnClickListener {
            // mContext is cast to AppCompatActivity, so it has to be an activity for this click to
            // work.
            NotificationsActivity.startActivity(mContext as AppCompatActivity)
        }
    }

    /**
     * Runs before the profile request, so the first badge comes from whatever userData is already
     * cached; the observer corrects it once the response arrives.
     */
    private fun setFragments() {
        // The home fragment is put in directly without changing the bottom bar's selection.
        replaceFragment(HomeFragment())
        findViewById<CardView>(R.id.cvMainNotifications).visibility = View.VISIBLE

        val notificationCount = mSharedPrefManager.userData.unread_notifications ?: 0
        if (notificationCount <= 0) {
            findViewById<CardView>(R.id.cvMainNotificationsBadge).visibility = View.GONE
        } else {
            findViewById<CardView>(R.id.cvMainNotificationsBadge).visibility = View.VISIBLE
            findViewById<AppCompatTextView>(R.id.tvMainNotificationsBadge).text =
                notificationCount.toString()
        }
    }

    /**
     * Each tab gets a new fragment instance, so a fragment's state is not kept when the driver
     * switches tabs. Returning true marks the item as selected; an unknown id returns false and
     * the selection stays as it was.
     */
    override fun onNavigationItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.navItemHome -> {
                replaceFragment(HomeFragment())
                // Only the home tab shows the image title; the other tabs hide it and show the
                // text title instead.
                findViewById<AppCompatImageView>(R.id.ivMainTitle).visibility = View.VISIBLE
                findViewById<AppCompatTextView>(R.id.tvMainTitle).visibility = View.GONE
                findViewById<AppCompatTextView>(R.id.tvMainTitle).text = getString(R.string.home)

                findViewById<CardView>(R.id.cvMainNotifications).visibility = View.VISIBLE

                // The home tab reads the stored notificationCount, written by the observer.
                val notificationCount = mSharedPrefManager.notificationCount
                if (notificationCount <= 0) {
                    findViewById<CardView>(R.id.cvMainNotificationsBadge).visibility = View.GONE
                } else {
                    findViewById<CardView>(R.id.cvMainNotificationsBadge).visibility = View.VISIBLE
                    findViewById<AppCompatTextView>(R.id.tvMainNotificationsBadge).text =
                        notificationCount.toString()
                }
                return true
            }

            R.id.navItemChats -> {
                replaceFragment(ChatsFragment())
                findViewById<AppCompatImageView>(R.id.ivMainTitle).visibility = View.GONE
                findViewById<AppCompatTextView>(R.id.tvMainTitle).visibility = View.VISIBLE
                findViewById<AppCompatTextView>(R.id.tvMainTitle).text = getString(R.string.chats)

                findViewById<CardView>(R.id.cvMainNotifications).visibility = View.VISIBLE

                // This tab and the orders tab read the count from the cached userData instead,
                // with null counting as 0.
                val notificationCount = mSharedPrefManager.userData.unread_notifications ?: 0
                if (notificationCount <= 0) {
                    findViewById<CardView>(R.id.cvMainNotificationsBadge).visibility = View.GONE
                } else {
                    findViewById<CardView>(R.id.cvMainNotificationsBadge).visibility = View.VISIBLE
                    findViewById<AppCompatTextView>(R.id.tvMainNotificationsBadge).text =
                        notificationCount.toString()
                }
                return true
            }

            R.id.navItemOrders -> {
                replaceFragment(OrdersFragment())
                findViewById<AppCompatImageView>(R.id.ivMainTitle).visibility = View.GONE
                findViewById<AppCompatTextView>(R.id.tvMainTitle).visibility = View.VISIBLE
                findViewById<AppCompatTextView>(R.id.tvMainTitle).text = getString(R.string.my_orders)

                findViewById<CardView>(R.id.cvMainNotifications).visibility = View.VISIBLE

                val notificationCount = mSharedPrefManager.userData.unread_notifications ?: 0
                if (notificationCount <= 0) {
                    findViewById<CardView>(R.id.cvMainNotificationsBadge).visibility = View.GONE
                } else {
                    findViewById<CardView>(R.id.cvMainNotificationsBadge).visibility = View.VISIBLE
                    findViewById<AppCompatTextView>(R.id.tvMainNotificationsBadge).text =
                        notificationCount.toString()
                }
                return true
            }

            R.id.navItemProfile -> {
                replaceFragment(ProfileFragment())
                findViewById<AppCompatImageView>(R.id.ivMainTitle).visibility = View.GONE
                findViewById<AppCompatTextView>(R.id.tvMainTitle).visibility = View.VISIBLE
                findViewById<AppCompatTextView>(R.id.tvMainTitle).text = getString(R.string.profile)

                // The profile tab hides both the bell and its badge; any other tab shows them
                // again.
                findViewById<CardView>(R.id.cvMainNotifications).visibility = View.GONE
                findViewById<CardView>(R.id.cvMainNotificationsBadge).visibility = View.GONE
                return true
            }
        }
        return false
    }

    /**
     * The new fragment replaces whatever is in flMainContainer. Nothing goes on the back stack, so
     * back presses are handled by onBackPressed.
     */
    private fun replaceFragment(destFragment: Fragment) {
        supportFragmentManager.beginTransaction()
            .replace(R.id.flMainContainer, destFragment).commit()
    }

    override fun onBackPressed() {
        // Setting selectedItemId fires onNavigationItemSelected, which runs the home branch; so
        // back from any other tab returns to home, and only back on home leaves the activity.
        if (findViewById<BottomNavigationView>(R.id.bnvMainNavigation).selectedItemId != R.id.navItemHome) {
            findViewById<BottomNavigationView>(R.id.bnvMainNavigation).selectedItemId =
                R.id.navItemHome
        } else {
            super.onBackPressed()
        }
    }

    /**
     * Returns false for the parent's back flag.
     */
    override fun isEnableBack() = false

    override fun getLayoutResource() = R.layout.activity_main

    override fun onResume() {
        super.onResume()
        // Runs the full permission, battery and GPS chain on every resume, including when the
        // driver returns from the settings screens or the permission screens opened below.
        getCurrentLocationWithPermission()
        val notificationCount = mSharedPrefManager.notificationCount
        if (notificationCount <= 0) {
            findViewById<CardView>(R.id.cvMainNotificationsBadge).visibility = View.GONE
        } else {
            findViewById<CardView>(R.id.cvMainNotificationsBadge).visibility = View.VISIBLE
            findViewById<AppCompatTextView>(R.id.tvMainNotificationsBadge).text =
                notificationCount.toString()
        }
    }

    private fun getCurrentLocationWithPermission() {
        // The whole chain is skipped unless canMakeSmores returns true for LOLLIPOP_MR1.
        if (PermissionUtils.canMakeSmores(Build.VERSION_CODES.LOLLIPOP_MR1)) {
            // From Q on, if the background permission set is missing, background, fine and coarse
            // location are requested together under 3001; the answer arrives in
            // onRequestPermissionsResult.
            if (!PermissionUtils.hasPermissions(
                    this, PermissionUtils.BACKGROUND_PERMISSION
                ) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q
            ) {
                requestPermissions(
                    arrayOf(
                        Manifest.permission.ACCESS_BACKGROUND_LOCATION,
                        Manifest.permission.ACCESS_FINE_LOCATION,
                        Manifest.permission.ACCESS_COARSE_LOCATION
                    ), 3001
                )
            } else if (!PermissionUtils.hasPermissions(
                    this, PermissionUtils.GPS_PERMISSION
                ) && Build.VERSION.SDK_INT < Build.VERSION_CODES.Q && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
            ) {
                requestPermissions(
                    arrayOf(
                        Manifest.permission.ACCESS_FINE_LOCATION,
                        Manifest.permission.ACCESS_COARSE_LOCATION
                    ), 3001
                )
            } else {
                // Reached once the permissions this version needs are held, or on versions where
                // neither request branch applies.
                val pm = getSystemService(POWER_SERVICE) as PowerManager
                if (!pm.isIgnoringBatteryOptimizations(packageName)) {
                    // Not exempt: the battery dialog is shown and the chain stops here until the
                    // driver answers it.
                    showHideBattery()
                } else {
                    // Asks GpsUtils to turn GPS on, with this activity as its listener; the
                    // reported status is received in gpsStatus.
                    GpsUtils(this).turnGPSOn(this)
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        // From Q on, the service starts only with background location granted and
                        // allow_notification exactly true; null counts as false.
                        if (PermissionUtils.hasPermissions(
                                this,
                                arrayOf(Manifest.permission.ACCESS_BACKGROUND_LOCATION)
                            ) && mSharedPrefManager.userData.allow_notification == true
                        ) {
                            val intent = Intent(this, DriverUpdateLocationService::class.java)
                            startService(intent)
                        }
                    } else {
                        // Below Q the service starts with no allow_notification check.
                        val intent = Intent(this, DriverUpdateLocationService::class.java)
                        startService(intent)
                    }
                }
            }
        }
    }

    /**
     * Shows the battery dialog only from M on, and only while the app is still not exempt; with
     * the "battery" tag, a copy already added is dismissed first so only one is on screen.
     */
    private fun showHideBattery() {
        val pm = getSystemService(POWER_SERVICE) as PowerManager
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (!pm.isIgnoringBatteryOptimizations(packageName)) {
                if (mBatteryOptimization.isAdded) {
                    mBatteryOptimization.dismissAllowingStateLoss()
                    mBatteryOptimization.show(supportFragmentManager, "battery")
                } else {
                    mBatteryOptimization.show(supportFragmentManager, "battery")
                }
            }
        }

    }

    /**
     * After the battery settings screen (2500), the exemption is checked again, and the dialog
     * returns if it is still missing. Since onResume follows, the rest of the chain runs again as
     * well.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 2500) {
            showHideBattery()
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int, permissions: Array<String>, grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // The service starts only under the gates getCurrentLocationWithPermission applies: the
        // permission needed for this version (background from Q, GPS_PERMISSION below it), the
        // battery exemption and, from Q, allow_notification. The early returns skip the rationale
        // handling below.
        val exempt = (getSystemService(POWER_SERVICE) as PowerManager).isIgnoringBatteryOptimizations(packageName)
        // Only request code 3001 is handled; results for other codes fall through with nothing
        // done beyond the super call.
        if (requestCode == 3001) { //location permissions
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                if (PermissionUtils.hasPermissions(
                        this, arrayOf(Manifest.permission.ACCESS_BACKGROUND_LOCATION)
                    ) && exempt && mSharedPrefManager.userData.allow_notification == true
                ) {
                    val intent = Intent(this, DriverUpdateLocationService::class.java)
                    startService(intent)
                    return
                }
            } else if (PermissionUtils.hasPermissions(this, PermissionUtils.GPS_PERMISSION) && exempt) {
                val intent = Intent(this, DriverUpdateLocationService::class.java)
                startService(intent)
                return
            }

            // Reached only when the service did not start: either a permission is still missing,
            // or it is held but the exemption or allow_notification gate failed, in which case no
            // branch below acts.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                if (!PermissionUtils.hasPermissions(
                        this, arrayOf(Manifest.permission.ACCESS_BACKGROUND_LOCATION)
                    )
                ) {
                    // When the system wants a rationale for background location, the dedicated
                    // background permission screen opens.
                    if (shouldShowRequestPermissionRationale(Manifest.permission.ACCESS_BACKGROUND_LOCATION)) {
                        RequestBackgroundPermissionActivity.startActivity(this)
                    } else if (shouldShowRequestPermissionRationale(Manifest.permission.ACCESS_COARSE_LOCATION) && shouldShowRequestPermissionRationale(
                            Manifest.permission.ACCESS_FINE_LOCATION
                        )
                    ) {
                        // When both fine and coarse still need a rationale, the chain runs again,
                        // which requests all three permissions once more under 3001.
                        getCurrentLocationWithPermission()
                    } else {
                        // Any other case, such as neither permission needing a rationale, also
                        // opens the background permission screen.
                        RequestBackgroundPermissionActivity.startActivity(this)
                    }
                }
            } else if (!PermissionUtils.hasPermissions(this, PermissionUtils.GPS_PERMISSION)
            ) {
                // Below Q, both are requested again under 3001 only when both fine and coarse need a
                // rationale (the system still asks); otherwise the dedicated GPS screen opens.
                if (!shouldShowRequestPermissionRationale(Manifest.permission.ACCESS_FINE_LOCATION) || !shouldShowRequestPermissionRationale(
                        Manifest.permission.ACCESS_COARSE_LOCATION
                    )
                ) {
                    RequestGpsPermissionActivity.startActivity(this)
                } else {
                    ActivityCompat.requestPermissions(
                        this, arrayOf(
                            Manifest.permission.ACCESS_FINE_LOCATION,
                            Manifest.permission.ACCESS_COARSE_LOCATION
                        ), 3001
                    )
                }
            }
        }

    }

    /**
     * GpsUtils callback; the GPS status reported after turnGPSOn is not acted on.
     */
    override fun gpsStatus(isGPSEnable: Boolean) {
    }
}
