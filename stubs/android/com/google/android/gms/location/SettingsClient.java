package com.google.android.gms.location;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.provider.Settings;

import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

/**
 * Stand-in for play-services-location's SettingsClient, on the platform's LocationManager: high
 * accuracy needs both the GPS and the network provider, as the device's high-accuracy mode does;
 * other requests GPS or network. Otherwise the task fails with a
 * ResolvableApiException whose resolution opens the system's location settings.
 */
public final class SettingsClient {

    private final Context context;
    private final LocationManager locationManager;

    SettingsClient(Context context) {
        this.context = context;
        locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }

    public Task<LocationSettingsResponse> checkLocationSettings(LocationSettingsRequest request) {
        boolean gps = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        boolean network = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        for (LocationRequest locationRequest : request.getRequests()) {
            boolean allowed = locationRequest.getPriority() == LocationRequest.PRIORITY_HIGH_ACCURACY ? gps && network : gps || network;
            if (!allowed) {
                PendingIntent settings = PendingIntent.getActivity(context, 0,
                        new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS), PendingIntent.FLAG_IMMUTABLE);
                return Tasks.forException(new ResolvableApiException(
                        new Status(CommonStatusCodes.RESOLUTION_REQUIRED, "Location settings are not satisfied", settings)));
            }
        }
        return Tasks.forResult(new LocationSettingsResponse());
    }
}
