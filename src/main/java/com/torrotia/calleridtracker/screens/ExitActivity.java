/*
 * An exit confirmation screen that loads a native ad and lists up to two users who shared their
 * location with this device. The cached user list is filtered on a background thread, and the
 * first two matches are written to the text views on the UI thread. The exit button closes the
 * app's activity stack, and cancel returns to the previous screen. The three view-location
 * controls each show an interstitial and then, depending on whether a mobile number is cached,
 * open location sharing or sign-up before closing this screen.
 */
package com.torrotia.calleridtracker.screens;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.torrotia.calleridtracker.R;
import com.torrotia.calleridtracker.models.Users;
import com.torrotia.calleridtracker.utils.ActivityStackManager;
import com.torrotia.calleridtracker.utils.AdUtils;
import com.torrotia.calleridtracker.utils.DataCaching;
import com.torrotia.calleridtracker.utils.FirebaseEventManager;
import com.torrotia.calleridtracker.utils.MyAdListener;
import com.torrotia.calleridtracker.utils.UnifiedNativeAdInit;

import java.util.ArrayList;
import java.util.List;

public class ExitActivity extends AppCompatActivity {

    TextView exitApp, TvNumber, TvNumber2, Tvdatetime, Tvdatetime2, Seemore;
    ImageView cancel, clapad;
    LinearLayout Viewloc1, Viewloc2;
    private ActivityStackManager mStackManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getSupportActionBar returns null when the theme has no action bar, so it is hidden only
        // when one exists.
        if (getSupportActionBar() != null) {
            getSupportActionBar().hide();
        }

        setContentView(R.layout.activity_exit);
        FirebaseEventManager eventManager = FirebaseEventManager.Companion.getInstance(this);
        mStackManager = ActivityStackManager.getInstance(ExitActivity.this);
        new UnifiedNativeAdInit(this, "exit");
        exitApp = findViewById(R.id.exitApp);
        TvNumber = findViewById(R.id.tvNumber);
        TvNumber2 = findViewById(R.id.tvNumber2);
        Tvdatetime = findViewById(R.id.tvDateTime);
        Tvdatetime2 = findViewById(R.id.tvDateTime2);
        Seemore = findViewById(R.id.seemore);
        cancel = findViewById(R.id.cancel_action);
        clapad = findViewById(R.id.ivclap);
        Viewloc1 = findViewById(R.id.btnViewlocation);
        Viewloc2 = findViewById(R.id.btnViewlocation2);

        // The cache is read off the main thread, and only the finished filtered list is handed to
        // runOnUiThread for display.
        new Thread(new Runnable() {
            @Override
            public void run() {
                List<Users> mobiles = DataCaching.getUsers(ExitActivity.this);
                if (mobiles != null && !mobiles.isEmpty()) {
                    final ArrayList<Users> listSharedWithMe = new ArrayList<>();
                    for (Users u : mobiles) {
                        // share type 1: shared with this device by someone else
                        if (u.shareType == Users.TYPE_SHARED_WITH_ME) {
                            listSharedWithMe.add(u);
                        }
                    }
                    // With no shared-with-me users, the rows keep whatever the layout shows by
                    // default.
                    if (!listSharedWithMe.isEmpty()) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                TvNumber.setText(listSharedWithMe.get(0).mobileNumber);
                                // lastShared is shown as String.valueOf gives it, with no date
                                // formatting applied.
                                Tvdatetime.setText(String.valueOf(listSharedWithMe.get(0).lastShared));

                                // The second row is filled only when at least two users match; for
                                // example, with three matches the third is never shown.
                                if(listSharedWithMe.size()>1){
                                    TvNumber2.setText(listSharedWithMe.get(1).mobileNumber);
                                    Tvdatetime2.setText(String.valueOf(listSharedWithMe.get(1).lastShared));

                                }



                            }
                        });
                    }


                }
            }
        }).start();
        exitApp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                eventManager.logSimpleEvent("exit_screen", "exit_screen_yes", "exit_screen_yes_click");
                // finishAffinity closes this activity and all activities below it in the task that
                // share its affinity, which ends the app's visible stack, while cancel's finish
                // only returns to the previous screen.
                finishAffinity();

            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                eventManager.logSimpleEvent("exit_screen", "exit_screen_no", "exit_screen_no_click");
                finish();
            }
        });
        // Viewloc1, Viewloc2 and Seemore run identical code: after the interstitial closes, a
        // non-empty cached mobile number leads to location sharing and a null or empty one leads
        // to sign-up.
        Viewloc1.setOnClickListener(v -> AdUtils.getInstance().showInterstitial(ExitActivity.this, new MyAdListener() {
            @Override
            public void onAdClosed() {
                String mobile = DataCaching.getMobile(ExitActivity.this);
                if (mobile != null && !mobile.isEmpty()) {
                    mStackManager.shareAndViewLocation(ExitActivity.this);
                } else {
                    mStackManager.startMainSignUpScreen();
                }
                // The exit screen finishes right after starting the next screen, so pressing Back
                // from that screen does not return here.
                finish();
            }
        }));


        Viewloc2.setOnClickListener(v -> AdUtils.getInstance().showInterstitial(ExitActivity.this, new MyAdListener() {
            @Override
            public void onAdClosed() {
                String mobile = DataCaching.getMobile(ExitActivity.this);
                if (mobile != null && !mobile.isEmpty()) {
                    mStackManager.shareAndViewLocation(ExitActivity.this);
                } else {
                    mStackManager.startMainSignUpScreen();
                }
                finish();
            }
        }));


        Seemore.setOnClickListener(v -> AdUtils.getInstance().showInterstitial(ExitActivity.this, new MyAdListener() {
            @Override
            public void onAdClosed() {
                String mobile = DataCaching.getMobile(ExitActivity.this);
                if (mobile != null && !mobile.isEmpty()) {
                    mStackManager.shareAndViewLocation(ExitActivity.this);
                } else {
                    mStackManager.startMainSignUpScreen();
                }
                finish();
            }
        }));
        clapad.setOnClickListener(v -> {
            openclaplink();

        });
    }

    /**
     * Opens the store listing for a fixed package, trying the market: URI first and falling back
     * to the https store page if no app handles it. Only the market intent carries the no-history
     * and multiple-task flags.
     */
    private void openclaplink() {
        try {
            final String appPackageName = "com.find.phone.by.clap.lostphone.finder";
            Uri uri = Uri.parse("market://details?id=" + appPackageName);
            Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
            // Open the store page without keeping it in this app's history.
            goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
                    Intent.FLAG_ACTIVITY_NEW_DOCUMENT |
                    Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
            startActivity(goToMarket);
        } catch (ActivityNotFoundException e) {
            Uri uri = Uri.parse("https://play.google.com/store/apps/details?id=com.find.phone.by.clap.lostphone.finder");
            Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
            startActivity(goToMarket);
        }

    }
}
