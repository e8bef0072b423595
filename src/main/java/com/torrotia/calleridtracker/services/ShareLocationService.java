/*
 * Runs a started service, foreground on request, that tracks the device with the fused location
 * provider and shares each fix. onCreate creates the notification channels and builds the location
 * request. It also triggers a single last-location lookup, then checks location settings before
 * registering an update callback. Each fix is written to AppPreferences, announced on the default
 * EventBus as "location-updated" and pushed on a background thread to the tokens of cached users
 * who share with friends. Intents carrying START_FOREGROUND_ACTION or STOP_FOREGROUND_ACTION show
 * or remove the foreground notification, and the nested receiver sends the stop intent. The
 * service also stops itself when no users are cached, or when the app is in the background without
 * background location permission.
 */
package com.torrotia.calleridtracker.services;

import android.Manifest;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.util.Log;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResponse;
import com.google.android.gms.location.SettingsClient;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.gson.Gson;
import com.torrotia.calleridtracker.R;
import com.torrotia.calleridtracker.models.Users;
import com.torrotia.calleridtracker.prefrences.AppPreferences;
import com.torrotia.calleridtracker.screens.ShareAndViewLocation;
import com.torrotia.calleridtracker.utils.DataCaching;
import com.torrotia.calleridtracker.utils.NotificationUtility;
import com.torrotia.calleridtracker.utils.Permissions;
import com.torrotia.calleridtracker.utils.Utils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;

public class ShareLocationService extends Service {

    /**
     * Created in initializeGps and used for the last-location read, for registering updates and
     * for removing them in onDestroy.
     */
    private FusedLocationProviderClient mFusedLocationClient;
    private final String NOTIFICATION_CHANNEL_ID_SERVICE = "LocationShareService";
    /**
     * The foreground notification is posted on this channel; the service channel is created
     * alongside it, but nothing here posts on that one.
     */
    private final String NOTIFICATION_CHANNEL_ID_INFO = "LocationChannel";
    /**
     * Subscribers learn of a new saved fix only through the string event "location-updated", so
     * they must read the coordinates back from AppPreferences.
     */
    private final EventBus mEventBus = EventBus.getDefault();
    public static final String TAG = "ShareLocationService";
    private Context mContext;
    private LocationRequest mLocationRequest;
    /**
     * Kept so onDestroy can unregister the same callback instance; it stays null until the
     * settings and permission checks pass, and then onDestroy skips removal.
     */
    private LocationCallback mLocationCallback;
    private static Location lastLocation;
    /**
     * These action strings are matched with equals in onStartCommand; any other action, or none,
     * leaves the service running unchanged.
     */
    public static final String START_FOREGROUND_ACTION = "Start Foreground";
    public static final String STOP_FOREGROUND_ACTION = "Stop Foreground";
    public ShareLocationService() {

    }

    @Override
    public IBinder onBind(Intent intent) {
        // Binding is not supported, so clients must use startService with one of the action
        // intents.
        throw new UnsupportedOperationException("Not yet implemented");
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // The application context is stored for preference writes and toasts made from callbacks
        // that arrive long after this call.
        mContext = getApplicationContext();
        // Channels must exist before onStartCommand posts the foreground notification on Android O
        // and later.
        initChannel();
        initializeGps();
        // Must run after initializeGps because it reads mLocationRequest, which
        // createLocationRequest fills only when Google Play services is available.
        startLocationUpdates();
    }

    private boolean isGooglePlayServiceAvailable() {
        // Only an exact SUCCESS counts; any other result, such as an update being required, is
        // treated as unavailable.
        return GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(this) == ConnectionResult.SUCCESS;
    }

    private void initializeGps() {
        mFusedLocationClient = LocationServices.getFusedLocationProviderClient(this);

        if (!isGooglePlayServiceAvailable()) {
            Log.d(TAG, "Google play service not available");
        } else {
            // Both steps run only when Play services answers SUCCESS; otherwise just the fused
            // client exists and no request is built.
            buildGoogleApiClient();
            createLocationRequest();
        }
    }


