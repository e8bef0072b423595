/*
 * Hosts two tabs, a friend list and a live-location map, in a ViewPager, plus a switch that pauses
 * or resumes location sharing. The switch starts from the state saved in
 * LocationPreferenceManager. Toggling it reads the cached users off the main thread, then on the
 * UI thread either records the resume and starts LocationUpdateService, or passes a pause to a
 * confirmation dialog when the service is running. On first use, three dialogs are shown in
 * sequence, each one opened by the button of the one before. setCurrentItem passes a mobile number
 * to the map tab through the static mobileNumber field once an interstitial closes.
 */
package com.torrotia.calleridtracker.screens;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.Switch;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.torrotia.calleridtracker.R;
import com.torrotia.calleridtracker.models.Users;
import com.torrotia.calleridtracker.prefrences.AppPreferences;
import com.torrotia.calleridtracker.screens.adapters.TabAdapter;
import com.torrotia.calleridtracker.services.LocationUpdateService;
import com.torrotia.calleridtracker.utils.ActivityStackManager;
import com.torrotia.calleridtracker.utils.AdUtils;
import com.torrotia.calleridtracker.utils.AppConfig;
import com.torrotia.calleridtracker.utils.DataCaching;
import com.torrotia.calleridtracker.utils.FirstTimePreferenceManager;
import com.torrotia.calleridtracker.utils.GpsUtils;
import com.torrotia.calleridtracker.utils.InitAdview;
import com.torrotia.calleridtracker.utils.LocationPreferenceManager;
import com.torrotia.calleridtracker.utils.LocationUpdateServiceDialogUtil;
import com.torrotia.calleridtracker.utils.MyAdListener;

import java.util.ArrayList;
import java.util.List;

public class ShareAndViewLocation extends AppCompatActivity {
    private ViewPager viewPager;
    private TabAdapter adapter;
    private TabLayout tabLayout;
    ImageView backbtn;
    private ImageView helpbtn;
    /**
     * Shared with SharedLocationMapFragment, which compares it case-insensitively against cached
     * numbers to choose whom to centre on. The fragment resets it to "" after centring, so one
     * handoff moves the camera once.
     */
    public static String mobileNumber = "";
    ActivityStackManager mStackManager;
    private Switch locationswitch;
    private LocationPreferenceManager locationPreferenceManager;
    /**
     * Written by the initGps callback and by onActivityResult; holds the last GPS state reported
     * to this activity.
     */
    private boolean isGPS;

    FirstTimePreferenceManager firstTimePreferenceManager;
    @Override
    protected void onCreate (Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share_and_view_location);

