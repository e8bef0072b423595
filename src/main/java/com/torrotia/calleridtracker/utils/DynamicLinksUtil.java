/*
 * Handles incoming Firebase Dynamic Links that carry a location-sharing request, along with the
 * consent dialog that answers it. readDynamicLinks resolves the link on a worker thread and then,
 * on the UI thread, opens the permission screen, sign-up or the consent dialog. The choice depends
 * on whether a mobile number is saved and location permission is granted. Accepting stores the
 * requester in the cached users list, notifies them over FCM, pushes the stored location to friend
 * entries and starts a location service; declining sends a rejection notice. The last link is kept
 * in static state so that a later call with no pending link can replay it.
 */
package com.torrotia.calleridtracker.utils;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Build;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.google.firebase.dynamiclinks.FirebaseDynamicLinks;
import com.google.gson.Gson;
import com.torrotia.calleridtracker.R;
import com.torrotia.calleridtracker.models.Users;
import com.torrotia.calleridtracker.prefrences.AppPreferences;
import com.torrotia.calleridtracker.screens.MainActivity;
import com.torrotia.calleridtracker.screens.SignUpScreen;
import com.torrotia.calleridtracker.services.LocationUpdateService;
import com.torrotia.calleridtracker.services.ShareLocationService;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class DynamicLinksUtil {
    public static final String TAG = "DynamicLinkUtil";
    /**
     * Last link received; showConfirmation clears it once the link has been parsed, and
     * readDynamicLinks replays it while it is still set.
     */
    static Uri deepLink;
    private static FirebaseDynamicLinks firebaseDynamicLinks;
    /**
     * Set when a pending link arrives and cleared when a later empty result replays it, so each
     * arrival is replayed at most once.
     */
    private static Boolean dataoncefetched = false;

    public static void readDynamicLinks(Activity activity) {
        // The Firebase instance is fetched on first use and reused by later calls.
        if (firebaseDynamicLinks == null)
            firebaseDynamicLinks = FirebaseDynamicLinks.getInstance();

        // Listeners registered with the activity are removed when it stops, so these callbacks do
        // not run after that.
        firebaseDynamicLinks.getDynamicLink(activity.getIntent())
                .addOnSuccessListener(activity, pendingDynamicLinkData -> {
                    // The saved mobile number is read from a file on this worker thread. Every
                    // navigation step is posted back with runOnUiThread because activities must be
                    // started and dialogs shown on the main thread.
                    new Thread(new Runnable() {

                        @Override
                        public void run() {
                            if (pendingDynamicLinkData != null) {
                                dataoncefetched = true;
                                deepLink = pendingDynamicLinkData.getLink();
                                if (deepLink != null) {
                                    String dynamicLink = deepLink.toString();
                                    AppClass.dynamicLink = dynamicLink;
                                    String mobile = DataCaching.getMobile(activity);
                                    // A saved mobile number sends the request to the consent
                                    // dialog; without one, the link is passed to SignUpScreen as
                                    // the "dynamicLink" extra.
                                    if (mobile != null && !mobile.isEmpty()) {
                                        if (dynamicLink != null) {
                                            activity.runOnUiThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    // On Android 10 (Q) and later, background location
                                                    // is checked first and foreground location second.
                                                    // If either is missing, the permission screen opens,
                                                    // and the link stays stored so a later call can
                                                    // replay it.
                                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && !Permissions.hasBackgroundLocationPermission(activity)) {
                                                        ActivityStackManager.getInstance(activity).gotoPermissionActivity();
                                                    } else if (!Permissions.hasLocationPermissions(activity)) {
                                                        ActivityStackManager.getInstance(activity).gotoPermissionActivity();
                                                    } else {
                                                        showConfirmation(activity, dynamicLink);

                                                    }
                                                }
                                            });


                                        }
                                    } else {
                                        // Same permission order as above, applied before sign-up,
                                        // so sign-up starts only once location access is granted.
                                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && !Permissions.hasBackgroundLocationPermission(activity)) {
                                            activity.runOnUiThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    ActivityStackManager.getInstance(activity).gotoPermissionActivity();
                                                }
                                            });
                                        } else if (!Permissions.hasLocationPermissions(activity)) {
                                            activity.runOnUiThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    ActivityStackManager.getInstance(activity).gotoPermissionActivity();
                                                }
                                            });
                                        } else {
                                            activity.runOnUiThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    Intent intent = new Intent(activity, SignUpScreen.class);
                                                    intent.putExtra("dynamicLink", dynamicLink);
                                                    activity.startActivity(intent);
                                                }
                                            });
                                        }
                                    }
                                }
                                Log.w(TAG, "getDynamicLink:onNotnull");
                            } else {
                                // With no pending link, an analytics event is logged and a link
                                // kept from an earlier call, if there is one, is processed now.
                                FirebaseEventManager firebaseEventManagers = FirebaseEventManager.Companion.getInstance(activity);
                                firebaseEventManagers.logSimpleEvent("splash_screen", "splash_screen_opened", "splash_screen_opened_from_link");
                                Log.w(TAG, "getDynamicLink:onnull");

                                // Replays the stored link through the same branches as above. The
                                // flag is reset first, so a further empty result will not replay
                                // it again unless a new link arrives.
                                if (dataoncefetched) {
                                    if (deepLink != null) {
                                        dataoncefetched = false;
                                        String dynamicLink = deepLink.toString();
                                        AppClass.dynamicLink = dynamicLink;

                                        String mobile = DataCaching.getMobile(activity);
                                        if (mobile != null && !mobile.isEmpty()) {
                                            if (dynamicLink != null) {
                                                activity.runOnUiThread(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && !Permissions.hasBackgroundLocationPermission(activity)) {
                                                            ActivityStackManager.getInstance(activity).gotoPermissionActivity();
                                                        } else if (!Permissions.hasLocationPermissions(activity)) {
                                                            ActivityStackManager.getInstance(activity).gotoPermissionActivity();
                                                        } else {
                                                            showConfirmation(activity, dynamicLink);

                                                        }
                                                    }
                                                });


                                            }
                                        } else {
                                            if ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) && !Permissions.hasBackgroundLocationPermission(activity)) {
                                                activity.runOnUiThread(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        ActivityStackManager.getInstance(activity).gotoPermissionActivity();
                                                    }
                                                });
                                            } else if (!Permissions.hasLocationPermissions(activity)) {
                                                activity.runOnUiThread(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        ActivityStackManager.getInstance(activity).gotoPermissionActivity();
                                                    }
                                                });
                                            } else {
                                                activity.runOnUiThread(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        Intent intent = new Intent(activity, SignUpScreen.class);
                                                        intent.putExtra("dynamicLink", dynamicLink);
                                                        activity.startActivity(intent);
                                                    }
                                                });
                                            }
                                        }
                                    }

                                }
                            }
                        }
                    }).start();
                })
                .addOnFailureListener(activity, e -> {
                    // Failures are only logged and no navigation happens.
                    Log.w(TAG, "getDynamicLink:onFailure", e);
                });
    }

    /**
     * Pulls the requester's FCM token and phone number out of the link and asks the user whether
     * to share their location with that number.
     */
    public static void showConfirmation(Activity activity, String dynamicLink) {
        FirebaseEventManager firebaseEventManager = FirebaseEventManager.Companion.getInstance(activity);
        firebaseEventManager.logSimpleEvent("confirmation_dialog", "confirmation_dialog_opened", "confirmation_dialog_opened");

        try {
            // Decoding turns escapes such as %26 back into '&' so the markers below can be found;
            // if decoding throws, the raw string is used as it is.
            dynamicLink = URLDecoder.decode(dynamicLink, "UTF-8");
        } catch (UnsupportedEncodingException | IllegalArgumentException e) {
            e.printStackTrace();
        }

        Log.d(TAG, "showConfirmation: " + dynamicLink);
        int tokenIndex = dynamicLink.indexOf("token=");
        int msisdnIndex = dynamicLink.indexOf("&msisdn=");
        // Needs "token=" and a later "&msisdn=". A missing msisdn gives -1, which is below
        // tokenIndex + 6, so such a link is rejected and the stored link is dropped.
        if (tokenIndex == -1 || msisdnIndex < tokenIndex + 6) {
            Log.w(TAG, "showConfirmation: link without token and msisdn");
            deepLink = null;
            return;
        }
        // Example: for "token=ab&msisdn=12", tokenIndex is 0 and msisdnIndex is 8, so the token is
        // characters 6 to 8, "ab". The number starts at 8 + 8 = 16, giving "12". The offsets 6 and
        // 8 are the marker lengths, and everything after the msisdn marker is taken, trimmed.
        String token = dynamicLink.substring(tokenIndex + 6, msisdnIndex);
        Log.d(TAG, "showConfirmation: " + token);

        String msisdn = dynamicLink.substring(msisdnIndex + 8).trim();
        Log.d(TAG, "showConfirmation: " + msisdn);
        // Cleared before the dialog is shown so readDynamicLinks will not replay the same link.
        deepLink = null;
        Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.custom_dialog_share_location_layout);

        if (dialog.getWindow() != null)
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        // Not cancelable, so the dialog closes only through the handlers of its two buttons.
        dialog.setCancelable(false);


        TextView cellNumberTextView = dialog.findViewById(R.id.cell_phone_number);
        Button yesButton = dialog.findViewById(R.id.button_yes);
        Button noButton = dialog.findViewById(R.id.button_no);


        cellNumberTextView.setText(msisdn);

        yesButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Runs off the main thread because it reads and writes the cached files and posts
                // to FCM; UI changes are posted back at the end.
                new Thread(() -> {
                    // The new entry has lastShared 0 and both coordinates at 0.0; sendLocation
                    // below stamps lastShared.
                    Double d = 0.0;
                    Users users = new Users(msisdn, 0L, token, Users.TYPE_SHARING_WITH_FRIENDS, Users.CONTENT_TYPE_CONTENT, d, d);

                    List<Users> usersList = DataCaching.getUsers(activity);
                    if (usersList == null) {
                        usersList = new ArrayList<>();
                    }

                    // The first earlier entry with the same number and the sharing-with-friends
                    // type is removed, while entries with that number but another type stay. The
                    // new entry always goes to the end of the list.
                    int mIndex = -1;
                    for (Users existingUser : usersList) {
                        if (existingUser.mobileNumber.equals(users.mobileNumber)) {
                            if (existingUser.shareType == Users.TYPE_SHARING_WITH_FRIENDS) {
                                mIndex = usersList.indexOf(existingUser);
                                break;
                            }
                        }
                    }

                    if (mIndex != -1) {
                        usersList.remove(mIndex);
                    }
                    usersList.add(users);

                    String usersJson = new Gson().toJson(usersList);

                    // Saved before sendLocation, which reads the list again, so the new requester
                    // is included in the location update.
                    DataCaching.saveData(activity, "users", usersJson);

                    sendApprovedNotification(token, activity);
                    sendLocation(activity);


                    LocationManager locationManager = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);

                    // Services start only when location permission is granted and GPS is on;
                    // otherwise the list update and notifications still happen, but no service
                    // starts.
                    if (Permissions.hasLocationPermissions(activity) && (locationManager != null) && locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {


                        // Above Android 9 (P), LocationUpdateService is used; on 9 and below,
                        // ShareLocationService is started with its foreground start action. Either
                        // one is started only if it is not already running.
                        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
                            if (!Utils.isLocShareServiceRunning(activity, LocationUpdateService.class)) {
                                Intent serviceIntent = new Intent(activity, LocationUpdateService.class);
                                // On Android 13 (TIRAMISU) and later, the service starts only if
                                // notification permission is granted. Without it, the permission
                                // is requested and the service is not started on this pass.
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                                    // Check if post notifications permission is granted.
                                    if (ContextCompat.checkSelfPermission(activity, Manifest.permission.POST_NOTIFICATIONS) == PackageManager.PERMISSION_GRANTED) {
                                        activity.runOnUiThread(() -> {

                                            // Start the location updates in the foreground service.
                                            activity.startService(serviceIntent);
                                            ActivityStackManager.getInstance(activity).shareAndViewLocation(activity);
                                        });
                                    } else {
                                        // Call the function to ask for notification permission.
                                        activity.runOnUiThread(() -> {
                                            MainActivity.askNotificationPermission();
                                        });
                                    }

                                } else {
                                    activity.runOnUiThread(() -> {
                                        activity.startService(serviceIntent);
                                        ActivityStackManager.getInstance(activity).shareAndViewLocation(activity);
                                    });
                                }
                            }
                        } else {
                            if (!Utils.isLocShareServiceRunning(activity, ShareLocationService.class)) {

                                Intent actionIntent = new Intent(activity, ShareLocationService.class);
                                actionIntent.setAction(ShareLocationService.START_FOREGROUND_ACTION);
                                activity.runOnUiThread(() -> {
                                    activity.startService(actionIntent);
                                    ActivityStackManager.getInstance(activity).shareAndViewLocation(activity);
                                });
                            }
                        }
                    }
                    // Finishes the host activity unless it is MainActivity, then closes the dialog
                    // and logs the yes choice.
                    activity.runOnUiThread(() -> {

                        if (!activity.getClass().getName().equals(MainActivity.class.getName())) {
                            activity.finish();
                        }
                        dialog.dismiss();
                        firebaseEventManager.logSimpleEvent("confirmation_dialog", "confirmation_dialog_yes", "confirmation_dialog_yes_clicked");
                    });
                }).start();
            }
        });

        noButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Builds {"data":{"body":{...}},"to":token} with this user's saved number and
                // posts it to FCM off the main thread.
                new Thread(() -> {

                    try {
                        JSONObject to = new JSONObject();

                        JSONObject notification = new JSONObject();
                        String mobile = DataCaching.getMobile(activity);
                        notification.put("mobile_number", mobile);
                        notification.put("title", "Request rejected.");
                        notification.put("content", mobile + " doesn't want to share their location with you.");

                        JSONObject message = new JSONObject();
                        message.put("body", notification);
                        to.put("data", message);
                        to.put("to", token);
                        NotificationUtility.postToFCM(activity, to.toString());
                        firebaseEventManager.logSimpleEvent("confirmation_dialog", "confirmation_dialog_no", "confirmation_dialog_no_clicked");
                        // The UI steps run only after the post succeeds; if anything above throws,
                        // the exception is printed and the dialog stays open.
                        activity.runOnUiThread(() -> {
                            dialog.dismiss();
                            activity.finish();
                            ActivityStackManager.getInstance(activity).shareAndViewLocation(activity);
                        });
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }).start();

            }
        });

        dialog.show();
    }

    /**
     * Sends the "request approved" notification to the given token.
     */
    private static void sendApprovedNotification(String token, Activity activity) {
        // Same payload shape as the rejection message: the requester's token goes in "to", and the
        // body holds this user's own saved number, a title and a text.
        try {

            JSONArray arr = new JSONArray();
            arr.put(token);
            JSONObject to = new JSONObject();
            JSONObject notification = new JSONObject();
            String mobile = DataCaching.getMobile(activity);
            notification.put("mobile_number", mobile);
            notification.put("title", "Request Approved");
            notification.put("content", mobile + " Approved your request to share their location.");
            JSONObject message = new JSONObject();
            message.put("body", notification);
            to.put("data", message);
            to.put("to", token);
            NotificationUtility.postToFCM(activity, to.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends the coordinates stored in AppPreferences, not a fresh fix, to every
     * sharing-with-friends entry, and stamps each one's lastShared with the current time.
     */
    private static void sendLocation(Activity activity) {
        try {
            Location location = new Location("");
            location.setLatitude(AppPreferences.getLatitude(activity));
            location.setLongitude(AppPreferences.getLongitude(activity));

            List<Users> usersList = DataCaching.getUsers(activity);

            List<String> tokens = new ArrayList<>();
            for (Users users : usersList) {
                if (users.shareType == Users.TYPE_SHARING_WITH_FRIENDS) {
                    tokens.add(users.token);
                    users.setLastShared(System.currentTimeMillis());
                    usersList.set(usersList.indexOf(users), users);
                }
            }

            // The stamped list is saved after sending so lastShared persists. An exception
            // anywhere, such as a null list in the loop, skips the send and the save.
            NotificationUtility.sendLocationUpdate(location, tokens, activity);

            String usersJson = new Gson().toJson(usersList);

            DataCaching.saveData(activity, "users", usersJson);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
