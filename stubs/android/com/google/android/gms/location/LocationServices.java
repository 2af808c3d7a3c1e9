/*
 * Each call returns a new, uncached client.
 */
package com.google.android.gms.location;

import android.content.Context;

/** Stand-in for play-services-location's LocationServices, on the platform's LocationManager. */
public final class LocationServices {

    private LocationServices() {
    }

    public static FusedLocationProviderClient getFusedLocationProviderClient(Context context) {
        return new FusedLocationProviderClient(context);
    }

    public static SettingsClient getSettingsClient(Context context) {
        return new SettingsClient(context);
    }
}