    protected synchronized void buildGoogleApiClient() {
        // The client is a local and is not kept; it is used only to trigger a single last-location
        // read once connected.
        GoogleApiClient mGoogleApiClient = new GoogleApiClient.Builder(this)
                .addConnectionCallbacks(new GoogleApiClient.ConnectionCallbacks() {
                    @Override
                    public void onConnected(Bundle connectionHint) {
                        // Without fine location permission the connection does nothing, so no
                        // initial fix is saved.
                        if (ActivityCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {

                            mFusedLocationClient.getLastLocation()
                                    .addOnSuccessListener(new OnSuccessListener<Location>() {
                                        @Override
                                        public void onSuccess(Location location) {
                                            // Got last known location. In some rare situations this can be null.
                                            if (location != null) {
                                                LatLng latLng = new LatLng(location.getLatitude(), location.getLongitude());
                                                // Saving before posting matters because subscribers
                                                // reacting to the event read the new value from
                                                // preferences.
                                                AppPreferences.saveLocation(mContext, new LatLng(location.getLatitude(), location.getLongitude()));
                                                mEventBus.post("location-updated");
                                                // Shows the raw coordinates; for example, a fix at
                                                // 12.5, 7.25 toasts "12.5 7.25".
                                                Toast.makeText(mContext, latLng.latitude+" "+latLng.longitude, Toast.LENGTH_LONG).show();
                                            }
                                        }
                                    });

                        }



                    }

                    @Override
                    public void onConnectionSuspended(int cause) {

                    }
                })
                .addApi(LocationServices.API)
                .build();
        mGoogleApiClient.connect();


    }



    protected void createLocationRequest() {
        mLocationRequest = new LocationRequest();
        // Intervals are in milliseconds and displacement in meters: fixes are wanted about every
        // 10 s and accepted as often as every 1 s when other requests produce them. They are
        // delivered only after the device has moved at least 200 m.
        mLocationRequest.setInterval(10000);
        mLocationRequest.setFastestInterval(1000);
        mLocationRequest.setSmallestDisplacement(200);
        mLocationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
    }


    public void initChannel() {
        // Notification channels exist only from API 26; on older versions the channel id given to
        // the builder is ignored.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            if(notificationManager != null) {
                notificationManager.createNotificationChannel(new NotificationChannel(NOTIFICATION_CHANNEL_ID_SERVICE, "App Service", NotificationManager.IMPORTANCE_DEFAULT));
                notificationManager.createNotificationChannel(new NotificationChannel(NOTIFICATION_CHANNEL_ID_INFO, "Download Info", NotificationManager.IMPORTANCE_DEFAULT));
            }
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        // START_STICKY can make the system restart the service with a null intent; these checks
        // let that restart pass without starting or stopping anything.
        if (intent != null && intent.getAction() != null && intent.getAction().equals(START_FOREGROUND_ACTION)) {
            Intent notificationIntent = new Intent(this, ShareAndViewLocation.class);
            // Marks the launch as coming from the notification; CLEAR_TOP with SINGLE_TOP reuses
            // an existing ShareAndViewLocation at the top of the task instead of stacking a new
            // copy.
            notificationIntent.putExtra("Notification", true);
            notificationIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);

//set PendingIntent according to android version
            PendingIntent pendingIntent;
            // From Android 12 a PendingIntent must declare its mutability, so FLAG_MUTABLE is
            // given there. Older versions use FLAG_UPDATE_CURRENT so the reused request code 0
            // carries the latest extras.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                pendingIntent = PendingIntent.getActivity(this, 0,
                        notificationIntent, PendingIntent.FLAG_MUTABLE);
            } else {
                pendingIntent = PendingIntent.getActivity(this, 0,
                        notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);
            }
            Notification notification =
                    new NotificationCompat.Builder(this, NOTIFICATION_CHANNEL_ID_INFO)
                            .setContentIntent(pendingIntent)
                            .setWhen(System.currentTimeMillis())
                            .setContentText("Live Location Sharing")
                            .setSmallIcon(R.mipmap.app_icon)
                            .build();
            // Promotes the service with notification id 101; a later STOP intent removes this
            // notification through stopForeground(true).
            startForeground(101, notification);
        } else if (intent != null && intent.getAction() != null && intent.getAction().equals(STOP_FOREGROUND_ACTION)) {
            stopForeground(true);
            stopSelf();
        }
        // Asks the system to recreate the service after it is killed, which reruns onCreate and so
        // restarts location updates.
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        // This runs both from the system and from direct calls in the location callback. The
        // direct calls stop the service through stopForeground and stopSelf. Either way no
        // further fixes are requested.
        if (mLocationCallback != null) {
            // Unregistering stops further callbacks from touching preferences or spawning send
            // threads after shutdown.
            mFusedLocationClient.removeLocationUpdates(mLocationCallback);
        }
        stopForeground(true);
        stopSelf();
        super.onDestroy();

    }

    private void startLocationUpdates() {

        LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder()
                .addLocationRequest(mLocationRequest);
        SettingsClient client = LocationServices.getSettingsClient(this);
        // The settings check completes asynchronously, and updates are registered only in its
        // listener, so no fixes arrive until it succeeds.
        Task<LocationSettingsResponse> task = client.checkLocationSettings(builder.build());
        task.addOnCompleteListener(new OnCompleteListener<LocationSettingsResponse>() {
            @Override
            public void onComplete(Task<LocationSettingsResponse> task) {
                try {
                    // Throws ApiException when the current device settings cannot satisfy the
                    // request; the catch below only logs, so no updates are registered in that
                    // case.
                    LocationSettingsResponse response = task.getResult(ApiException.class);
                    if (ContextCompat.checkSelfPermission(ShareLocationService.this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {

                        // The callback is stored in the field during registration; a null looper
                        // delivers results on the calling thread's looper, which is the main
                        // thread for this task listener.
                        mFusedLocationClient.requestLocationUpdates(mLocationRequest, mLocationCallback = new LocationCallback() {
                            @Override
                            public void onLocationResult(LocationResult locationResult) {
                                // A batched result may hold several fixes; each is saved and sent
                                // separately, so the last one in the list is what remains in
                                // preferences.
                                for (Location location : locationResult.getLocations()) {
                                    Log.d(TAG, location.getLatitude()+" "+location.getLongitude());
                                    AppPreferences.saveLocation(mContext, new LatLng(location.getLatitude(), location.getLongitude()));
                                    mEventBus.post("location-updated");
                                    sendLocation(location);
                                }
                                // Checked after the batch is handled, so the current fixes are
                                // still saved and sent before the service stops.
                                if(!Utils.isAppOnForeground(mContext) && !Permissions.hasBackgroundLocationPermission(mContext)){
                                    onDestroy();
                                }

                                try {
                                    // The cache read runs off the main thread; a missing or empty
                                    // user list leaves nobody to share with, so the service stops.
                                    new Thread(new Runnable() {
                                        @Override
                                        public void run() {
                                            List<Users> users = DataCaching.getUsers(ShareLocationService.this);
                                            if(users == null || users.size() == 0){
                                              onDestroy();
                                            }
                                        }
                                    }).start();
                                }catch (Exception e){
                                    e.printStackTrace();
                                }
                                Log.d(TAG, !Utils.isAppOnForeground(mContext)+"and"+!Permissions.hasBackgroundLocationPermission(mContext));
                            }
                        }, null);
                    }
                } catch (ApiException exception) {

                    if (exception.getMessage()!=null) {
                        Log.d("ApiException", exception.getMessage());
                        Log.d(TAG, !Utils.isAppOnForeground(mContext)+"and"+!Permissions.hasBackgroundLocationPermission(mContext));
                    }
                }
            }
        });
    }



    private void sendLocation(Location location) {
        try {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    // A null result means no cached user list, so nothing is sent or saved.
                    List<Users> users = DataCaching.getUsers(ShareLocationService.this);
                    if (users == null) {
                        return;
                    }
                    List<String> tokens = new ArrayList<>();
                    for (Users user : users) {
                        // For example, with three cached users of whom two have
                        // TYPE_SHARING_WITH_FRIENDS, two tokens are collected and only those two
                        // get a new lastShared time.
                        if (user.shareType == Users.TYPE_SHARING_WITH_FRIENDS) {
                            tokens.add(user.token);
                            user.setLastShared(System.currentTimeMillis());
                            // Writes the same object back at the position indexOf finds.
                            users.set(users.indexOf(user), user);
                        }
                    }
                    // A failed send returns before the user list is saved, so lastShared advances
                    // only for delivered fixes. An empty token list still reaches
                    // sendLocationUpdate.
                    try {
                            NotificationUtility.sendLocationUpdate(location, tokens, ShareLocationService.this); // to get live updates of location
                        } catch (JSONException | IOException e) {
                        Log.d(TAG, "send failed", e);
                        return;
                    }
                    // Overwrites the cached list under the "users" key so the new lastShared times
                    // persist.
                    DataCaching.saveData(ShareLocationService.this, "users", new Gson().toJson(users));
                }
            }).start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Handles the notification's stop button by routing a STOP_FOREGROUND_ACTION intent through
     * startService, so the stop runs in onStartCommand of the live instance rather than in the
     * receiver.
     */
    public static class NotificationStopButtonHandler extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {

            Intent stopIntent = new Intent(context, ShareLocationService.class);
            stopIntent.setAction(STOP_FOREGROUND_ACTION);
            context.startService(stopIntent);
        }
    }
}
