/*
 * Lets the user choose a place by panning a map, then hands it back to the screen that opened it.
 * initializeComponents requests the map asynchronously and wires the confirm button. onMapReady
 * styles the map and registers a camera-idle listener that stores the map centre and its looked-up
 * address. It then calls getCurrentLocationWithPermission, and the result comes back to
 * onGettingLocationPermission, which moves the camera and reveals the confirm button. Confirming
 * returns place_name, lat and lng with RESULT_OK and closes the screen.
 */
package com.zaltano.driver.gps

import android.app.Activity
import android.content.Intent
import android.util.Log
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.Toolbar
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.MapStyleOptions
import com.zaltano.driver.R
import com.zaltano.driver.base.ParentLocationMapActivity
import com.zaltano.driver.base.ParentLocationMapActivity.OnGettingLocationPermission
import com.zaltano.driver.utils.CommonUtil

class PickLocationActivity : ParentLocationMapActivity(), OnMapReadyCallback, OnGettingLocationPermission {

    private lateinit var mMap : GoogleMap
    private var SelectedLatitude = 0.0
    private var SelectedLongitude = 0.0
    private var SelectedPlaceName = ""

    companion object{

        /**
         * The caller matches this request code in onActivityResult to recognise the picked place.
         */
        val PICK_LOCATION_RESULT = 258
        fun startActivity(act : AppCompatActivity) {
            act.startActivityForResult(
                    Intent(act, PickLocationActivity::class.java), PICK_LOCATION_RESULT
            )
        }
    }

    override fun getLayoutResource(): Int {
        return R.layout.pick_location_activity
    }

    /**
     * Gives this activity to the base class as the listener for permission results.
     */
    override fun getMListener(): OnGettingLocationPermission {
        return this
    }

    override fun getToolbar(): Toolbar {
        return findViewById(R.id.toolbarTransparent)
    }

    override fun isEnableBack(): Boolean {
        return true
    }

    override fun initializeComponents() {
        findViewById<AppCompatTextView>(R.id.tvTitle).text = getString(R.string.pick_location)
        CommonUtil.lockDisplayEver(this)
        run {
            (supportFragmentManager.findFragmentById(R.id.clientMapCycle) as SupportMapFragment).getMapAsync(this);
            setOnClicks()
        }
    }

    private fun setOnClicks() {
        findViewById<AppCompatButton>(R.id.btnConfirmLocation).setOnClickListener {
            // The name stays empty until the camera-idle listener has stored a lookup result, so
            // confirming before the map first settles shows a toast and nothing is returned.
            if (SelectedPlaceName.isNotEmpty()){
                val intent = Intent()
                intent.putExtra("place_name",SelectedPlaceName)
                intent.putExtra("lat",SelectedLatitude)
                intent.putExtra("lng",SelectedLongitude)
                setResult(Activity.RESULT_OK, intent)

                finish()
            }else{
                CommonUtil.makeFailToast(mContext,getString(R.string.no_location_picked))
            }

        }

    }

    override fun onMapReady(googleMap: GoogleMap) {

        mMap = googleMap
        mMap.setMapStyle(MapStyleOptions.loadRawResourceStyle(this, R.raw.silver))
        mMap.uiSettings.setAllGesturesEnabled(true)
        mMap.uiSettings.isScrollGesturesEnabled = true
        mMap.uiSettings.isZoomGesturesEnabled = true
        mMap.setOnMapClickListener {  }
        // Each time panning or zooming stops, the point under the map centre becomes the
        // selection, so the pick is the centre and not a tapped point.
        mMap.setOnCameraIdleListener {
            SelectedLatitude = mMap.getCameraPosition().target.latitude
            SelectedLongitude = mMap.getCameraPosition().target.longitude

            //Converting cam latlng to place
            val placename = CommonUtil.getCompleteAddressWithStreetNameArray(this, SelectedLatitude, SelectedLongitude)
            SelectedPlaceName = placename.fullPlaceName.toString()

        }

        getCurrentLocationWithPermission()
    }

    override fun onGettingLocationPermission(fetch: Boolean) {
        // This callback can fire before onMapReady assigns mMap, and touching the lateinit
        // property then would throw.
        if (this::mMap.isInitialized){
            Log.v("AnimateMape","1111111")
            if (fetch){

                Log.v("AnimateMape","Done")
                // Centres on the stored location at zoom 14, and the camera going idle afterwards
                // fills in the selection.
                mMap.animateCamera(CameraUpdateFactory.newLatLngZoom(mSharedPrefManager.location, 14F))

                // The confirm button is only made visible when fetch is true.
                findViewById<AppCompatButton>(R.id.btnConfirmLocation).visibility = View.VISIBLE

            }
        }

    }
}
