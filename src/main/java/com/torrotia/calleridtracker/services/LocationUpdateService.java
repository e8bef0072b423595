/*
 * Runs live location sharing as a location-type foreground service. onCreate goes foreground
 * first, then requests updates every 10 s (5 s at the fastest); each fix is stored, announced with
 * the location-updated event and handed to sendLocation, which pushes it on its own thread and
 * records lastShared for the friends it reached. The pause flag from LocationPreferenceManager is
 * checked on every batch, and islocationUpdateServiceRunning is true from a successful foreground
 * start until onDestroy.
 */
package com.torrotia.calleridtracker.services;

import android.Manifest;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ServiceInfo;
import android.location.Location;
import android.os.Build;
import android.os.IBinder;
import android.os.Looper;
import android.util.Log;

import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.maps.model.LatLng;
import com.google.gson.Gson;
import com.torrotia.calleridtracker.R;
import com.torrotia.calleridtracker.models.Users;
import com.torrotia.calleridtracker.prefrences.AppPreferences;
import com.torrotia.calleridtracker.screens.ShareAndViewLocation;
import com.torrotia.calleridtracker.utils.DataCaching;
import com.torrotia.calleridtracker.utils.LocationPreferenceManager;
import com.torrotia.calleridtracker.utils.NotificationUtility;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Live location sharing above API 28: a foreground service that saves each fix and sends it to
 * every shareType 2 friend, as ShareLocationService does on API 28 and below.
 */
public class LocationUpdateService extends Service {

    public static final String TAG = "LocationUpdateService";
    private static final String CHANNEL_ID = "LocationUpdateService";
    private static final int NOTIFICATION_ID = 102;
    /**
     * Set from onCreate and onDestroy on the main thread; stays false when onCreate gave up for
     * lack of permission.
     */
    public static boolean islocationUpdateServiceRunning = false;

    private FusedLocationProviderClient mFusedLocationClient;
    private LocationPreferenceManager mLocationPreferenceManager;
    private final LocationCallback mLocationCallback = new LocationCallback() {
        @Override
        public void onLocationResult(LocationResult locationResult) {
            // While sharing is paused whole batches are dropped: nothing is stored, posted or
            // sent.
            if (mLocationPreferenceManager.isLocationPaused()) {
                return;
            }
            for (Location location : locationResult.getLocations()) {
                AppPreferences.saveLocation(LocationUpdateService.this, new LatLng(location.getLatitude(), location.getLongitude()));
                EventBus.getDefault().post("location-updated");
                // Each fix in a batch starts its own sending thread.
                sendLocation(location);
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
        mLocationPreferenceManager = new LocationPreferenceManager(this);
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                // From API 29 the location type is passed so the service may use location while in
                // the foreground.
                startForeground(NOTIFICATION_ID, buildNotification(), ServiceInfo.FOREGROUND_SERVICE_TYPE_LOCATION);
            } else {
                startForeground(NOTIFICATION_ID, buildNotification());
            }
        } catch (SecurityException e) {
            // API 34+ refuses a location foreground service without the location permission.
            Log.d(TAG, "no location permission", e);
            // Stopping here leaves the client null and the running flag false, which onDestroy
            // handles.
            stopSelf();
            return;
        }
        islocationUpdateServiceRunning = true;
        mFusedLocationClient = LocationServices.getFusedLocationProviderClient(this);
        // Without fine location the service still stays in the foreground but gets no fixes.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            LocationRequest request = new LocationRequest();
            request.setInterval(10000);
            request.setFastestInterval(5000);
            request.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
            mFusedLocationClient.requestLocationUpdates(request, mLocationCallback, Looper.getMainLooper());
        }
    }

    private Notification buildNotification() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            // Creating an existing channel again leaves it unchanged, so this can run on every
            // start.
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "Live Location Sharing", NotificationManager.IMPORTANCE_DEFAULT));
        }
        Intent intent = new Intent(this, ShareAndViewLocation.class);
        // A tap brings an open ShareAndViewLocation back to the top instead of stacking a second
        // copy.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        // An explicit mutability flag is required for pending intents from API 31.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_IMMUTABLE);
        return new NotificationCompat.Builder(this, CHANNEL_ID)
                .setContentIntent(pendingIntent)
                .setContentText("Live Location Sharing")
                .setSmallIcon(R.mipmap.app_icon)
                .setOngoing(true)
                .build();
    }

    /**
     * Sends one fix to every shareType 2 friend on a worker thread and, once it is delivered,
     * stamps their lastShared.
     */
    private void sendLocation(Location location) {
        new Thread(() -> {
            // Friends are read from the cache on this worker thread for every fix; with none
            // cached nothing is sent.
            List<Users> users = DataCaching.getUsers(LocationUpdateService.this);
            if (users == null) {
                return;
            }
            List<String> tokens = new ArrayList<>();
            for (Users user : users) {
                if (user.shareType == Users.TYPE_SHARING_WITH_FRIENDS) {
                    tokens.add(user.token);
                    // lastShared is stamped in memory before sending but written back only after a
                    // successful send, so a failed send leaves the cached times as they were.
                    user.setLastShared(System.currentTimeMillis());
                }
            }
            // With no friend at shareType 2 no request is made and the cache is not rewritten.
            if (tokens.isEmpty()) {
                return;
            }
            try {
                NotificationUtility.sendLocationUpdate(location, tokens, LocationUpdateService.this);
            } catch (JSONException | IOException e) {
                Log.d(TAG, "send failed", e);
                return;
            }
            // The whole list is written back under the users key as JSON, including friends that
            // were not sent to.
            DataCaching.saveData(LocationUpdateService.this, "users", new Gson().toJson(users));
        }).start();
    }

    @Override
    public void onDestroy() {
        if (mFusedLocationClient != null) {
            // Null when onCreate stopped before getting the client.
            mFusedLocationClient.removeLocationUpdates(mLocationCallback);
        }
        islocationUpdateServiceRunning = false;
        super.onDestroy();
    }
}
