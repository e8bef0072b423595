/*
 * Shows the device's last known position on a map with a custom "You" marker and a geocoded
 * "city,country" label, and routes button taps to other screens, ads and external apps. The map
 * loads asynchronously while the fused location client fetches a last location. Whichever of the
 * two arrives second calls animateCameraTo, which clears the map, drops the marker and animates
 * the camera. mylatitude and mylongitude hold the fix, with 0,0 meaning none yet. An EventBus
 * subscription, registered in initialize and removed in onDestroy, re-centres the map from
 * AppPreferences on a "location-updated" event. Contacts-gated taps are kept in viewClicked so
 * that a granted permission can replay them.
 */
package com.torrotia.calleridtracker.screens;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.torrotia.calleridtracker.R;
import com.torrotia.calleridtracker.models.Me;
import com.torrotia.calleridtracker.models.Place;
import com.torrotia.calleridtracker.prefrences.AppPreferences;
import com.torrotia.calleridtracker.utils.ActivityStackManager;
import com.torrotia.calleridtracker.utils.AdUtils;
import com.torrotia.calleridtracker.utils.AppOpenManager;
import com.torrotia.calleridtracker.utils.CustomSupportMapFragment;
import com.torrotia.calleridtracker.utils.DataCaching;
import com.torrotia.calleridtracker.utils.FirebaseEventManager;
import com.torrotia.calleridtracker.utils.InitAdview;
import com.torrotia.calleridtracker.utils.MyAdListener;
import com.torrotia.calleridtracker.utils.Permissions;
import com.torrotia.calleridtracker.utils.Utils;

