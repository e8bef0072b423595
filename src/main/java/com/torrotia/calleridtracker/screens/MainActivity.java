/*
 * onCreate stores a weak reference for the static permission helper, gets the ActivityStackManager
 * and wires every tile and icon. Most tiles go through afterAd, which opens the target only after
 * the interstitial step closes. The contacts tile first checks permission and otherwise asks for
 * it; onRequestPermissionsResult resumes that path. The same callback starts location sharing when
 * notifications are allowed. Live location reads the saved mobile on a worker thread before
 * choosing between sharing and sign-up.
 */
package com.torrotia.calleridtracker.screens;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;

import com.torrotia.calleridtracker.R;
import com.torrotia.calleridtracker.services.LocationUpdateService;
import com.torrotia.calleridtracker.utils.ActivityStackManager;
import com.torrotia.calleridtracker.utils.AdUtils;
import com.torrotia.calleridtracker.utils.BaseActivity;
import com.torrotia.calleridtracker.utils.DataCaching;
import com.torrotia.calleridtracker.utils.DynamicLinksUtil;
import com.torrotia.calleridtracker.utils.FirebaseEventManager;
import com.torrotia.calleridtracker.utils.MyAdListener;
import com.torrotia.calleridtracker.utils.Permissions;
import com.torrotia.calleridtracker.utils.UnifiedNativeAdInit;

import java.lang.ref.WeakReference;

/**
 * Home: feature tiles (each behind an interstitial), toolbar icons, invite links. Back opens
 * ExitActivity.
 */
public class MainActivity extends BaseActivity {
    /**
     * These request codes are compared in onRequestPermissionsResult, and their distinct values
     * keep the two results apart.
     */
    public static final int contactPermissionCode = 1111;
    public static final int notificationPermissionCode = 1003;
    /**
     * A weak reference, so this static field does not keep a destroyed home screen alive; each
     * onCreate overwrites it.
     */
    private static WeakReference<MainActivity> current;
    private ActivityStackManager mStackManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        current = new WeakReference<>(this);
        mStackManager = ActivityStackManager.getInstance(this);
        FirebaseEventManager.Companion.getInstance(this).logSimpleEvent("home_screen", "home_screen_opened", "home_screen_opened");
        new UnifiedNativeAdInit(this, "home");

        onTile(R.id.search_track, () -> mStackManager.searchNumberScreen());
        // With permission, the ad then the contacts screen follow; without it, the request's
        // result continues in onRequestPermissionsResult.
        findViewById(R.id.track_contacts).setOnClickListener(v -> {
            if (Permissions.hasContactsPermissions(this)) {
                afterAd(() -> mStackManager.contactsScreen());
            } else Permissions.getContactsPermissions(this, contactPermissionCode);
        });
        // Live sharing needs a saved profile, else sign-up (read off the main thread).
        findViewById(R.id.liveLocBtn).setOnClickListener(v -> new Thread(() -> {
            String mobile = DataCaching.getMobile(this);
            runOnUiThread(() -> {
                // A null or empty mobile sends the user to sign-up instead of sharing.
                if (mobile != null && !mobile.isEmpty()) mStackManager.shareAndViewLocation(this);
                else mStackManager.startMainSignUpScreen();
            });
        }).start());
        onTile(R.id.dontouchLay, () -> mStackManager.gotoDontTouchActivity());
        onTile(R.id.unplugcharger, () -> mStackManager.startUnPlugActivityScreen());
        onTile(R.id.compass, () -> mStackManager.startCompassScreen());
        onTile(R.id.areacode, () -> mStackManager.startAreaCodesScreen());
        findViewById(R.id.drawermenuscreen).setOnClickListener(v -> mStackManager.startDrawerScreen());
        findViewById(R.id.ivhelpmain).setOnClickListener(v -> mStackManager.startHelpScreen());
        findViewById(R.id.ivnotificationmain).setOnClickListener(v -> mStackManager.startNotificationScreen());

        // Invite links are read here too, with this activity as context.
        DynamicLinksUtil.readDynamicLinks(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // ActivityStackManager starts screens from the last context handed to it.
        mStackManager = ActivityStackManager.getInstance(this);
    }

    private void onTile(int id, Runnable route) {
        // Every onTile tile opens its screen only through afterAd.
        findViewById(id).setOnClickListener(v -> afterAd(route));
    }

    private void afterAd(Runnable route) {
        // route runs from onAdClosed, so the screen changes only once the interstitial step ends.
        AdUtils.getInstance().showInterstitial(this, new MyAdListener() {
            @Override
            public void onAdClosed() {
                route.run();
            }
        });
    }

    /** Asks the open home screen for POST_NOTIFICATIONS (API 33+); no-op without one. */
    public static void askNotificationPermission() {
        // This is null before the first onCreate, or once the activity has been collected.
        MainActivity activity = current != null ? current.get() : null;
        // POST_NOTIFICATIONS is a runtime permission only from API 33, so older versions make no
        // request.
        if (activity != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.POST_NOTIFICATIONS}, notificationPermissionCode);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Asked by DynamicLinksUtil after an accepted invite: once allowed, sharing starts as it does there.
        if (requestCode == notificationPermissionCode && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            startService(new Intent(this, LocationUpdateService.class));
            mStackManager.shareAndViewLocation(this);
        }
        // A notification result falls through to here and returns, since only the contacts code
        // continues.
        if (requestCode != contactPermissionCode) return;
        // This re-checks through Permissions rather than reading grantResults, so the same test as
        // the tile decides.
        if (Permissions.hasContactsPermissions(this)) {
            afterAd(() -> mStackManager.contactsScreen());
        } else {
            Toast.makeText(this, R.string.you_must_allow_this_app_to_use_contact_permissions_otherwise_this_functionality_will_not_work, Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onBackPressed() {
        // super is not called, so back never finishes home directly; it stays beneath
        // ExitActivity.
        startActivity(new Intent(this, ExitActivity.class));
    }
}
