package com.zaltano.driver.utils

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.content.ContextCompat

/**
 * The permission sets the request screens ask for. The storage set follows the Android level:
 * READ_MEDIA_IMAGES from 13 (T), READ_EXTERNAL_STORAGE alone from 11 (R), both storage
 * permissions below that.
 */
object PermissionUtils {

    // Indexes 0 and 1 are read for the rationale checks.
    val GPS_PERMISSION = arrayOf(
        Manifest.permission.ACCESS_FINE_LOCATION,
        Manifest.permission.ACCESS_COARSE_LOCATION
    )

    // Only asked for on Q and later.
    val BACKGROUND_PERMISSION = arrayOf(Manifest.permission.ACCESS_BACKGROUND_LOCATION)

    val DOWNLOAD_PERMISSIONS: Array<String> = when {
        Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU -> arrayOf(Manifest.permission.READ_MEDIA_IMAGES)
        Build.VERSION.SDK_INT >= Build.VERSION_CODES.R -> arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE)
        else -> arrayOf(
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
        )
    }

    // Only checked on Q and later, where it exists.
    val MEDIA_LOCATION_PERMISSIONS = arrayOf(Manifest.permission.ACCESS_MEDIA_LOCATION)

    /**
     * True only when every permission in the array is granted.
     */
    fun hasPermissions(context: Context, permissions: Array<String>): Boolean {
        return permissions.all {
            ContextCompat.checkSelfPermission(context, it) == PackageManager.PERMISSION_GRANTED
        }
    }

    /**
     * True when the device runs a later version than the one given.
     */
    fun canMakeSmores(version: Int): Boolean {
        return Build.VERSION.SDK_INT > version
    }
}
