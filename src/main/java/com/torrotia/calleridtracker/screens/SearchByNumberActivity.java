/*
 * Screen where the user types a phone number and starts a location lookup for it. A tap on the
 * locate button checks the text's length and pattern. locateNumber then disables input, shows a
 * loading overlay and calls CustomCallback.calltogetlocation. Each of the three callbacks
 * re-enables input and hides the overlay. Only callbackmatchingdata moves on: it shows an
 * interstitial and, once that closes, opens the location provider screen with the result's
 * location, provider, coordinates, a chosen name and the typed number.
 */
package com.torrotia.calleridtracker.screens;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.torrotia.calleridtracker.R;
import com.torrotia.calleridtracker.interfaces.MyCallback;
import com.torrotia.calleridtracker.models.LocationProviderModel;
import com.torrotia.calleridtracker.models.UsersData;
import com.torrotia.calleridtracker.utils.ActivityStackManager;
import com.torrotia.calleridtracker.utils.AdUtils;
import com.torrotia.calleridtracker.utils.CustomCallback;
import com.torrotia.calleridtracker.utils.FirebaseEventManager;
import com.torrotia.calleridtracker.utils.InitAdview;
import com.torrotia.calleridtracker.utils.MyAdListener;
import com.torrotia.calleridtracker.utils.Utils;

public class SearchByNumberActivity extends AppCompatActivity {

    private final String TAG = SearchByNumberActivity.class.getSimpleName();
    private Context mCurrentActivity;
    private ActivityStackManager mStackManager;
    private ImageView backbutton;
    private RelativeLayout helpbtn;
    private TextView contactNo;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_by_number);
        FirebaseEventManager.Companion.getInstance(this).logSimpleEvent("search_by_number_screen","search_by_number_screen_opened","search_by_number_screen_opened");
        backbutton = findViewById(R.id.backbtn);
        helpbtn = findViewById(R.id.rlhelp);
        new InitAdview(this, false);
        backbutton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        helpbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mStackManager.startHowtouseScreen();
            }
        });
        // Assigned after the click listeners are set; the listeners read them only on a later tap,
        // by which time both hold values.
        mCurrentActivity = this;
        mStackManager = ActivityStackManager.getInstance(this);
        initUI();

    }

    private void initUI() {

        contactNo = findViewById(R.id.contactNo);
        Utils.hideKeyboard(this);
    }

    /**
     * Only the locate button is handled; invalid input shows an inline error and moves focus to
     * the field instead of searching.
     */
    public void onClick(View v) {
        if (v.getId() == R.id.LocateNumberBtn) {
            if (isValidPhoneNumber(contactNo.getText().toString())) {
                locateNumber();
            } else {
                contactNo.setError(getString(R.string.invalid_number));
                contactNo.requestFocus();
            }
        }
    }


    /**
     * Accepts 8 to 16 characters that match Patterns.PHONE. For example, "1234567" (7 characters)
     * is rejected before the pattern is tried, while "+15550001234" (12) goes on to the pattern
     * check.
     */
    private boolean isValidPhoneNumber(CharSequence target) {
        if (TextUtils.isEmpty(target) || target.length() <= 7 || target.length() >= 17) {
            return false;
        } else {
            return Patterns.PHONE.matcher(target).matches();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        SplashScreen.isShowAd = true;
    }

    /**
     * Runs one lookup; the typed number is captured in a local so the ad listeners below can pass
     * it to the next screen.
     */
    private void locateNumber() {
        // Input stays disabled and the overlay stays shown until a callback runs enableClicks and
        // hides them.
        disableClicks();
        final SharedPreferences prefsloginnumber = PreferenceManager.getDefaultSharedPreferences(mCurrentActivity);
        prefsloginnumber.getString("loginnumber", "");
        String phone_number = contactNo.getText().toString();
        findViewById(R.id.overlay).setVisibility(View.VISIBLE);
        findViewById(R.id.avloadingIndicatorView).setVisibility(View.VISIBLE);
        new CustomCallback(new MyCallback() {
            @Override
            public void callbacksavedata(Boolean aBoolean, String message) {
                // The save and users callbacks only restore the UI and do not navigate.
                enableClicks();
                findViewById(R.id.overlay).setVisibility(View.GONE);
                findViewById(R.id.avloadingIndicatorView).setVisibility(View.GONE);
            }

            @Override
            public void callbackmatchingdata(final LocationProviderModel locationProviderModel, Boolean aBoolean, String message) {
                enableClicks();
                findViewById(R.id.overlay).setVisibility(View.GONE);
                findViewById(R.id.avloadingIndicatorView).setVisibility(View.GONE);
                // Name sent to the next screen: "Unknown" when the result's name is that string,
                // the result's own name otherwise, and an empty string when the lookup reports
                // failure. Every branch waits for the interstitial to close before navigating.
                if (aBoolean) {
                    if (locationProviderModel.getName().equals("Unknown")) {
                        enableClicks();
                        findViewById(R.id.overlay).setVisibility(View.GONE);
                        findViewById(R.id.avloadingIndicatorView).setVisibility(View.GONE);
                        AdUtils.getInstance().showInterstitial(SearchByNumberActivity.this, new MyAdListener() {
                            @Override
                            public void onAdClosed() {
                                mStackManager.startLocationProviderScreen(locationProviderModel.getLocation(), locationProviderModel.getProvider(), locationProviderModel.getLatitude(), locationProviderModel.getLongitude(), "Unknown", phone_number);
                            }
                        });
                    } else {
                        enableClicks();
                        findViewById(R.id.overlay).setVisibility(View.GONE);
                        findViewById(R.id.avloadingIndicatorView).setVisibility(View.GONE);
                        AdUtils.getInstance().showInterstitial(SearchByNumberActivity.this, new MyAdListener() {
                            @Override
                            public void onAdClosed() {
                                mStackManager.startLocationProviderScreen(locationProviderModel.getLocation(), locationProviderModel.getProvider(), locationProviderModel.getLatitude(), locationProviderModel.getLongitude(), locationProviderModel.getName(), phone_number);
                            }
                        });
                    }
                } else {
                    enableClicks();
                    findViewById(R.id.overlay).setVisibility(View.GONE);
                    findViewById(R.id.avloadingIndicatorView).setVisibility(View.GONE);
                    AdUtils.getInstance().showInterstitial(SearchByNumberActivity.this, new MyAdListener() {
                        @Override
                        public void onAdClosed() {
                            mStackManager.startLocationProviderScreen(locationProviderModel.getLocation(), locationProviderModel.getProvider(), locationProviderModel.getLatitude(), locationProviderModel.getLongitude(), "", phone_number);
                        }
                    });

                }
            }

            @Override
            public void callbackusersdata(UsersData data, Boolean aBoolean, String message) {
                enableClicks();
                findViewById(R.id.overlay).setVisibility(View.GONE);
                findViewById(R.id.avloadingIndicatorView).setVisibility(View.GONE);
            }
        }, mCurrentActivity).calltogetlocation(phone_number, "Unknown");
    }

    /**
     * Blocks a second search while one is in flight by disabling both the field and the locate
     * button.
     */
    private void disableClicks() {
        contactNo.setEnabled(false);
        findViewById(R.id.LocateNumberBtn).setEnabled(false);
    }

    private void enableClicks() {
        contactNo.setEnabled(true);
        findViewById(R.id.LocateNumberBtn).setEnabled(true);
    }
}
