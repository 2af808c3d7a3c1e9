package com.google.android.gms.location;

/** Stand-in for play-services-location's LocationCallback. */
public abstract class LocationCallback {

    public void onLocationResult(LocationResult result) {
    }
}