import java.io.IOException;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class Main2Activity extends AppCompatActivity implements OnMapReadyCallback, View.OnClickListener {

    private GoogleMap mMap;
    TextView userName, userAddress;
    ImageView backbtn;
    EditText phoneNo;
    private EditText contactNo;
    private FloatingActionButton fab1, fab2, fab3, fab4;
    private Marker GymMarker, OfficeMarker, homeMarker;
    /**
     * Picks the marker title in AddMarkers and gates the "location-updated" handler; the
     * my-location tap sets it back to true.
     */
    private boolean usingMyLocation = true;
    private final String AddressIntent = "";
    private final int InstallAdTag = 1;
    /**
     * Same object as this; set in initialize and passed wherever an activity or Context is needed.
     */
    private Main2Activity mCurrentActivity;
    private FusedLocationProviderClient fusedLocationClient;
    private final EventBus mEventBus = EventBus.getDefault();
    private String city, country;
    private Place mPlace;
    private final String TAG = Main2Activity.class.getSimpleName();
    private Marker customMarker;
    private ActivityStackManager mStackManager;
    /**
     * Last view passed to onClick, kept so that onRequestPermissionsResult can replay that tap
     * once contacts permission is granted.
     */
    public View viewClicked;

    /**
     * Latest fix from the fused location client; 0 in both fields means no location yet, which
     * onMapReady checks before replaying the camera move.
     */
    private double mylatitude = 0;
    private double mylongitude = 0;
    private static final int REQUEST_INVITE = 1234;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getSupportActionBar() != null) {
            getSupportActionBar().hide();
        }
        setContentView(R.layout.activity_main2);
        FirebaseEventManager.Companion.getInstance(this).logSimpleEvent("my_location_screen","my_location_screen_opened","my_location_screen_opened");
        // The client must exist before requestSingleLocationUpdate runs below, since that method
        // uses it directly.
        fusedLocationClient = LocationServices.getFusedLocationProviderClient(this);
        // Starts the async map load; the location request that follows may finish before or after
        // the map is ready, and both orders end in animateCameraTo.
        initialize();
        requestSingleLocationUpdate();
        new InitAdview(this, false);

    }

    private void requestSingleLocationUpdate() {
        // Request the last known location once
        fusedLocationClient.getLastLocation().addOnSuccessListener(this, new OnSuccessListener<Location>() {
            @Override
            public void onSuccess(Location location) {
                // A null location means the provider has no cached fix; nothing is drawn and the
                // coordinates stay at 0,0.
                if (location != null) {
                    mylatitude = location.getLatitude();
                    mylongitude = location.getLongitude();
                    // If the map is not ready yet, animateCameraTo does nothing, and onMapReady
                    // later replays the move from the stored coordinates.
                    Main2Activity.this.animateCameraTo(mylatitude, mylongitude);
                    // Geocoding runs on a worker thread because Geocoder.getFromLocation blocks
                    // while it looks up the address.
                    getLocationFromThread();

                }
            }
        });
    }

    /**
     * Binds the buttons and labels, registers for EventBus events and requests the map; it must
     * run after setContentView because every findViewById here depends on that layout.
     */
    private void initialize() {
        mCurrentActivity = this;
        // Paired with unregister in onDestroy; without this, onEvent would never receive posts.
        mEventBus.register(this);
        mStackManager = ActivityStackManager.getInstance(mCurrentActivity);
        fab1 = findViewById(R.id.fab);
        fab2 = findViewById(R.id.fab2);
        fab3 = findViewById(R.id.fab3);
        fab4 = findViewById(R.id.fab4);
        backbtn = findViewById(R.id.btnback);
        fab1.setOnClickListener(this);
        fab2.setOnClickListener(this);
        fab3.setOnClickListener(this);
        fab4.setOnClickListener(this);
        backbtn.setOnClickListener(this);
        userName = findViewById(R.id.contactNameTv);
        userAddress = findViewById(R.id.contactAddressTv);
        final SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(mCurrentActivity);

        // Reads the cached profile off the main thread; each result is posted back with
        // runOnUiThread because views may only be touched on the UI thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                final Me me = DataCaching.getMe(Main2Activity.this);
                if (me != null) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Update UI elements on the main thread
                            userName.setText(me.firstName);
                        }
                    });
                } else {
                    // Fallback when there is no cached profile: the name saved under "loginname",
                    // or the default text if that key was never written.
                    final String name = preferences.getString("loginname", "Phone Number Location");
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Update UI elements on the main thread
                            userName.setText(name);
                        }
                    });
                }
            }
        }).start();

        // mMap is only set in onMapReady, so here it is still null and the fragment is asked for
        // the map asynchronously.
        if (mMap == null) {
            // Try to obtain the map from the SupportMapFragment.
            CustomSupportMapFragment mapFragment =
                    (CustomSupportMapFragment) getSupportFragmentManager()
                            .findFragmentById(R.id.map);

            // Without a fragment under R.id.map, the map is never requested and onMapReady never
            // runs.
            if (mapFragment != null) {
                mapFragment.getMapAsync(this);
            }
        }
    }

    /**
     * Geocodes the current coordinates off the main thread, seeds the stored location on first
     * use, and sets the address label on the UI thread.
     */
    private void getLocationFromThread() {
        new Thread() {
            @Override
            public void run() {
                final String location = getLocation(mylatitude, mylongitude);
                // Saves only when both stored values are 0, so the first fix seeds AppPreferences
                // and later fixes do not overwrite it.
                if ((AppPreferences.getLatitude(Main2Activity.this) == 0) && (AppPreferences.getLongitude(Main2Activity.this) == 0))
                    AppPreferences.saveLocation(Main2Activity.this, new LatLng(mylatitude, mylongitude));
                runOnUiThread(() -> {
                    userAddress.setText(location);
                });
            }
        }.start();
    }

    /**
     * Reverse-geocodes one address into a label. Locality and country are joined by a comma, only
     * the country is used when the locality is null, "Unknown" is returned when no address comes
     * back, and an empty string when the lookup throws IOException. It also fills the city and
     * country fields. Example: locality "Springfield" and country "Exampleland" give
     * "Springfield,Exampleland".
     */
    public String getLocation(double latitude, double longitude) {
        StringBuilder result = new StringBuilder();

        Geocoder geocoder = new Geocoder(this);
        List<Address> addresses;
        try {
            // Asks for at most one result; this call blocks, which is why getLocationFromThread
            // runs it off the main thread.
            addresses = geocoder.getFromLocation(latitude, longitude, 1);
            if (addresses == null || addresses.size() == 0) {
                result.append("Unknown");
            } else {
                Address address = addresses.get(0);
                country = address.getCountryName();
                city = address.getLocality();
                if (city != null) {
                    result.append(city);
                    result.append(",");
                }
                result.append(country);
            }

        } catch (IOException e) {
            e.printStackTrace();
        }
        return result.toString();
    }

    /**
     * Manipulates the map once available.
     * This callback is triggered when the map is ready to be used.
     */
    @Override
    public void onMapReady(final GoogleMap googleMap) {
        // Storing the map lets later animateCameraTo calls take effect; until now they were
        // skipped.
        mMap = googleMap;
        mMap.setMapType(GoogleMap.MAP_TYPE_NORMAL);

        CustomSupportMapFragment customSupportMapFragment = (CustomSupportMapFragment) getSupportFragmentManager()
                .findFragmentById(R.id.map);
        // The touch listener is installed but does nothing when the map is touched.
        customSupportMapFragment.setListener(new CustomSupportMapFragment.OnTouchListener() {
            @Override
            public void onTouch() {
            }
        });

        // Hide toolbar in bottom right corner
        mMap.getUiSettings().setMapToolbarEnabled(false);
        // A last known location that came before the map is shown now.
        if (mylatitude != 0 || mylongitude != 0) {
            animateCameraTo(mylatitude, mylongitude);
        }
    }

    /**
     * Centres the map on the given point at zoom 14 over 1000 ms with a fresh marker; it does
     * nothing before onMapReady has stored the map.
     */
    public void animateCameraTo(final double latitude, final double longitude) {
        if (mMap != null) {
            // Scrolling is blocked during the animation so a drag cannot interrupt the move;
            // onFinish turns scrolling back on, and onCancel enables all gestures.
            mMap.getUiSettings().setScrollGesturesEnabled(false);
            AddMarkers(latitude, longitude);
            final CameraUpdate center = CameraUpdateFactory.newCameraPosition(CameraPosition.fromLatLngZoom(new LatLng(latitude, longitude), 14));
            mMap.animateCamera(center, 1000, new GoogleMap.CancelableCallback() {
                @Override
                public void onFinish() {
                    mMap.getUiSettings().setScrollGesturesEnabled(true);
                }

                @Override
                public void onCancel() {
                    mMap.getUiSettings().setAllGesturesEnabled(true);
                }
            });


        }
    }

    /**
     * Adds one marker drawn from the map_marker_layout view, titled "You" in my-location mode and
     * mPlace.name otherwise; since the map is cleared first, only this marker remains.
     */
    public void AddMarkers(final double latitude, final double longitude) {
        // clear the map before adding the new marker
        mMap.clear();
        if (!usingMyLocation) {
            LayoutInflater inflater = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // The view is inflated without a parent and converted to a bitmap by
            // Utils.createDrawableFromView, because a marker icon must be a bitmap, not a live
            // view.
            View markerView = inflater.inflate(R.layout.map_marker_layout, null);
            customMarker = mMap.addMarker(new MarkerOptions()
                    .position(new LatLng(latitude, longitude))
                    .title(mPlace.name)
                    .icon(BitmapDescriptorFactory.fromBitmap(
                            Utils.createDrawableFromView(this, markerView))));
        } else {
            LayoutInflater inflater = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View markerView = inflater.inflate(R.layout.map_marker_layout, null);
            customMarker = mMap.addMarker(new MarkerOptions()
                    .position(new LatLng(latitude, longitude))
                    .title("You")
                    .icon(BitmapDescriptorFactory.fromBitmap(
                            Utils.createDrawableFromView(this, markerView))));
        }
    }

    /**
     * Receives every String posted to the default EventBus. Only "location-updated", matched
     * ignoring case and only in my-location mode, re-centres the map, and it uses the coordinates
     * stored in AppPreferences rather than mylatitude and mylongitude.
     */
    @Subscribe
    public void onEvent(String AnyEventType) {
        if (AnyEventType.equalsIgnoreCase("location-updated") && usingMyLocation){
            if (mMap != null) {
                mMap.clear();
            }
            animateCameraTo(AppPreferences.getLatitude(mCurrentActivity), AppPreferences.getLongitude(mCurrentActivity));
        }
    }

    @Override
    public void onClick(View view) {
        // Saved before the switch so that a later permission grant can call onClick again with the
        // same view.
        viewClicked = view;
        switch (view.getId()) {
            case R.id.btnback:
                finish();
                break;
            case R.id.navigate: {
                shareMyloactionIntent();
                break;
            }
            case R.id.search_track: {
                // Both contact-based screens open only after the interstitial closes; without
                // permission, the request is made instead and the tap is replayed from
                // onRequestPermissionsResult.
                if (Permissions.hasContactsPermissions(mCurrentActivity)) {
                    AdUtils.getInstance().showInterstitial(mCurrentActivity, new MyAdListener() {
                        @Override
                        public void onAdClosed() {
                            mStackManager.searchNumberScreen();
                        }
                    });
                } else {
                    Permissions.getContactsPermissions(mCurrentActivity, MainActivity.contactPermissionCode);
                }
            }
            break;
            case R.id.track_contacts: {
                if (Permissions.hasContactsPermissions(mCurrentActivity)) {
                    AdUtils.getInstance().showInterstitial(mCurrentActivity, new MyAdListener() {
                        @Override
                        public void onAdClosed() {
                            mStackManager.contactsScreen();
                        }
                    });
                } else {
                    Permissions.getContactsPermissions(mCurrentActivity, MainActivity.contactPermissionCode);
                }
            }
            break;
            // Switches back to my-location mode and re-centres on the fix held in memory; the fab
            // spins two full turns (720 degrees) in 200 ms.
            case R.id.myLocationFab:
                AppPreferences.setShowInterstitialAd(true, mCurrentActivity);
                fab4.animate().rotation(720).withLayer().setDuration(200);
                usingMyLocation = true;
                animateCameraTo(mylatitude, mylongitude);
                break;
            case R.id.shareOnOthers:
                AppPreferences.setShowInterstitialAd(true, mCurrentActivity);
                mStackManager.shareOnOthers();
                AppOpenManager.showad = false;
                break;
            // Both install entries show the same confirm dialog and differ only in the package
            // name passed to showAd.
            case R.id.installInsta:
                AppPreferences.setShowInterstitialAd(true, mCurrentActivity);
                showAd("Install this app", "com.torrotia.instadownloader");
                break;

            case R.id.installSimPhoneDetails:
                AppPreferences.setShowInterstitialAd(true, mCurrentActivity);
                showAd("Install this app", "com.torrotia.androiddevicedetails");
                break;
        }

    }

    /**
     * Builds a navigation URI from the stored AppPreferences coordinates and pins the intent to
     * the Maps package. For example, latitude 12.5 and longitude -3.25 give
     * "google.navigation:q=12.5,-3.25".
     */
    public void shareMyloactionIntent() {
        Uri mapIntentUri = Uri.parse("google.navigation:q=" + AppPreferences.getLatitude(this) + "," + AppPreferences.getLongitude(this));
        Intent mapIntent = new Intent(Intent.ACTION_VIEW, mapIntentUri);
        mapIntent.setPackage("com.google.android.apps.maps");
        // resolveActivity returns null when no activity in the pinned package handles the URI;
        // checking first keeps startActivity from throwing ActivityNotFoundException.
        if (mapIntent.resolveActivity(getPackageManager()) != null) {
            startActivity(mapIntent);
            AppOpenManager.showad = false;
        } else {
            // Google Maps is not installed, open its Play Store page instead
            Uri uri = Uri.parse("market://details?id=com.google.android.apps.maps");
            Intent gotoPlaystore = new Intent(Intent.ACTION_VIEW, uri);
            startActivity(gotoPlaystore);
            AppOpenManager.showad = false;
        }
    }


    /**
     * Shows the install prompt for package s; one listener receives all three buttons and tells
     * them apart by which.
     */
    private void showAd(String title, final String s) {
        showAppInstallPopup(title,
                getString(R.string.app_install_text), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        switch (which) {
                            // Positive opens the app's store page, negative dismisses, neutral rates this app
                            case DialogInterface.BUTTON_POSITIVE:
                                mStackManager.gotoMyAd(mCurrentActivity, s);
                                break;

                            case DialogInterface.BUTTON_NEGATIVE:
                                dialog.dismiss();
                                break;

                            case DialogInterface.BUTTON_NEUTRAL:
                                ActivityStackManager.rateUs(mCurrentActivity);
                                break;
                        }
                    }
                });
    }


    /**
     * The same listener is attached to all three buttons; the dialog is cancelable, so back closes
     * it without calling the listener.
     */
    private void showAppInstallPopup(String title, String message, DialogInterface.OnClickListener okListener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(title)
                .setCancelable(true)
                .setMessage(message)
                .setPositiveButton("INSTALL", okListener)
                .setNegativeButton("Cancel", okListener)
                .setNeutralButton("Rate Us", okListener)
                .create()
                .show();
    }

    /**
     * Handles only the contacts request code. If access is still denied, a dialog either asks
     * again or opens app settings, depending on whether the rationale may be shown. If access was
     * granted, the remembered tap is replayed.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case MainActivity.contactPermissionCode: {
                if (!Permissions.hasContactsPermissions(this)) {
                    if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.READ_CONTACTS)) {

                        // now, user has denied permission (but not permanently!)
                        showDialogOK("21318865122131886421",
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        switch (which) {
                                            case DialogInterface.BUTTON_POSITIVE:
                                                Permissions.getContactsPermissions(mCurrentActivity, MainActivity.contactPermissionCode);
                                                break;
                                            case DialogInterface.BUTTON_NEGATIVE:
                                                dialog.dismiss();
                                                break;
                                            case DialogInterface.BUTTON_NEUTRAL:
                                                ActivityStackManager.gotoPrivacyPolicy(mCurrentActivity);
                                                break;
                                        }
                                    }
                                });

                    } else {
                        // user has denied permission and checked never show permission dialog, so you can redirect to Application settings page
                        showDialogOK("21318865122131886421",
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {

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
                                    }
                                });
                    }
                } else {
                    // Replays the tap that triggered the request, so search_track or
                    // track_contacts proceeds now that access exists.
                    onClick(viewClicked);
                }
            }
        }
    }


    /**
     * Non-cancelable, so the user must pick a button; one listener handles retry or settings,
     * cancel, and privacy policy.
     */
    private void showDialogOK(String message, DialogInterface.OnClickListener okListener) {
        new AlertDialog.Builder(this)
                .setTitle("Allow Permission!")
                .setCancelable(false)
                .setMessage(message)
                .setPositiveButton(R.string.ok, okListener)
                .setNegativeButton(R.string.cancel, okListener)
                .setNeutralButton(R.string.privacy_policy, okListener)
                .create()
                .show();
    }

    @Override
    protected void onDestroy() {
        // Pairs with register in initialize; otherwise the default bus keeps a reference to this
        // finished activity.
        mEventBus.unregister(this);
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // Re-arms the interstitial flag before leaving; SplashScreen.isShowAd is set after the
        // back navigation, as in SearchByNumberActivity.
        AppPreferences.setShowInterstitialAd(true, mCurrentActivity);
        super.onBackPressed();
        SplashScreen.isShowAd = true;
    }
}
