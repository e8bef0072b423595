/*
 * Shows one caller's name, number, network provider and location, and places that location on a
 * map. Intent extras fill the fields and text views, and the contact name is looked up on a worker
 * thread. Once the map is ready, it is positioned one of two ways: from the location text by
 * forward geocoding when no coordinates were passed, or from the coordinates by reverse geocoding.
 * The latitude and longitude fields are shared state: they come from the intent, forward geocoding
 * may overwrite them, and the share paths read them. A floating menu offers a location request by
 * SMS, text sharing and SMS, and some of these actions wait for an interstitial ad to close.
 */
package com.torrotia.calleridtracker.screens;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.torrotia.calleridtracker.R;
import com.torrotia.calleridtracker.prefrences.AppPreferences;
import com.torrotia.calleridtracker.utils.ActivityStackManager;
import com.torrotia.calleridtracker.utils.AdUtils;
import com.torrotia.calleridtracker.utils.AppClass;
import com.torrotia.calleridtracker.utils.AppConfig;
import com.torrotia.calleridtracker.utils.DataCaching;
import com.torrotia.calleridtracker.utils.Dialogs;
import com.torrotia.calleridtracker.utils.FirebaseEventManager;
import com.torrotia.calleridtracker.utils.InitAdview;
import com.torrotia.calleridtracker.utils.MyAdListener;
import com.torrotia.calleridtracker.utils.Utils;

import java.io.IOException;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

