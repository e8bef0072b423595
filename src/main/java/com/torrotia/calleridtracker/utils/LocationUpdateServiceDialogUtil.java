/*
 * Shows a confirmation dialog for pausing live location sharing; a yes marks sharing paused and
 * stops LocationUpdateService, a no puts the switch back on.
 */
package com.torrotia.calleridtracker.utils;

import android.app.Activity;
import android.content.Intent;
import android.widget.Switch;

import androidx.appcompat.app.AlertDialog;

import com.torrotia.calleridtracker.services.LocationUpdateService;

/**
 * Asks before live location sharing is paused from the sharing switch.
 */
public class LocationUpdateServiceDialogUtil {

    public static void showConfirmationDialog(Activity activity, LocationPreferenceManager locationPreferenceManager, Switch locationSwitch) {
        // Not cancelable, so back or an outside tap cannot close it without an answer.
        new AlertDialog.Builder(activity)
                .setTitle("Pause Location Sharing")
                .setMessage("Your friends will stop receiving your location until you turn sharing on again. Pause sharing?")
                .setCancelable(false)
                .setPositiveButton("Yes", (dialog, which) -> {
                    // The pause is set before the stop, so any fix the service gets before its
                    // onDestroy is dropped by its pause check.
                    locationPreferenceManager.setLocationPaused(true);
                    activity.stopService(new Intent(activity, LocationUpdateService.class));
                    dialog.dismiss();
                })
                .setNegativeButton("No", (dialog, which) -> {
                    // Turning the switch back on runs its listener, which resumes sharing.
                    locationSwitch.setChecked(true);
                    dialog.dismiss();
                })
                .show();
    }
}
