package com.zaltano.driver.utils

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.graphics.Bitmap
import android.graphics.Canvas
import android.location.Address
import android.location.Geocoder
import android.net.Uri
import android.provider.Settings
import android.util.Log
import androidx.annotation.DrawableRes
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.zaltano.driver.R
import com.zaltano.driver.models.locations.SelectedLocationData
import java.util.Locale

object CommonUtil {

    /**
     * Tells the user why a request failed, by the kind of failure: the server's message (or one
     * chosen by its code) for an API error, a connection text for a network error, a generic text
     * for anything else.
     */
    fun handleAllKindOfExceptions(
        context: Context,
        unknownError: Throwable? = null,
        networkError: Throwable? = null,
        message: String? = null,
        code: Int? = null
    ) {
        val text = when {
            !message.isNullOrBlank() -> message
            networkError != null -> context.getString(R.string.no_internet_connection)
            code == 401 -> context.getString(R.string.please_login_again)
            code == 404 -> context.getString(R.string.not_found)
            code != null && code >= 500 -> context.getString(R.string.server_error)
            else -> context.getString(R.string.something_went_wrong)
        }
        if (unknownError != null) Log.e("CommonUtil", ">>> ${unknownError.message}", unknownError)
        makeFailToast(context, text)
    }

    fun makeSuccessToast(context: Context, message: String) {
        Toaster(context).makeSuccessToast(message)
    }

    fun makeFailToast(context: Context, message: String) {
        Toaster(context).makeErrorToast(message)
    }

    /**
     * Applies the language code ("ar", "en") to the context's resources; called before
     * setContentView so the layout inflates in it.
     */
    fun changeLanguage(context: Context, language: String) {
        val locale = Locale(language)
        Locale.setDefault(locale)
        val configuration = context.resources.configuration
        configuration.setLocale(locale)
        configuration.setLayoutDirection(locale)
        context.resources.updateConfiguration(configuration, context.resources.displayMetrics)
    }

    /**
     * Opens this app's page in the system settings, where location can be granted.
     */
    fun getLocationSetting(activity: Activity) {
        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
        intent.data = Uri.fromParts("package", activity.packageName, null)
        activity.startActivity(intent)
    }

    /**
     * Keeps the screen in portrait for the activity's whole life.
     */
    fun lockDisplayEver(activity: Activity) {
        activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
    }

    /**
     * Reverse-geocodes one coordinate and keeps only the first result. A null result returns
     * SelectedLocationData(0.0, 0.0, "", ""). So does any thrown exception, including the index
     * error from an empty list.
     */
    fun getCompleteAddressWithStreetNameArray(
        mContext: Context,
        LATITUDE: Double,
        LONGITUDE: Double
    ): SelectedLocationData {
        var returnLocationData =
            SelectedLocationData(0.0, 0.0, "", "")
        //Set Address
        try {
            val geocoder: Geocoder
            val addresses: List<Address>?
            geocoder = Geocoder(mContext, Locale.getDefault())
            addresses = geocoder.getFromLocation(LATITUDE, LONGITUDE, 1)
            if (addresses != null) {
                val fetchedAddress: Address = addresses[0]
                val strAddress = StringBuilder()
                // Each address line is followed by "\n". For example, lines "A St, Town" and
                // "Country" give "A St, Town\nCountry\n" and the short name "A St". With no comma
                // the short name is the whole text. With no lines the index is -1 and both names
                // stay empty.
                for (i in 0..fetchedAddress.maxAddressLineIndex) {
                    strAddress.append(fetchedAddress.getAddressLine(i)).append("\n")
                }


                returnLocationData = SelectedLocationData(
                    LATITUDE,
                    LONGITUDE,
                    strAddress.toString().substringBefore(","),
                    strAddress.toString()
                )
            }
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }

        return returnLocationData
    }

    /**
     * Opens the dialer on the number; the user places the call.
     */
    fun call(activity: AppCompatActivity, phone: String) {
        activity.startActivity(Intent(Intent.ACTION_DIAL, Uri.parse("tel:$phone")))
    }

    fun openWhatsAppConversationUsingUri(activity: AppCompatActivity, phone: String) {
        activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://api.whatsapp.com/send?phone=$phone")))
    }

    /**
     * Starts Google Maps turn-by-turn navigation to lat,lng.
     */
    fun openNavigationOnGoogleMap(activity: Activity, lat: String, lng: String) {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse("google.navigation:q=$lat,$lng"))
        intent.setPackage("com.google.android.apps.maps")
        activity.startActivity(intent)
    }

    /**
     * Draws the drawable into a bitmap of its own size, for a map marker icon.
     */
    fun bitmapDescriptorFromVector(context: Context, @DrawableRes resId: Int): BitmapDescriptor {
        val drawable = ContextCompat.getDrawable(context, resId)!!
        val width = drawable.intrinsicWidth.coerceAtLeast(1)
        val height = drawable.intrinsicHeight.coerceAtLeast(1)
        drawable.setBounds(0, 0, width, height)
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        drawable.draw(Canvas(bitmap))
        return BitmapDescriptorFactory.fromBitmap(bitmap)
    }
}
