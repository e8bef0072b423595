/*
 * Shows a screen that leads the user to grant location access and closes itself once access is
 * present. The permission button picks a path: on Android 10 and above, a missing
 * background-location grant opens the app's system details page; otherwise a missing foreground
 * grant triggers the runtime dialog; if both checks pass, the screen closes. onResume repeats the
 * check on every return, so coming back from settings with the grant in place closes the screen.
 * Firebase events are logged when the screen opens and when settings are opened.
 */
package com.torrotia.calleridtracker.screens;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;

import com.torrotia.calleridtracker.R;
import com.torrotia.calleridtracker.utils.ActivityStackManager;
import com.torrotia.calleridtracker.utils.AppOpenManager;
import com.torrotia.calleridtracker.utils.FirebaseEventManager;
import com.torrotia.calleridtracker.utils.Permissions;
import com.torrotia.calleridtracker.utils.VideoDialog;

import java.util.ArrayList;
import java.util.List;

public class LocationPermission extends AppCompatActivity {
    private ActivityStackManager mStackManager;
    Button permissionBtn;
    ImageView back;
    RelativeLayout Rlplay;
    /**
     * Request code passed to requestPermissions and matched in onRequestPermissionsResult, so only
     * results of this screen's own request are handled.
     */
    private static final int REQUEST_ID_MULTIPLE_PERMISSIONS = 3000;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getSupportActionBar() != null) {
            getSupportActionBar().hide();
        }
        setContentView(R.layout.activity_location_permission);
        // Logged on every onCreate call, so a recreated activity logs the event again.
        FirebaseEventManager.Companion.getInstance(this).logSimpleEvent("permission_screen", "permission_screen_opened", "permission_screen_opened");
        this.permissionBtn = findViewById(R.id.permissionBtn);
        this.back = findViewById(R.id.backbutton);
        this.Rlplay = findViewById(R.id.rlplay);
        mStackManager = ActivityStackManager.getInstance(LocationPermission.this);

        Rlplay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showVideoDialog();

            }
        });
        this.back.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                LocationPermission.this.finish();

            }
        });

        this.permissionBtn.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                LocationPermission locationpermission = LocationPermission.this;
                int sdkVersion = android.os.Build.VERSION.SDK_INT;
                // On API 29+, a missing background grant goes to settings even when the foreground
                // grant is also missing. For example, on API 30 with nothing granted, settings
                // open and the runtime dialog is skipped.
                if (sdkVersion >= Build.VERSION_CODES.Q && !Permissions.hasBackgroundLocationPermission(locationpermission)) {
                    openPermissionsSettings();
                } else if (!Permissions.hasLocationPermissions(locationpermission)) {
                    allowLocPermission();
                } else {
                    // Both required grants are present, so there is nothing left to ask.
                    locationpermission.finish();
                }
            }
        });
    }

    private void showVideoDialog() {
        VideoDialog videoDialog = new VideoDialog(LocationPermission.this);
        videoDialog.show();
    }

    protected void onResume() {
        super.onResume();

        // Runs after returning from settings or the dialog. On API 29+ only the background grant
        // closes the screen, while below it the foreground grant is enough.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            if (Permissions.hasBackgroundLocationPermission(this)) {
                finish();
            }
        } else if (Permissions.hasLocationPermissions(this)) {
            finish();
        }

    }

    public void allowLocPermission() {
        List<String> listPermissionsNeeded = new ArrayList<>();
        // Collects only the permissions not yet granted, so the dialog asks only for what is
        // missing.
        for (String p : Permissions.getLocationPermissions()) {
            // Below M there are no runtime permissions, so PERMISSION_GRANTED is used and
            // nothing is added to the list.
            int result = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? ActivityCompat.checkSelfPermission(this, p) : PackageManager.PERMISSION_GRANTED;
            if (result != PackageManager.PERMISSION_GRANTED) {
                listPermissionsNeeded.add(p);
            }
        }

        // An empty list means every location permission is already granted.
        if (listPermissionsNeeded.size() <= 0) {
            finish();
        } else {
            try {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    // Opens the system permissions dialog
                    requestPermissions(listPermissionsNeeded.toArray(new String[listPermissionsNeeded.size()]), REQUEST_ID_MULTIPLE_PERMISSIONS);
                }
            } catch (Exception e) {
                // A failed request is only logged, and the screen stays open for another try.
                Log.d("Permissions", "Exception " + e);
            }

        }

    }



    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Either grant set is enough to close here, which is looser than the check in onResume.
        if (requestCode == REQUEST_ID_MULTIPLE_PERMISSIONS) {
            try {
                // Any exception from the permission checks is printed and the screen stays open.
                if (Permissions.hasLocationPermissions(this) || Permissions.hasBackgroundLocationPermission(this)) {
                    finish();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void openPermissionsSettings() {
        FirebaseEventManager.Companion.getInstance(LocationPermission.this).logSimpleEvent("permission_screen", "permission_settings_opened", "permission_settings_opened");
        Intent intent = new Intent();
        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // A "package" URI with this app's package name points the details screen at this app.
        Uri uri = Uri.fromParts("package", getPackageName(), null);
        intent.setData(uri);
        startActivity(intent);
        // Clears the static AppOpenManager.showad flag after the settings screen is started.
        AppOpenManager.showad = false;
    }

}
