/*
 * Checks that high-accuracy location can be used and reports the answer through onGpsListener,
 * possibly later and asynchronously.
 */
package com.torrotia.calleridtracker.utils;

import android.app.Activity;
import android.content.Context;
import android.content.IntentSender;
import android.location.LocationManager;
import android.util.Log;

import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;

/**
 * Asks the location settings to have GPS on. When the user must switch it on, the system dialog
 * is shown on the activity, whose onActivityResult gets GPS_REQUEST.
 */
public class GpsUtils {
    public static final int GPS_REQUEST = 10009;
    private final Context context;

    public GpsUtils(Context context) {
        this.context = context;
    }

    public void turnGPSOn(onGpsListener listener) {
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        // When the GPS provider is already on, the answer is true at once and no settings check is
        // made; a missing LocationManager falls through to the check.
        if (locationManager != null && locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            if (listener != null) listener.gpsStatus(true);
            return;
        }
        LocationRequest request = new LocationRequest();
        request.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        LocationSettingsRequest settingsRequest = new LocationSettingsRequest.Builder().addLocationRequest(request).build();
        LocationServices.getSettingsClient(context).checkLocationSettings(settingsRequest)
                .addOnSuccessListener(response -> {
                    if (listener != null) listener.gpsStatus(true);
                })
                .addOnFailureListener(e -> {
                    // The fix-it dialog needs an Activity; from any other context, or for a
                    // problem the user cannot resolve, the answer is false.
                    if (e instanceof ResolvableApiException && context instanceof Activity) {
                        try {
                            ((ResolvableApiException) e).startResolutionForResult((Activity) context, GPS_REQUEST);
                            // Once the dialog is shown the listener is not called here; the user's
                            // choice comes back to the activity.
                            return;
                        } catch (IntentSender.SendIntentException ex) {
                            Log.d("GpsUtils", "cannot show the GPS dialog: " + ex);
                        }
                    }
                    // Also reached when the dialog could not be started.
                    if (listener != null) listener.gpsStatus(false);
                });
    }

    public interface onGpsListener {
        void gpsStatus(boolean isGPSEnable);
    }
}
