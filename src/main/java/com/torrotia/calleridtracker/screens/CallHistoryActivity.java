/*
 * Shows the device's call log in a list. Tapping an entry runs a two-step lookup and then opens
 * the location screen for that number. onCreate sets up the toolbar and ad view, wires the item
 * click listener, and starts an AsyncTask that reads the log through CallLogs and builds the
 * adapter. A tap first calls matchinguser with the number saved under the "loginnumber"
 * preference. Its users-data callback then asks for the tapped number's location, and the
 * matching-data callback shows an interstitial whose close starts the location provider screen.
 * The overlay and loading indicator stay visible while each step is pending, and every callback
 * hides them.
 */
package com.torrotia.calleridtracker.screens;

import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.torrotia.calleridtracker.R;
import com.torrotia.calleridtracker.interfaces.MyCallback;
import com.torrotia.calleridtracker.models.CallHistoryModel;
import com.torrotia.calleridtracker.models.LocationProviderModel;
import com.torrotia.calleridtracker.models.UsersData;
import com.torrotia.calleridtracker.prefrences.AppPreferences;
import com.torrotia.calleridtracker.screens.adapters.CallHistoryAdapter;
import com.torrotia.calleridtracker.utils.ActivityStackManager;
import com.torrotia.calleridtracker.utils.AdUtils;
import com.torrotia.calleridtracker.utils.CallLogs;
import com.torrotia.calleridtracker.utils.CustomCallback;
import com.torrotia.calleridtracker.utils.InitAdview;
import com.torrotia.calleridtracker.utils.MyAdListener;

import java.util.ArrayList;