public class LocationProviderActivity extends AppCompatActivity implements OnMapReadyCallback, View.OnClickListener {
    /**
     * Menu buttons: fab0 toggles the menu, and the other three buttons slide up inside their
     * layouts together with their labels.
     */
    FloatingActionButton fab0, fab01, fab1, fab2, fab3;
    TextView fab01_tv, fab1_tv, fab2_tv, fab3_tv;
    LinearLayout fab01_layout, fab1_layout, fab2_layout, fab3_layout;
    /**
     * Holds this same activity instance and serves as the Context for toasts, system services,
     * dialogs and the stack manager.
     */
    LocationProviderActivity mCurrentActivity;
    TextView providerTv;
    TextView NameTv;
    TextView phonenumberTv;
    TextView locationTv;
    FloatingActionButton shareBtn, smsBtn, callBtn;
    /**
     * Caller details read from the intent. The location text is also replaced with a country name
     * when it is "Unknown", and it is joined into share bodies and map labels.
     */
    String name, phone_number, loccation, provider;
    /**
     * A pair of 0.0 values means no coordinates. Every branch between forward geocoding and
     * reverse geocoding tests for exactly this pair.
     */
    Double latitude = 0.0, longitude = 0.0;
    private GoogleMap map;
    private Marker customMarker;
    private ImageView backBtn;
    /**
     * A true value means the menu is collapsed, so the next fab0 click expands it.
     */
    private boolean animate = true;
    private ActivityStackManager mStackManager;
    TelephonyManager tm;
    private final String TAG = LocationProviderActivity.class.getSimpleName();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_location_provider);
        backBtn = findViewById(R.id.btnback);
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goBack();
            }
        });
        FirebaseEventManager.Companion.getInstance(this).logSimpleEvent("mobile_location_provider_screen",
                "mobile_location_provider_screen", "mobile_location_provider_screen");
        AppConfig appConfig = new AppConfig(this);
        // Banner setup; the config flag decides whether this screen gets the collapsible variant.
        new InitAdview(LocationProviderActivity.this,appConfig.isShowCollapsibleBannerLocationScreenEnabled());
        Toolbar toolbar =  findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        mCurrentActivity = LocationProviderActivity.this;
        SupportMapFragment mapFragment =
                (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map);
        // Map setup continues in onMapReady, which reads the location and coordinate fields that
        // initViews fills.
        mapFragment.getMapAsync(this);
        initViews();
        initializeUi();
        // Used only in finish(View) to choose the next screen.
        mStackManager = ActivityStackManager.getInstance(mCurrentActivity);
        Toast.makeText(mCurrentActivity, "Searching started", Toast.LENGTH_SHORT).show();
    }

    /**
     * Binds the menu views and registers this activity as the click listener for fab01, fab1, fab2
     * and fab3. onClick then dispatches on the view id.
     */
    private void initializeUi() {
        fab01 = findViewById(R.id.fab01);
        fab1 = findViewById(R.id.fab1);
        fab2 = findViewById(R.id.fab2);
        fab3 = findViewById(R.id.fab3);
        fab0 = findViewById(R.id.fab0);
        fab01_layout = findViewById(R.id.fab01_layout);
        fab1_layout = findViewById(R.id.fab1_layout);
        fab2_layout = findViewById(R.id.fab2_layout);
        fab3_layout = findViewById(R.id.fab3_layout);
        fab01_tv = findViewById(R.id.fab01_tv);
        fab1_tv = findViewById(R.id.fab1_tv);
        fab2_tv = findViewById(R.id.fab2_tv);
        fab3_tv = findViewById(R.id.fab3_tv);

        fab01.setOnClickListener(this);
        fab1.setOnClickListener(this);
        fab2.setOnClickListener(this);
        fab3.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fab0:
                // Toggles between the expanded and collapsed menu using the animate flag.
                if (animate) {
                    animate = false;
                    setForwardAnimation();
                } else {
                    animate = true;
                    setReverseAnimation();
                }
                break;
            case R.id.fab01:
                // The SMS request starts only after the interstitial closes. The menu collapses
                // right away, without waiting for the ad.
                AdUtils.getInstance().showInterstitial(LocationProviderActivity.this, new MyAdListener() {
                    @Override
                    public void onAdClosed() {
                        requestExactLocation();
                    }
                });
                setReverseAnimation();
                break;
            case R.id.fab1:
                AdUtils.getInstance().showInterstitial(LocationProviderActivity.this, new MyAdListener() {
                    @Override
                    public void onAdClosed() {
                        shareWithOthers();
                    }
                });
                setReverseAnimation();
                break;
            case R.id.fab3:
                sendSMS();
                setReverseAnimation();
                break;
        }
    }

    /**
     * Reads the number again from the intent rather than using the field, then opens an SMS
     * conversation for it with no body text.
     */
    private void sendSMS() {
        phone_number=getIntent().getStringExtra("phone_number");
        Uri uri = Uri.fromParts("sms", phone_number, null);
        Intent it = new Intent(Intent.ACTION_VIEW, uri);
        startActivity(it);
    }

    /**
     * When there are no coordinates, only the location text is shared. Otherwise the second line
     * of the reverse-geocoded address is added to it.
     */
    private void shareWithOthers() {
        if(latitude==0.0&&longitude==0.0) {
            Sharelocation(loccation, "");
        }else {
            try {
                Geocoder geocoder;
                List<Address> addresses;
                geocoder = new Geocoder(LocationProviderActivity.this);

                // Reverse geocoding blocks on the calling thread, which is the UI thread when
                // reached from an ad callback. Any failure, including an empty result list, shares
                // the location text alone.
                addresses = geocoder.getFromLocation(latitude, longitude, 1);
                // An address with a single line has no second line; it counts as empty.
                String Locality = Objects.toString(addresses.get(0).getAddressLine(1), "");
                // Avoids repeating the same text. With location "X" and a second address line "X",
                // Sharelocation("", "X") produces "Location: X ", with a trailing space.
                if (!loccation.equals(Locality)) {
                    Sharelocation(loccation, Locality);
                } else {
                    Sharelocation("", Locality);
                }
            } catch (Exception e) {
                // Without an address the location text is shared on its own.
                Sharelocation(loccation, "");
            }
        }
    }

    /**
     * Builds an invite message with the app name and its store page, and opens the SMS app
     * addressed to the caller.
     */
    private void requestExactLocation() {
        String message = "Hey, I would like to check your current location using this app, Install this now and check my location too" +
                "\n " + mCurrentActivity.getResources().getString(R.string.app_name) +
                "\n" + "https://play.google.com/store/apps/details?id=" + mCurrentActivity.getPackageName();
        phone_number=getIntent().getStringExtra("phone_number");
        // The message is placed both in the URI fragment and in the sms_body extra. Messaging apps
        // that read the extra then show it as the draft.
        Uri uri = Uri.fromParts("sms", phone_number, message);
        Intent sendIntent = new Intent(Intent.ACTION_VIEW,
                uri).putExtra("sms_body", message);
        startActivity(sendIntent);
    }

    /**
     * Expands the menu. The three layouts move to -200, -140 and -80 dp, which leaves 60 dp
     * between them, and fab0 turns 45 degrees. All moves last 200 ms.
     */
    private void setForwardAnimation() {
        fab01_tv.setVisibility(View.VISIBLE);
        fab1_tv.setVisibility(View.VISIBLE);
        fab3_tv.setVisibility(View.VISIBLE);
        fab01_layout.setVisibility(View.VISIBLE);
        fab1_layout.setVisibility(View.VISIBLE);
        fab3_layout.setVisibility(View.VISIBLE);
        // Each layout is made visible before it is translated, so its slide-in can be seen.
        fab01_layout.animate().withLayer().translationY(Utils.dpToPx(LocationProviderActivity.this, -200)).withLayer().setDuration(200);
        fab1_layout.animate().withLayer().translationY(Utils.dpToPx(LocationProviderActivity.this, -140)).withLayer().setDuration(200);
        fab3_layout.animate().withLayer().translationY(Utils.dpToPx(LocationProviderActivity.this, -80)).withLayer().setDuration(200);
        fab0.animate().withLayer().setDuration(200).rotation(45);
        fab01.animate().withLayer().setDuration(200).rotation(45);
        fab1.animate().withLayer().setDuration(200).rotation(360);
        fab3.animate().withLayer().setDuration(200).rotation(360);
        // The overlay sits behind the expanded menu and is hidden again on collapse.
        findViewById(R.id.overlay).setVisibility(View.VISIBLE);
    }

    /**
     * Collapses the menu: labels hide at once, layouts slide back to 0 and buttons rotate back.
     */
    private void setReverseAnimation() {
        // The menu is collapsed from here on, whichever button closed it.
        animate = true;
        fab01_tv.setVisibility(View.GONE);
        fab1_tv.setVisibility(View.GONE);
        fab3_tv.setVisibility(View.GONE);
        // The layouts are hidden only after 220 ms. By then the 200–220 ms slide-back has played
        // out with the layouts still visible.
        setVisibilityGone();
        fab01_layout.animate().translationY(0).withLayer().setDuration(200);
        fab1_layout.animate().translationY(0).withLayer().setDuration(200);
        // This 220 ms duration matches the hide delay in setVisibilityGone.
        fab3_layout.animate().translationY(0).withLayer().setDuration(220);
        fab0.animate().setDuration(200).rotation(0);
        fab01.animate().setDuration(200).rotation(0);
        fab1.animate().withLayer().setDuration(200).rotation(-360);
        fab3.animate().withLayer().setDuration(200).rotation(-360);
        findViewById(R.id.overlay).setVisibility(View.GONE);
    }

    private void setVisibilityGone() {
        // The no-argument Handler binds to the calling thread's looper. Every call path here runs
        // on the UI thread.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                fab1_layout.setVisibility(View.GONE);
                fab01_layout.setVisibility(View.GONE);
                fab3_layout.setVisibility(View.GONE);
            }
        }, 220);
    }


    /**
     * Binds the detail views and copies the intent extras into fields. onMapReady and the share
     * paths rely on these fields.
     */
    private void initViews() {
        locationTv = findViewById(R.id.locatioTv);
        providerTv = findViewById(R.id.providerTv);
        NameTv = findViewById(R.id.NameTv);
        phonenumberTv = findViewById(R.id.phonenumberTv);
        callBtn = findViewById(R.id.callBtn);
        smsBtn = findViewById(R.id.smsBtn);
        shareBtn = findViewById(R.id.shareBtn);
        if (getIntent().getExtras() != null) {
            loccation = getIntent().getStringExtra("location");
            provider = getIntent().getStringExtra("provider");
            name = getIntent().getStringExtra("name");
            // A missing coordinate extra defaults to 0.0, so no coordinates at all gives the
            // 0.0/0.0 sentinel.
            latitude = getIntent().getDoubleExtra("latitude", 0.0);
            longitude = getIntent().getDoubleExtra("longitude", 0.0);
            phone_number = getIntent().getStringExtra("phone_number");
            locationTv.setText(loccation);
            // Only the literal "Unknown", in any letter case, hides the provider. A null provider
            // takes the else branch and shows empty text.
            if (provider != null && provider.equalsIgnoreCase("Unknown")) {
                providerTv.setVisibility(View.GONE);
            } else {
                providerTv.setVisibility(View.VISIBLE);
                providerTv.setText(provider);
            }
            // The contact lookup runs on a worker thread. Its result goes through a main-looper
            // handler because the text views may only be changed on the UI thread.
            Handler handler=new Handler(Looper.getMainLooper());
            new Thread(new Runnable() {
                @Override
                public void run() {
                    String name_local = Utils.getContactName(getApplicationContext(), phone_number);
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            // The device contact name takes priority over the intent name. If the
                            // chosen name is "Unknown", the number is shown in the name slot and
                            // the separate number row is hidden.
                            if ("Unknown".equalsIgnoreCase(name_local == null ? name : name_local)) {
                                NameTv.setText(phone_number);
                                phonenumberTv.setVisibility(View.GONE);
                            } else {
                                NameTv.setText(name_local == null ? name : name_local);
                                phonenumberTv.setText(phone_number);
                            }
                        }
                    });
                }
            }).start();
        } else {
            // Without extras every view shows "No Data". The location text stays null, and so do
            // the coordinates' meaning for the map: both keep their 0.0 values.
            locationTv.setText("No Data");
            providerTv.setText("No Data");
            NameTv.setText("No Data");
            phonenumberTv.setText("No Data");
        }
    }


    /**
     * Its public View-taking signature matches an XML onClick handler. It dispatches on the id of
     * the call, share and SMS buttons.
     */
    public void btnclick(View v) {
        switch (v.getId()) {
            case R.id.callBtn: {
                try {
                    this.phone_number = getIntent().getStringExtra("phone_number");
                    // ACTION_DIAL opens the dialer with the number already entered and places no
                    // call.
                    Intent call = new Intent(Intent.ACTION_DIAL);
                    call.setData(Uri.parse("tel:" + phone_number));
                    startActivity(call);
                } catch (SecurityException e) {
                    Toast.makeText(this, e.toString(), Toast.LENGTH_SHORT).show();
                }

            }
            break;
            // Same sharing logic as shareWithOthers, but the reverse geocoding here runs on the UI
            // thread directly from the click.
            case R.id.shareBtn: {
                if(latitude==0.0&&longitude==0.0) {
                    Sharelocation(loccation, "");
                }else {
                    try {
                        Geocoder geocoder1;
                        List<Address> addresses1;
                        geocoder1 = new Geocoder(LocationProviderActivity.this);

                        addresses1 = geocoder1.getFromLocation(latitude, longitude, 1);
                        String Locality = Objects.toString(addresses1.get(0).getAddressLine(1), "");
                        if (!loccation.equals(Locality)) {
                            Sharelocation(loccation, Locality);
                        } else {
                            Sharelocation("", Locality);
                        }
                    } catch (Exception e) {
                        Sharelocation(loccation, "");
                    }
                }

            }
            break;
            case R.id.smsBtn: {
                this.phone_number = getIntent().getStringExtra("phone_number");
                Uri uri = Uri.fromParts("sms", phone_number, null);
                Intent it = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(it);
            }
            break;
        }
    }

    /**
     * getLocationName catches its own geocoding failures on its own thread. The catch here covers
     * only exceptions thrown while starting that thread, and in that case it tries exactly once
     * more.
     */
    public void showlocation(String countryname) throws IOException {
        try {
            getLocationName();
        } catch (Exception e) {
            e.printStackTrace();
            try {
                tm = (TelephonyManager) mCurrentActivity.getSystemService(Context.TELEPHONY_SERVICE);
                String countryCode = tm.getNetworkCountryIso();
                if (countryCode != null) {
                    Locale l = new Locale("", countryCode);
                    l.getDisplayCountry();
                }
                getLocationName();
            } catch (Exception e1) {
                e1.printStackTrace();
            }
        }
    }

    /**
     * Forward-geocodes the location text on a worker thread. The first match is then applied on
     * the UI thread.
     */
    private void getLocationName() {
       new Thread(){
           @Override
           public void run() {
               try {
                   Geocoder geocoder = new Geocoder(AppClass.getContext());
                   final List<Address> listaddress = geocoder.getFromLocationName(loccation, 1);

                   runOnUiThread(new Runnable() {
                       @Override
                       public void run() {
                           // When nothing matches, or when lookup throws, the coordinates stay as
                           // they were and the map does not move.
                           if (listaddress != null && listaddress.size() > 0) {
                               Address address = listaddress.get(0);
                               // Storing the matched coordinates means later share actions
                               // reverse-geocode them instead of sharing the text alone.
                               latitude = address.getLatitude();
                               longitude = address.getLongitude();
                               // Zoom 7 frames a country or region, which matches the country name
                               // passed along.
                               animateCameraTo(latitude, longitude, 7, address.getCountryName());
                           }
                       }
                   });
               } catch (Exception e) {
                   e.printStackTrace();
               }
           }
       }.start();
    }

    /**
     * Stores the map and positions it based on whether coordinates were received.
     */
    @Override
    public void onMapReady(GoogleMap google_map) {
        map = google_map;
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) !=
                PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(this,
                Manifest.permission.ACCESS_COARSE_LOCATION) !=
                PackageManager.PERMISSION_GRANTED) {
            // Without either location permission the method returns here. The map then gets no
            // toolbar or compass settings, no geocoding and no marker.
            return;
        }
        map.getUiSettings().setMapToolbarEnabled(true);
        map.setBuildingsEnabled(true);
        map.getUiSettings().setCompassEnabled(true);
        // With no coordinates, the map is positioned by forward geocoding the location text.
        if(latitude==0.0&&longitude==0.0) {
            // An "Unknown" location is replaced with the network country's display name. For
            // example, the country code "fr" under an English locale becomes "France", and that
            // name is then geocoded.
            if ("Unknown".equals(loccation)) {
                tm=(TelephonyManager)mCurrentActivity.getSystemService(Context.TELEPHONY_SERVICE);
                try {
                    String countryCode = tm.getNetworkCountryIso();
                    if (countryCode != null) {
                        Locale l = new Locale("", countryCode);
                        loccation = l.getDisplayCountry();
                    }
                    showlocation(loccation);
                }catch (IOException e){
                    findViewById(R.id.exclamationMark).setVisibility(View.VISIBLE);
                }
            } else{
                try {
                    showlocation(loccation);
                }catch (IOException e){
                    findViewById(R.id.exclamationMark).setVisibility(View.VISIBLE);
                }
            }
        }
        else{
            // Coordinates are present, so the address is looked up from them at street level, off
            // the main thread. A failed lookup leaves the map where it is and shows the warning mark.
            new Thread(() -> {
                try {
                    animateCameraToCity(latitude, longitude, 12);
                }catch (Exception e){
                    runOnUiThread(() -> findViewById(R.id.exclamationMark).setVisibility(View.VISIBLE));
                }
            }).start();
        }

    }


    /**
     * Runs a one-second camera move to the point. Scroll gestures are off during the move. On
     * finish scrolling is restored, and on cancel all gestures are re-enabled. Either way the
     * marker is placed. A null map does nothing.
     */
    public void animateCameraTo(final double lat, final double lng, int zoom, final String countryName) {


        if (map != null) {

            CameraPosition cameraPos = map.getCameraPosition();

            map.getUiSettings().setScrollGesturesEnabled(false);

            map.animateCamera(CameraUpdateFactory.newCameraPosition(
                    CameraPosition.fromLatLngZoom(new LatLng(lat, lng), zoom)), 1000,
                    new GoogleMap.CancelableCallback() {
                        @Override
                        public void onFinish() {
                            map.getUiSettings().setScrollGesturesEnabled(true);
                            AddMarkers(lat, lng, countryName);
                        }

                        @Override
                        public void onCancel() {
                            map.getUiSettings().setAllGesturesEnabled(true);
                            AddMarkers(lat, lng, countryName);
                        }
                    });
        }
    }

    public void animateCameraToCity(final double lat, final double lng, int zoom) throws IOException {
        Geocoder geocoder;
        List<Address> addresses;
        geocoder = new Geocoder(LocationProviderActivity.this);

        // This lookup runs on the calling thread (a worker thread from onMapReady), and an empty
        // result throws before the camera moves.
        addresses = geocoder.getFromLocation(lat,lng, 1);
        // The label joins two address lines with the location text, e.g. "L0, L1, X"; a missing
        // second line is left out, as in "L0, X".
        String line1 = addresses.get(0).getAddressLine(1);
        String Locality= addresses.get(0).getAddressLine(0)+", "+(line1 == null ? "" : line1+", ")+loccation;
        runOnUiThread(() -> {
            if (map != null) {
                CameraPosition cameraPos = map.getCameraPosition();
                map.getUiSettings().setScrollGesturesEnabled(false);
                map.animateCamera(CameraUpdateFactory.newCameraPosition(
                        CameraPosition.fromLatLngZoom(new LatLng(lat, lng), zoom)), 1000,
                        new GoogleMap.CancelableCallback() {
                            @Override
                            public void onFinish() {
                                map.getUiSettings().setScrollGesturesEnabled(true);
                                AddMarkersCity(lat, lng,Locality);
                            }

                            @Override
                            public void onCancel() {
                                map.getUiSettings().setAllGesturesEnabled(true);
                                AddMarkersCity(lat, lng, Locality);
                            }
                        });
            }
        });
    }

    /**
     * Clearing the map first keeps exactly one marker. The marker icon is the inflated marker
     * layout rendered to a bitmap.
     */
    public void AddMarkers(final double lat, final double lng, String countryName) {
        map.clear();
        View marker = ((LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).
                inflate(R.layout.map_marker_layout, null);
        customMarker = map.addMarker(new MarkerOptions().position(new LatLng(lat, lng)).
                icon(BitmapDescriptorFactory.fromBitmap(Utils.createDrawableFromView(this, marker))));

        // A country-level placement always shows the warning mark, because the position is only
        // approximate.
        findViewById(R.id.exclamationMark).setVisibility(View.VISIBLE);
        // Selecting the text view lets a marquee-configured TextView scroll its text.
        locationTv.setSelected(true);
    }

    /**
     * Places the street-level marker. A non-empty address replaces the location text, and an empty
     * or null address shows the warning mark instead.
     */
    public void AddMarkersCity(final double lat, final double lng, String address) {
        map.clear();
        View marker = ((LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).
                inflate(R.layout.map_marker_layout, null);
        customMarker = map.addMarker(new MarkerOptions().position(new LatLng(lat, lng)).
                icon(BitmapDescriptorFactory.fromBitmap(Utils.createDrawableFromView(this, marker))));
        // Labels built by animateCameraToCity always contain ", ", so that path always takes this
        // branch.
        if(address!=null && !address.equals("")) {

            locationTv.setText(address);
        }else{
            locationTv.setSelected(true);
            findViewById(R.id.exclamationMark).setVisibility(View.VISIBLE);
        }
    }


    /**
     * Sends the caller's details as plain text. With name "A", number "N", locality "L" and city
     * "C", the location line reads "Location: L C".
     */
    private void Sharelocation(String cityName, String locality) {
        // The loader is dismissed before the share sheet opens, so it is shown only while the body
        // is being built.
        Dialogs.INSTANCE.showLoader(mCurrentActivity);
        String myBody = "Name: " + name + "\n" + "Phone Number: " + phone_number + "\n"
                + "Location: " + locality + " " + cityName + "\n" + "Shared by " + mCurrentActivity.getResources().getString(R.string.app_name) +
                "\n" + "https://play.google.com/store/apps/details?id=" + mCurrentActivity.getPackageName();
        Intent shareBody = new Intent();
        shareBody.setAction(Intent.ACTION_SEND);
        shareBody.putExtra(Intent.EXTRA_TEXT, myBody);
        shareBody.setType("text/plain");
        Dialogs.INSTANCE.dismissDialog();
        startActivity(shareBody);
    }

    /**
     * Before the default back handling, both the stored preference and the static flag are set, so
     * an interstitial may show on the next screen.
     */
    public void goBack() {
        AppPreferences.setShowInterstitialAd(true, mCurrentActivity);
        SplashScreen.isShowAd = true;
        super.onBackPressed();
    }

    /**
     * The system back path sets only the static flag and does not change the stored preference.
     */
    @Override
    public void onBackPressed() {
        SplashScreen.isShowAd = true;
        super.onBackPressed();
    }

    /**
     * After the interstitial closes, the cached mobile number is read on a worker thread. The
     * navigation itself is posted back to the UI thread.
     */
    public void finish(final View view) {
        AdUtils.getInstance().showInterstitial(this, new MyAdListener() {
            @Override
            public void onAdClosed() {
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        String mobileNumber = DataCaching.getMobile(mCurrentActivity);
                        // A non-empty cached number leads to the share and view location flow. A
                        // null or empty one leads to the sign-up screen.
                        if (mobileNumber != null && !mobileNumber.isEmpty()) {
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
                }).start();


            }
        });

    }


}