        backbtn = findViewById(R.id.backbtn);
        backbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goBack();
            }
        });

        helpbtn = findViewById(R.id.rlhelp);
        locationswitch = findViewById(R.id.switchtrack);
        viewPager = findViewById(R.id.viewPager);
        tabLayout = findViewById(R.id.tabLayout);

        // Fragments are added in tab order, so the friend list is index 0 and the map is index 1;
        // setCurrentItem relies on these indices.
        adapter = new TabAdapter(getSupportFragmentManager());
        adapter.addFragment(new SharedLocationFragment(), getString(R.string.friend_list));
        adapter.addFragment(new SharedLocationMapFragment(),getString(R.string.live_locations));

        viewPager.setAdapter(adapter);
        // Tab titles come from the strings passed to addFragment.
        tabLayout.setupWithViewPager(viewPager);

        // Initialize the LocationPreferenceManager
        locationPreferenceManager = new LocationPreferenceManager(this);

        // Set the initial state of the switch based on whether location updates are paused or not
        if (locationPreferenceManager.isLocationPaused()) {

            // Switch mode - paused
            locationswitch.setChecked(false);
        } else {

            // Switch mode - play
            locationswitch.setChecked(true);
        }

        // Registered after the initial setChecked, so restoring the saved state does not start or
        // stop anything.
        locationswitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The cache is read on a worker thread. The service start and the dialog are
                // posted back to the UI thread, because the dialog and the switch must be handled
                // there.
                new Thread(new Runnable() {
                    @Override
                    public void run () {
                        // Stays empty when the cache returns null, which counts the same as having
                        // no friends to share with.
                        List<Users> filteredUsers = new ArrayList<>();
                        List<Users> allUsers = DataCaching.getUsers(ShareAndViewLocation.this);
                        if (allUsers != null) {
                            for (Users user : allUsers) {
                                // Only users this device shares with and who have a non-empty
                                // number count; null or empty numbers are skipped.
                                if (user.getShareType() == Users.TYPE_SHARING_WITH_FRIENDS && user.mobileNumber != null
                                        && !user.mobileNumber.isEmpty()) {
                                    filteredUsers.add(user);
                                }
                            }
                        }

                        runOnUiThread(() -> {
                            if (isChecked) {
                                // isChecked is true here, so this records "not paused". It is
                                // recorded even when nobody qualifies: switching on with zero
                                // sharing users saves the resume but starts no service.
                                locationPreferenceManager.setLocationPaused(!isChecked);

                                if (filteredUsers != null && !filteredUsers.isEmpty()) {

                                    final Intent intent = new Intent(ShareAndViewLocation.this, LocationUpdateService.class);
                                    startService(intent);
                                }
                            } else {
                                // Handle location updates when the switch is in the OFF state
                                if (LocationUpdateService.islocationUpdateServiceRunning) {
                                    // When the service is running, the pause is not written here.
                                    // The dialog util receives the preference manager and the
                                    // switch, and handles the user's answer.
                                    LocationUpdateServiceDialogUtil.showConfirmationDialog(ShareAndViewLocation.this, locationPreferenceManager, locationswitch);
                                } else {
                                    // Nothing to stop, so the pause is only recorded.
                                    locationPreferenceManager.setLocationPaused(true);
                                }
                            }
                        });
                    }

                }).start();
            }
        });
        AppConfig appConfig = new AppConfig(this);

        // The collapsible-banner flag from AppConfig decides how the banner is set up.
        new InitAdview(this,appConfig.isShowCollapsibleBannerLocationScreenEnabled());
        // Asks for GPS as soon as the screen opens; the result arrives in the callback or in
        // onActivityResult.
        initGps();

        mStackManager = ActivityStackManager.getInstance(this);

        helpbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mStackManager.startHelpTracklivelocation();
            }
        });

        firstTimePreferenceManager = new FirstTimePreferenceManager(this);
        if (firstTimePreferenceManager.isFirstTime()) {
            // Starts the first-run dialog chain; only the third dialog marks first use as done.
            showfirstdialog();
        }


    }

    /**
     * The dialog is not cancelable, so only its button can move the chain on; the button opens the
     * second dialog and then dismisses this one. The window is pinned to the top-start corner: x
     * is the _15sdp inset, and y is the action bar height minus _5sdp, so the dialog overlaps the
     * bottom edge of the action bar. For example, with a 168 px bar and a 15 px inset, y is 153.
     */
    private void showfirstdialog() {
        Dialog dialog = new Dialog(this,R.style.CustomTopDialog);
        dialog.setContentView(R.layout.your_dialog_layout_1);

        Button dialogButton = dialog.findViewById(R.id.dialog_button);
        dialog.setCancelable(false);

        dialogButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Create the second dialog
                showsecounddialog();
                dialog.dismiss();

            }
        });

        Window window = dialog.getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();


        int actionBarHeight = 0;
        TypedValue tv = new TypedValue();
        // resolveAttribute fails when the theme defines no action bar size. actionBarHeight then
        // stays 0 and y becomes a negative inset.
        if (this.getTheme().resolveAttribute(android.R.attr.actionBarSize, tv, true)) {
            actionBarHeight = TypedValue.complexToDimensionPixelSize(tv.data, getResources().getDisplayMetrics());
        }

        int leftMarginInPx = (int) getResources().getDimension(R.dimen._15sdp);
        int topMarginInPx = actionBarHeight - (int) getResources().getDimension(R.dimen._5sdp);

        layoutParams.x = leftMarginInPx;
        layoutParams.y = topMarginInPx;
        layoutParams.gravity = Gravity.START | Gravity.TOP;
        window.setAttributes(layoutParams);



        dialog.show();
    }

    /**
     * Same setup and offsets as the first dialog, but with END gravity, so x is measured from the
     * right edge and the dialog sits at the top-end corner.
     */
    private void showsecounddialog() {
        Dialog seconddialog = new Dialog(this,R.style.CustomTopDialog);
        seconddialog.setContentView(R.layout.your_dialog_layout_2);
        Button dialogButton = seconddialog.findViewById(R.id.dialog_button);
        seconddialog.setCancelable(false);

        dialogButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                showthirddialog();
                seconddialog.dismiss();

            }
        });

        Window window = seconddialog.getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();

        int actionBarHeight = 0;
        TypedValue tv = new TypedValue();
        if (this.getTheme().resolveAttribute(android.R.attr.actionBarSize, tv, true)) {
            actionBarHeight = TypedValue.complexToDimensionPixelSize(tv.data, getResources().getDisplayMetrics());
        }

        int leftMarginInPx = (int) getResources().getDimension(R.dimen._15sdp);
        int topMarginInPx = actionBarHeight - (int) getResources().getDimension(R.dimen._5sdp);

        layoutParams.x = leftMarginInPx;
        layoutParams.y = topMarginInPx;

        layoutParams.gravity = Gravity.END | Gravity.TOP;

        window.setAttributes(layoutParams);



        seconddialog.show();
    }

    /**
     * Anchored bottom-centre, so only y is set: the action bar height plus _8sdp, measured up from
     * the bottom edge.
     */
    private void showthirddialog() {
        Dialog thirddialog = new Dialog(this,R.style.CustomTopDialog);
        thirddialog.setContentView(R.layout.your_dialog_layout_3);
        Button dialogButton = thirddialog.findViewById(R.id.dialog_button);
        thirddialog.setCancelable(false);

        dialogButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                thirddialog.dismiss();
                // The first-run flag is saved only here. If the activity is left before this
                // button is pressed, isFirstTime still holds and the chain starts again on the
                // next visit.
                firstTimePreferenceManager.setFirstTimeUsed();
            }
        });

        Window window = thirddialog.getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();

        int actionBarHeight = 0;
        TypedValue tv = new TypedValue();
        if (this.getTheme().resolveAttribute(android.R.attr.actionBarSize, tv, true)) {
            actionBarHeight = TypedValue.complexToDimensionPixelSize(tv.data, getResources().getDisplayMetrics());
        }

        // Set margins for the dialog

        int bottomMarginInPx = (int) getResources().getDimension(R.dimen._8sdp);

        layoutParams.y = actionBarHeight+bottomMarginInPx;

        layoutParams.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;

        window.setAttributes(layoutParams);



        thirddialog.show();

    }



    private void initGps() {

        // The listener stores whatever status GpsUtils reports; nothing else happens on a false
        // result.
        new GpsUtils(this).turnGPSOn(new GpsUtils.onGpsListener() {

            @Override
            public void gpsStatus(boolean isGPSEnable) {
                // remember the GPS status
                isGPS = isGPSEnable;
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK with request code GPS_REQUEST changes isGPS. Every other result leaves it
        // as it was.
        switch (resultCode) {

            case Activity.RESULT_OK:

                switch (requestCode) {
                    case GpsUtils.GPS_REQUEST:
                        isGPS = true; // flag maintain before get location

                        break;
                }
                break;
        }
    }


    /**
     * Flags that an interstitial may be shown, then leaves. When this activity is the root of its
     * task, it opens MainActivity before finishing, so going back does not close the app;
     * otherwise it is a normal back. onBackPressed does the same.
     */
    public void goBack() {
        AppPreferences.setShowInterstitialAd(true, ShareAndViewLocation.this);

        if (isTaskRoot()) {
            startActivity(new Intent(this, MainActivity.class));
            finish();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * The page switch and the number handoff happen only after the interstitial closes. The number
     * is handed over first: the map fragment reads it as its tab becomes visible.
     */
    public void setCurrentItem(final int item, final String mobile) {
        AdUtils.getInstance().showInterstitial(this, new MyAdListener() {
            @Override
            public void onAdClosed() {
                // The number is set inside onAdClosed, so it is set only if the ad listener
                // reports a close.
                mobileNumber = mobile;
                viewPager.setCurrentItem(item);
            }
        });

    }

    /**
     * Same flow as goBack, so the system back key and the on-screen back button behave alike.
     */
    @Override
    public void onBackPressed() {
        AppPreferences.setShowInterstitialAd(true, ShareAndViewLocation.this);

        if (isTaskRoot()) {
            startActivity(new Intent(ShareAndViewLocation.this, MainActivity.class));
            finish();
        } else {
            super.onBackPressed();
        }
    }
}
