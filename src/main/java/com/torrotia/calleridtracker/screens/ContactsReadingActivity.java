/*
 * onCreate shows the loading overlay and reads contacts through CallLogs on a worker thread. It
 * then installs the list and adapter on the UI thread. A tap passes that row to locate, which
 * chains two CustomCallback requests. matchinguser runs with the stored login number, and its
 * success triggers calltogetlocation with the tapped number and the user's loc_info. The match
 * result is passed on only after an interstitial closes. Both requests toggle the same overlay
 * through showLoading.
 */
package com.torrotia.calleridtracker.screens;

import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.ListView;
import android.widget.Toast;

import com.torrotia.calleridtracker.R;
import com.torrotia.calleridtracker.interfaces.MyCallback;
import com.torrotia.calleridtracker.models.CallHistoryModel;
import com.torrotia.calleridtracker.models.LocationProviderModel;
import com.torrotia.calleridtracker.models.UsersData;
import com.torrotia.calleridtracker.prefrences.AppPreferences;
import com.torrotia.calleridtracker.screens.adapters.CallHistoryAdapter;
import com.torrotia.calleridtracker.utils.ActivityStackManager;
import com.torrotia.calleridtracker.utils.AdUtils;
import com.torrotia.calleridtracker.utils.AppConfig;
import com.torrotia.calleridtracker.utils.BaseActivity;
import com.torrotia.calleridtracker.utils.CallLogs;
import com.torrotia.calleridtracker.utils.CustomCallback;
import com.torrotia.calleridtracker.utils.InitAdview;
import com.torrotia.calleridtracker.utils.MyAdListener;

import java.util.ArrayList;

/**
 * Lists the phone's contacts (one row per number) as CallHistoryActivity lists calls; a tap
 * locates the number the same way.
 */
public class ContactsReadingActivity extends BaseActivity {
    private ListView contactsLv;
    /**
     * Item clicks index into this list, so it is swapped in only together with the adapter built
     * from the same list.
     */
    private ArrayList<CallHistoryModel> contactsList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.content_contacts_reading);
        // The collapsible-banner choice comes from AppConfig for this screen.
        new InitAdview(this, new AppConfig(this).isShowCollapsibleBannerContactScreenEnabled());
        contactsLv = findViewById(R.id.contacts_lv);
        contactsLv.setOnItemClickListener((parent, view, position, id) -> locate(contactsList.get(position)));
        showLoading(true);
        // Contact reading runs off the main thread. Views are touched only inside runOnUiThread.
        new Thread(() -> {
            ArrayList<CallHistoryModel> contacts = new CallLogs(this).readingccontacts();
            runOnUiThread(() -> {
                // This is assigned before the adapter is set, so click positions match the rows
                // shown.
                contactsList = contacts;
                contactsLv.setAdapter(new CallHistoryAdapter(this, contacts));
                showLoading(false);
            });
        }).start();
    }

    private void showLoading(boolean show) {
        int visibility = show ? View.VISIBLE : View.GONE;
        findViewById(R.id.overlay).setVisibility(visibility);
        findViewById(R.id.avloadingIndicatorView).setVisibility(visibility);
    }

    private void locate(CallHistoryModel contact) {
        // The default is "" when no login number is stored; it is passed on to matchinguser
        // unchanged.
        String loginNumber = PreferenceManager.getDefaultSharedPreferences(this).getString("loginnumber", "");
        showLoading(true);
        // This is built first but fired only from the user-match callback below, so a location
        // lookup never starts without a matched user.
        CustomCallback locator = new CustomCallback(new Answer() {
            @Override
            public void callbackmatchingdata(LocationProviderModel model, Boolean type, String message) {
                showLoading(false);
                // The lookup's name wins only on success and when it is not "Unknown"; otherwise
                // the contact's own name is used. Short-circuiting means model.getName() is not
                // read when type is false.
                String name = type && !model.getName().equals("Unknown") ? model.getName() : contact.getName();
                // The location screen opens from onAdClosed, after the interstitial step ends.
                AdUtils.getInstance().showInterstitial(ContactsReadingActivity.this, new MyAdListener() {
                    @Override
                    public void onAdClosed() {
                        Toast.makeText(ContactsReadingActivity.this, "Searching started", Toast.LENGTH_SHORT).show();
                        ActivityStackManager.getInstance(ContactsReadingActivity.this).startLocationProviderScreen(model.getLocation(), model.getProvider(),
                                model.getLatitude(), model.getLongitude(), name, contact.getPhone_number());
                    }
                });
            }
        }, this);
        // Match the logged-in user first; on success, look up the tapped number's location
        new CustomCallback(new Answer() {
            @Override
            public void callbackusersdata(UsersData usersData, Boolean type, String message) {
                showLoading(false);
                if (type) {
                    // The matched user's loc_info goes with the tapped number into the location
                    // lookup.
                    locator.calltogetlocation(contact.getPhone_number(), usersData.getLoc_info());
                } else {
                    // Any failure shows "No Internet" regardless of message.
                    Toast.makeText(ContactsReadingActivity.this, "No Internet", Toast.LENGTH_SHORT).show();
                }
            }
        }, this).matchinguser(loginNumber);
    }

    /** Every answer hides the loading views; each use overrides the one it acts on. */
    private class Answer implements MyCallback {
        @Override
        public void callbackusersdata(UsersData usersData, Boolean type, String message) {
            showLoading(false);
        }

        @Override
        public void callbacksavedata(Boolean type, String message) {
            showLoading(false);
        }

        @Override
        public void callbackmatchingdata(LocationProviderModel model, Boolean type, String message) {
            showLoading(false);
        }
    }

    /**
     * The public (View) signature suits a layout onClick handler. Routing through onBackPressed
     * also sets the ad flag.
     */
    public void goBack(View v) {
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // This runs after super.onBackPressed, so the stored interstitial flag is set to true as
        // this screen closes.
        AppPreferences.setShowInterstitialAd(true, this);
    }
}
