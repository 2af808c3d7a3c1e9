package com.google.android.gms.location;

/** Stand-in for play-services-location's LocationSettingsResponse: the settings allow the requests. */
public final class LocationSettingsResponse {

    LocationSettingsResponse() {
    }
}
