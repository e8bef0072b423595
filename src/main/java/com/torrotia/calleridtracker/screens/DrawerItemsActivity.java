/*
 * A navigation drawer screen that turns each row tap into a move to another screen through the
 * shared ActivityStackManager. Several rows first show an interstitial ad and start their target
 * only in that ad's onAdClosed callback. The contacts and location rows check runtime permissions
 * first, and if they are missing they request them under contactPermissionCode or
 * viewlocationcodePermissionCode. onRequestPermissionsResult picks up those request codes to
 * continue to the screen or to explain the denial. The rate row's visibility comes from AppConfig,
 * and the live-location row reads the cached mobile number off the main thread before it chooses
 * between location sharing and sign-up.
 */
package com.torrotia.calleridtracker.screens;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.torrotia.calleridtracker.R;
import com.torrotia.calleridtracker.services.ShareLocationService;
import com.torrotia.calleridtracker.utils.ActivityStackManager;
import com.torrotia.calleridtracker.utils.AdUtils;
import com.torrotia.calleridtracker.utils.AppConfig;
import com.torrotia.calleridtracker.utils.AppOpenManager;
import com.torrotia.calleridtracker.utils.BaseActivity;
import com.torrotia.calleridtracker.utils.DataCaching;
import com.torrotia.calleridtracker.utils.FirebaseEventManager;
import com.torrotia.calleridtracker.utils.MyAdListener;
import com.torrotia.calleridtracker.utils.Permissions;
import com.torrotia.calleridtracker.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class DrawerItemsActivity extends BaseActivity {
    /**
     * Request code used both for the location permission request in checkLocPermission and for the
     * settings screen opened after a permanent denial; onRequestPermissionsResult matches it to
     * resume toward the location screen.
     */
    public static final int viewlocationcodePermissionCode = 1234;
    /**
     * Request code for the contacts permission request; a matching result either opens the
     * contacts screen or shows one of the permission dialogs.
     */
    public static final int contactPermissionCode = 1111;

    private ImageView backbutton;
    LinearLayout profile, numbersearch, searchfriends, livelocations, searchlocations, donttouchmyphone, unplugcharger, changelanguage, privacypolicy, rateUs;
    AppConfig appConfig;
    /**
     * Kept so that anonymous listener classes can pass the activity to the ad and navigation
     * helpers, because inside those classes `this` refers to the listener.
     */
    private DrawerItemsActivity mCurrentActivity;
    private ActivityStackManager mStackManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_drawer_items);
        appConfig = new AppConfig(this);
        FirebaseEventManager.Companion.getInstance(this).logSimpleEvent("drawer_screen", "drawer_screen_opened", "drawer_screen_opened");

        this.mCurrentActivity = this;
        // Every screen change from this drawer goes through this single stack manager instance.
        this.mStackManager = ActivityStackManager.getInstance(this);
        backbutton = findViewById(R.id.backbutton);
        profile = findViewById(R.id.profile);
        numbersearch = findViewById(R.id.numbersearch);
        searchfriends = findViewById(R.id.searchfriend);
        livelocations = findViewById(R.id.livelocation);
        searchlocations = findViewById(R.id.searchmylocation);
        donttouchmyphone = findViewById(R.id.donttouchmyphone);
        unplugcharger = findViewById(R.id.unplugcharger);
        changelanguage = findViewById(R.id.changelanguage);
        privacypolicy = findViewById(R.id.privacyPolicy);
        rateUs = findViewById(R.id.rateUs);

        // The click listener below is attached either way, but a GONE row cannot be tapped, so the
        // config flag alone decides whether the rating dialog is reachable.
        if (appConfig.isShowRateUsEnabled()) {
            rateUs.setVisibility(View.VISIBLE);
        } else rateUs.setVisibility(View.GONE);
        rateUs.setOnClickListener(v -> {
            AlertDialog.Builder builder = new AlertDialog.Builder(DrawerItemsActivity.this);
            builder.setTitle(R.string.do_you_like_this_app);
            builder.setMessage(R.string.we_d_love_to_hear_your_feedback);
            builder.setPositiveButton("Yes", (dialog, which) -> {

                final String appPackageName = getPackageName();
                try {
                    // The market: URI opens the installed store app; if no activity handles it,
                    // the catch falls back to the https store page, which a browser can open.
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
                } catch (ActivityNotFoundException anfe) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
                }

                dialog.dismiss();
            });
            builder.setNegativeButton("No", (dialog, which) -> {
                // ACTION_SENDTO with a bare mailto: URI limits the chooser to email apps; if none
                // exists, the exception is swallowed and only the dialog is dismissed.
                Intent send_feedback = new Intent(Intent.ACTION_SENDTO);
                send_feedback.setData(Uri.parse("mailto:"));
                send_feedback.putExtra(Intent.EXTRA_EMAIL, new String[]{"feedback@app.example"});
                send_feedback.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_feedback));
                send_feedback.putExtra(Intent.EXTRA_TEXT, getString(R.string.i_would_like_to_share_my_feedback_on_your_app));
                try {
                    startActivity(Intent.createChooser(send_feedback, getString(R.string.send_feedback_via_email)));
                } catch (ActivityNotFoundException ignored) {
                }

                dialog.dismiss();
            });
            // Not cancelable, so the dialog only closes through Yes or No, and each of those
            // buttons dismisses it after its action.
            builder.setCancelable(false);


            builder.show();
        });
        backbutton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }


        });
        // The ad-gated pattern used by most rows: the target screen is started in onAdClosed, so
        // navigation waits for the ad helper to report that the interstitial has closed.
        profile.setOnClickListener(view -> AdUtils.getInstance().showInterstitial(mCurrentActivity, new MyAdListener() {
            @Override
            public void onAdClosed() {
                mStackManager.startMainSignUpScreen();
            }
        }));
        numbersearch.setOnClickListener(v -> AdUtils.getInstance().showInterstitial(DrawerItemsActivity.this, new MyAdListener() {
            @Override
            public void onAdClosed() {
                mStackManager.searchNumberScreen();

            }
        }));
        // Without contacts permission, no ad is shown; the request is made instead, and its result
        // is handled in the contactPermissionCode branch of onRequestPermissionsResult.
        searchfriends.setOnClickListener(v -> {
            if (Permissions.hasContactsPermissions(mCurrentActivity)) {
                AdUtils.getInstance().showInterstitial(mCurrentActivity, new MyAdListener() {
                    @Override
                    public void onAdClosed() {
                        mStackManager.contactsScreen();
                    }
                });
            } else
                Permissions.getContactsPermissions(mCurrentActivity, contactPermissionCode);
        });
        // The cached mobile number is read on a new thread, and both outcomes post the navigation
        // back with runOnUiThread. A non-empty number leads to location sharing, while a null or
        // empty number sends the user to sign-up.
        livelocations.setOnClickListener(view -> new Thread(new Runnable() {
            @Override
            public void run() {
                String mobile = DataCaching.getMobile(mCurrentActivity);
                if (mobile != null && !mobile.isEmpty()) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mStackManager.shareAndViewLocation(mCurrentActivity);
                        }
                    });
                } else {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mStackManager.startMainSignUpScreen();
                        }
                    });
                }
            }
        }).start());
        searchlocations.setOnClickListener(v -> checkLocPermission());

        donttouchmyphone.setOnClickListener(v -> AdUtils.getInstance().showInterstitial(mCurrentActivity, new MyAdListener() {
            @Override
            public void onAdClosed() {
                mStackManager.gotoDontTouchActivity();
            }
        }));
        unplugcharger.setOnClickListener(v -> AdUtils.getInstance().showInterstitial(mCurrentActivity, new MyAdListener() {
            @Override
            public void onAdClosed() {
                mStackManager.startUnPlugActivityScreen();
            }
        }));
        changelanguage.setOnClickListener(v -> AdUtils.getInstance().showInterstitial(mCurrentActivity, new MyAdListener() {
            @Override
            public void onAdClosed() {
                mStackManager.startLanguagesScreen();
            }
        }));
        privacypolicy.setOnClickListener(v -> {
            ActivityStackManager.gotoPrivacyPolicy(DrawerItemsActivity.this);
            // AppOpenManager.showad is a static flag shared with AppOpenManager, so setting it
            // here affects the whole process and not only this screen.
            AppOpenManager.showad = false;
        });
    }

    /**
     * If the Permissions helper reports that location access is held, the user goes to the
     * location screen after an interstitial. Otherwise only the permissions still missing are
     * requested, and the outcome arrives in onRequestPermissionsResult under
     * viewlocationcodePermissionCode.
     */
    private void checkLocPermission() {
        if (Permissions.hasLocationPermissions(this)) {
            AdUtils.getInstance().showInterstitial(mCurrentActivity, new MyAdListener() {
                @Override
                public void onAdClosed() {
                    mStackManager.gotoMain2Activity();
                }
            });
        } else {
            List<String> permissionsNotGranted = new ArrayList<>();

            for (String permission : Permissions.getLocationPermissions()) {
                // Below API 23 the SDK check is false for every permission, so the list stays
                // empty and nothing is requested, since runtime permissions do not exist there.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                    permissionsNotGranted.add(permission);
                }
            }
            if (permissionsNotGranted.size() > 0) {
                try {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        ActivityCompat.requestPermissions(this, permissionsNotGranted.toArray(new String[permissionsNotGranted.size()]), viewlocationcodePermissionCode);
                    }
                } catch (Exception e) {
                    // Any failure while requesting is only logged, and the user stays on the
                    // drawer with no feedback.
                    Log.d("Permissions", "Exception " + e);
                }
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // This branch reads only grantResults[0]. When that result is granted,
        // ShareLocationService is started with its foreground action unless Utils reports that it
        // is already running, so a second instance is not launched.
        if (requestCode == 1002) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                if (!Utils.isLocShareServiceRunning(this, ShareLocationService.class)) {
                    Intent intent = new Intent(this, ShareLocationService.class);
                    intent.setAction(ShareLocationService.START_FOREGROUND_ACTION);
                    startService(intent);
                }
            } else {
                // After a denial, shouldShowRequestPermissionRationale returns false when the
                // system will no longer show the prompt, so the app details settings page is the
                // only way left to grant. When it returns true, nothing is shown.
                if (!ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.ACCESS_FINE_LOCATION)) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(this);
                    builder.setTitle(R.string.permission_required);
                    builder.setCancelable(false);
                    builder.setMessage(R.string.you_have_to_allow_permission_to_share_location);
                    builder.setPositiveButton(R.string.settings, (dialog, which) -> {
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", getPackageName(), null));
                        startActivityForResult(intent, 1002);
                    });
                    builder.create().show();
                }
            }
        } else if (requestCode == viewlocationcodePermissionCode) {
            // This branch re-checks through the Permissions helper instead of reading
            // grantResults, so the helper's own rule decides whether a partial grant is enough.
            if (Permissions.hasLocationPermissions(this)) {

                AdUtils.getInstance().showInterstitial(mCurrentActivity, new MyAdListener() {
                    @Override
                    public void onAdClosed() {
                        mStackManager.gotoMain2Activity();
                    }
                });
            } else {
                if (!ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.ACCESS_FINE_LOCATION)) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(this);
                    builder.setTitle(R.string.permission_required);
                    builder.setCancelable(false);
                    builder.setMessage(R.string.you_have_to_allow_permission_to_share_location);
                    builder.setPositiveButton(R.string.settings, (dialog, which) -> {
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", getPackageName(), null));
                        startActivityForResult(intent, viewlocationcodePermissionCode);
                    });
                    builder.create().show();
                }
            }
        } else if (requestCode == contactPermissionCode) {
            if (Permissions.hasContactsPermissions(this)) {
                mStackManager.contactsScreen();
                AdUtils.getInstance().showInterstitial(mCurrentActivity, new MyAdListener() {
                    @Override
                    public void onAdClosed() {

                    }
                });
            } else {
                // If a rationale may be shown, OK asks for the permission again under the same
                // code, which can bring the user back into this branch. Otherwise OK opens the
                // app's permission settings through the stack manager.
                if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.READ_CONTACTS)) {
                    showDialogOK(getString(R.string.you_must_allow_this_app_to_use_contact_permissions_otherwise_this_functionality_will_not_work) + getString(R.string.press_ok_to_allow),
                            (dialog, which) -> {
                                switch (which) {
                                    case DialogInterface.BUTTON_POSITIVE:
                                        Permissions.getContactsPermissions(mCurrentActivity, contactPermissionCode);
                                        break;
                                    case DialogInterface.BUTTON_NEGATIVE:
                                        dialog.dismiss();
                                        break;
                                    case DialogInterface.BUTTON_NEUTRAL:
                                        ActivityStackManager.gotoPrivacyPolicy(mCurrentActivity);
                                        break;
                                }
                            });
                } else {
                    showDialogOK("21318865122131886421",
                            (dialog, which) -> {
                                switch (which) {
                                    case DialogInterface.BUTTON_POSITIVE:
                                        mStackManager.openPermissionsSettings(mCurrentActivity);
                                        break;
                                    case DialogInterface.BUTTON_NEGATIVE:
                                        dialog.dismiss();
                                        break;
                                    case DialogInterface.BUTTON_NEUTRAL:
                                        ActivityStackManager.gotoPrivacyPolicy(mCurrentActivity);
                                        break;
                                }
                            });
                }
            }
        }
    }

    /**
     * One listener serves all three buttons, so callers must switch on the `which` value to tell
     * OK, Cancel and Privacy Policy apart. The dialog cannot be dismissed by tapping outside it or
     * pressing Back.
     */
    private void showDialogOK(String message, DialogInterface.OnClickListener okListener) {
        new AlertDialog.Builder(this)
                .setTitle(R.string.allow_permission)
                .setCancelable(false)
                .setMessage(message)
                .setPositiveButton(R.string.ok, okListener)
                .setNegativeButton(R.string.cancel, okListener)
                .setNeutralButton(R.string.privacy_policy, okListener)
                .create()
                .show();
    }
}
