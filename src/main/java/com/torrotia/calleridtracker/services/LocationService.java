/*
 * Keeps the stored location fresh: on creation it saves the last known fix if there is one, then
 * takes high-accuracy updates on the main thread, and each fix goes through save(), which stores
 * it and posts the event. Without fine-location permission it stops itself at once and onDestroy
 * has nothing to remove.
 */
package com.torrotia.calleridtracker.services;

import android.Manifest;
import android.app.Service;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.os.IBinder;
import android.os.Looper;

import androidx.core.content.ContextCompat;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.maps.model.LatLng;
import com.torrotia.calleridtracker.prefrences.AppPreferences;

import org.greenrobot.eventbus.EventBus;

/**
 * Keeps the saved location (AppPreferences) current while the app runs and posts
 * "location-updated" for the screens that read it. A plain started service: the system ends it
 * once the app has left the foreground.
 */
public class LocationService extends Service {

    private FusedLocationProviderClient mFusedLocationClient;
    private final LocationCallback mLocationCallback = new LocationCallback() {
        @Override
        public void onLocationResult(LocationResult locationResult) {
            // A batch can hold several fixes; each is saved in order, so the newest ends up stored
            // and one event is posted per fix.
            for (Location location : locationResult.getLocations()) {
                save(location);
            }
        }
    };

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Checked before any location call, so the client stays null when the permission is
        // missing; onDestroy relies on that.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            stopSelf();
            return;
        }
        mFusedLocationClient = LocationServices.getFusedLocationProviderClient(this);
        // Gives a cached fix right away instead of waiting for the first update; it can be null on
        // a device with no recent fix.
        mFusedLocationClient.getLastLocation().addOnSuccessListener(location -> {
            if (location != null) {
                save(location);
            }
        });
        LocationRequest request = new LocationRequest();
        // Updates are asked for every 10 s but accepted as often as every 5 s.
        request.setInterval(10000);
        request.setFastestInterval(5000);
        request.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        mFusedLocationClient.requestLocationUpdates(request, mLocationCallback, Looper.getMainLooper());
    }

    private void save(Location location) {
        AppPreferences.saveLocation(this, new LatLng(location.getLatitude(), location.getLongitude()));
        EventBus.getDefault().post("location-updated");
    }

    @Override
    public void onDestroy() {
        if (mFusedLocationClient != null) {
            mFusedLocationClient.removeLocationUpdates(mLocationCallback);
        }
        super.onDestroy();
    }
}
