/*
 * Wraps the permission checks and requests that the screens use: contacts, foreground location and
 * background location. Each check goes through granted, which compares
 * ContextCompat.checkSelfPermission against PERMISSION_GRANTED, and the background check builds on
 * the foreground one.
 */
package com.torrotia.calleridtracker.utils;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.Arrays;
import java.util.List;

public class Permissions {

    public static boolean hasContactsPermissions(Context context) {
        return granted(context, Manifest.permission.READ_CONTACTS);
    }

    /**
     * Only starts the system request. The answer reaches the activity's onRequestPermissionsResult
     * with the same requestCode.
     */
    public static void getContactsPermissions(Activity activity, int requestCode) {
        ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.READ_CONTACTS}, requestCode);
    }

    /**
     * Foreground location permissions. Background location is asked for on its own (Android 11+
     * ignores a request that mixes it with these).
     */
    public static List<String> getLocationPermissions() {
        return Arrays.asList(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    /**
     * Needs both fine and coarse, so if either is denied (for example when only coarse is granted)
     * the result is false.
     */
    public static boolean hasLocationPermissions(Context context) {
        for (String permission : getLocationPermissions()) {
            if (!granted(context, permission)) return false;
        }
        return true;
    }

    /** Below Android 10 the foreground grant also covers the background. */
    public static boolean hasBackgroundLocationPermission(Context context) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) return hasLocationPermissions(context);
        // From API 29 (Q) the separate background grant is needed as well as the foreground pair.
        return hasLocationPermissions(context) && granted(context, Manifest.permission.ACCESS_BACKGROUND_LOCATION);
    }

    private static boolean granted(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }
}