public class CallHistoryActivity extends AppCompatActivity {
    ListView callhistory_lv;
    /**
     * Filled by the background task. The click listener indexes it by list position, so it must
     * stay aligned with the adapter's rows.
     */
    ArrayList<CallHistoryModel> callhistoryList;
    CallHistoryAdapter callHistoryAdapter;
    CallLogs calllogs;
    /**
     * Lets the anonymous listeners refer to the activity, since inside them "this" means the
     * listener.
     */
    private CallHistoryActivity mCurrentActivity;
    private ActivityStackManager mStackManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_call_history);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // The InitAdview instance is created here and no reference to it is kept.
        new InitAdview(this, false);
        initViews();
    }

    /**
     * Must run after setContentView because it looks up views. It also assigns mCurrentActivity
     * and mStackManager, which the click listener and onBackPressed rely on.
     */
    private void initViews() {

        callhistory_lv = findViewById(R.id.callhistory_lv);
        calllogs = new CallLogs(this);
        mCurrentActivity = this;
        mStackManager = ActivityStackManager.getInstance(this);

        callhistory_lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
                // Gives an empty string when no login number has been stored, and that value is
                // passed as is to matchinguser.
                String loginNumber = PreferenceManager.getDefaultSharedPreferences(mCurrentActivity).getString("loginnumber", "");
                // Read at tap time. The later callbacks still call callhistoryList.get(position)
                // for the name and number, so they depend on the list not changing before the ad
                // closes.
                String phoneNumber = callhistoryList.get(position).getPhone_number();

                // Blocks the screen with the overlay and spinner until one of the callbacks below
                // hides them.
                findViewById(R.id.overlay).setVisibility(View.VISIBLE);
                findViewById(R.id.avloadingIndicatorView).setVisibility(View.VISIBLE);

                // Second stage, which receives the location lookup result. Only
                // callbackmatchingdata moves on to another screen; the other two callbacks just
                // clear the loading views.
                final CustomCallback callback = new CustomCallback(new MyCallback() {
                    @Override
                    public void callbacksavedata(Boolean type, String message) {
                        findViewById(R.id.overlay).setVisibility(View.GONE);
                        findViewById(R.id.avloadingIndicatorView).setVisibility(View.GONE);
                    }

                    @Override
                    public void callbackmatchingdata(final LocationProviderModel locationProviderModel, Boolean type, String message) {
                        findViewById(R.id.overlay).setVisibility(View.GONE);
                        findViewById(R.id.avloadingIndicatorView).setVisibility(View.GONE);
                        // On success, a lookup name of "Unknown" is replaced by the call-log
                        // entry's name, and any other name is passed on as the lookup returned it.
                        // For example, a log entry named Home with a result named Unknown opens
                        // the screen with Home.
                        if (type) {
                            if (locationProviderModel.getName().equals("Unknown")) {
                                findViewById(R.id.overlay).setVisibility(View.GONE);
                                findViewById(R.id.avloadingIndicatorView).setVisibility(View.GONE);
                                // The location screen starts only in onAdClosed, so it opens after
                                // the interstitial is dismissed.
                                AdUtils.getInstance().showInterstitial(mCurrentActivity, new MyAdListener() {
                                    @Override
                                    public void onAdClosed() {
                                        Toast.makeText(mCurrentActivity, "Searching started", Toast.LENGTH_SHORT).show();
                                        mStackManager.startLocationProviderScreen(locationProviderModel.getLocation(), locationProviderModel.getProvider(),
                                                locationProviderModel.getLatitude(), locationProviderModel.getLongitude(), callhistoryList.get(position).getName(), callhistoryList.get(position).getPhone_number());
                                    }
                                });
                            } else {
                                findViewById(R.id.overlay).setVisibility(View.GONE);
                                findViewById(R.id.avloadingIndicatorView).setVisibility(View.GONE);
                                AdUtils.getInstance().showInterstitial(mCurrentActivity, new MyAdListener() {
                                    @Override
                                    public void onAdClosed() {
                                        Toast.makeText(mCurrentActivity, "Searching started", Toast.LENGTH_SHORT).show();
                                        mStackManager.startLocationProviderScreen(locationProviderModel.getLocation(), locationProviderModel.getProvider(),
                                                locationProviderModel.getLatitude(), locationProviderModel.getLongitude(), locationProviderModel.getName(), callhistoryList.get(position).getPhone_number());
                                    }
                                });
                            }

                        } else {

                            // When type is false, the call-log entry's name is passed along with
                            // the model's location fields.
                            AdUtils.getInstance().showInterstitial(mCurrentActivity, new MyAdListener() {
                                @Override
                                public void onAdClosed() {
                                    Toast.makeText(mCurrentActivity, "Searching started", Toast.LENGTH_SHORT).show();
                                    mStackManager.startLocationProviderScreen(locationProviderModel.getLocation(), locationProviderModel.getProvider(),
                                            locationProviderModel.getLatitude(), locationProviderModel.getLongitude(), callhistoryList.get(position).getName(), callhistoryList.get(position).getPhone_number());
                                }
                            });
                        }
                    }

                    @Override
                    public void callbackusersdata(UsersData usersDatas, Boolean type, String message) {
                        findViewById(R.id.overlay).setVisibility(View.GONE);
                        findViewById(R.id.avloadingIndicatorView).setVisibility(View.GONE);
                    }
                }, mCurrentActivity);

                // Match the logged-in user first; on success, look up the tapped number's location
                final CustomCallback callback2 = new CustomCallback(new MyCallback() {
                    @Override
                    public void callbacksavedata(Boolean type, String message) {
                        findViewById(R.id.overlay).setVisibility(View.GONE);
                        findViewById(R.id.avloadingIndicatorView).setVisibility(View.GONE);
                    }

                    @Override
                    public void callbackmatchingdata(LocationProviderModel locationProviderModel, Boolean type, String message) {
                        findViewById(R.id.overlay).setVisibility(View.GONE);
                        findViewById(R.id.avloadingIndicatorView).setVisibility(View.GONE);
                    }

                    @Override
                    public void callbackusersdata(UsersData usersDatas, Boolean type, String message) {
                        findViewById(R.id.overlay).setVisibility(View.GONE);
                        findViewById(R.id.avloadingIndicatorView).setVisibility(View.GONE);
                        // On a successful match, requests the tapped number's location and passes
                        // along the loc_info value returned for the logged-in user.
                        if (type) {
                            if (usersDatas.getLoc_info().equalsIgnoreCase("on")) {
                                callback.calltogetlocation(phoneNumber, usersDatas.getLoc_info());
                            } else {
                                callback.calltogetlocation(phoneNumber, usersDatas.getLoc_info());
                            }
                        } else {
                            // Any failed match is reported to the user as no connectivity, and no
                            // screen is opened.
                            Toast.makeText(mCurrentActivity, "No Internet", Toast.LENGTH_SHORT).show();
                        }
                    }
                }, mCurrentActivity);
                // Starts the chain. callback is reached only through callback2's users-data
                // result.
                callback2.matchinguser(loginNumber);

            }
        });
        // The list stays empty until onPostExecute attaches the adapter built in the background.
        new getcalldetails().execute();
    }

    public void goBack(View v) {
        onBackPressed();
    }

    /**
     * Stores true under the show-interstitial preference, then starts the home screen explicitly
     * through ActivityStackManager. mCurrentActivity is set in initViews, which runs in onCreate.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        AppPreferences.setShowInterstitialAd(true, mCurrentActivity);
        ActivityStackManager.getInstance(this).startMainHomeScreen();
    }


    /**
     * Reads the call log in doInBackground and attaches the adapter in onPostExecute on the UI
     * thread. onPreExecute and onPostExecute show and hide the overlay and spinner around the
     * work.
     */
    class getcalldetails extends AsyncTask<Void, Void, Void> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            findViewById(R.id.overlay).setVisibility(View.VISIBLE);
            findViewById(R.id.avloadingIndicatorView).setVisibility(View.VISIBLE);
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            findViewById(R.id.overlay).setVisibility(View.GONE);
            findViewById(R.id.avloadingIndicatorView).setVisibility(View.GONE);
            callhistory_lv.setAdapter(callHistoryAdapter);
            callhistory_lv.setAdapter(callHistoryAdapter);
        }

        @Override
        protected Void doInBackground(Void... voids) {
            // The empty list created here is replaced right away by whatever calllogs.getdata()
            // returns, and the adapter is built over that returned list.
            callhistoryList = new ArrayList<>();
            callhistoryList = calllogs.getdata();
            callhistory_lv = findViewById(R.id.callhistory_lv);
            callHistoryAdapter = new CallHistoryAdapter(CallHistoryActivity.this, callhistoryList);
            return null;
        }
    }
}
