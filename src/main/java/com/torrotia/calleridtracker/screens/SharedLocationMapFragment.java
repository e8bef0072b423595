/*
 * Shows on a map the last known location of each cached user whose share type is
 * TYPE_SHARED_WITH_ME, with one marker per mobile number kept in AllMarkers, so a redraw or a live
 * update replaces a marker instead of adding a second one. getUserData redraws from DataCaching
 * when the map becomes ready, when the tab becomes visible, and after each "GPSLocationUpdates"
 * local broadcast; the receiver listens only between onResume and onPause. The camera goes to the
 * user named by ShareAndViewLocation.mobileNumber if there is one, otherwise to the last user
 * drawn, otherwise to a sample marker with a not-found message. Tapping a real marker before the
 * user has rated opens a satisfaction prompt that can lead to a rating dialog.
 */
package com.torrotia.calleridtracker.screens;

import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.MapsInitializer;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.torrotia.calleridtracker.R;
import com.torrotia.calleridtracker.models.Users;
import com.torrotia.calleridtracker.utils.CalendarUtils;
import com.torrotia.calleridtracker.utils.DataCaching;
import com.torrotia.calleridtracker.utils.RateUsPreference;

import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class SharedLocationMapFragment extends Fragment {
    private View rootView;
    private FragmentActivity mActivity;
    private MapView mMapView;
    private GoogleMap googleMap;
    /**
     * Keyed by mobile number, so the old marker can be removed before its replacement is added.
     * googleMap.clear() removes the markers from the map, but the entries stay here until they are
     * overwritten.
     */
    private final HashMap<String, Marker> AllMarkers = new HashMap<>();
    private Marker mLocationMarker;
    RateUsPreference rateUsPreference;
    TextView locationnotfound;
    /**
     * Holds the user matched during the loop in getUserData until the camera step uses it; it is
     * reset to null after centring.
     */
    private Users specificUser = null;
    /**
     * Guards against registering or unregistering the receiver twice across repeated resume and
     * pause calls.
     */
    private boolean isReceiverRegistered = false;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_shared_location_map, container, false);
        rateUsPreference = new RateUsPreference(requireContext());

        mMapView = rootView.findViewById(R.id.mapView);

        locationnotfound = rootView.findViewById(R.id.locationnotfound);
        initMap(savedInstanceState);

        return rootView;
    }

    /**
     * One listener serves both buttons, and callers tell them apart by `which`. The dialog is not
     * cancelable, so only a button closes it.
     */
    private void showDialogOK(String message, String title, String positiveBtn, String negativeBtn, DialogInterface.OnClickListener okListener) {
        new AlertDialog.Builder(requireContext())
                .setTitle(title)
                .setCancelable(false)
                .setMessage(message)
                .setPositiveButton(positiveBtn, okListener)
                .setNegativeButton(negativeBtn, okListener)
                .create()
                .show();
    }

    /**
     * "Yes" leads to the rating dialog. "No" only dismisses and leaves the rated flag unset, so
     * the prompt comes back on the next marker tap.
     */
    public void yourAreSatisfied() {


        showDialogOK(getString(R.string.are_you_satisfied), getString(R.string.are_u_satisfied), getString(R.string.yes), getString(R.string.no), (dialog, which) -> {
            switch (which) {
                case DialogInterface.BUTTON_POSITIVE:
                    dialog.dismiss();
                    RateUsDialogue();
                    break;
                case DialogInterface.BUTTON_NEGATIVE:
                    dialog.dismiss();
                    break;
            }
        });

    }

    /**
     * "No thanks" closes without saving anything; "Submit" saves the rated flag and opens the
     * store listing through giverating.
     */
    private void RateUsDialogue() {

        AlertDialog.Builder builder = new AlertDialog.Builder(requireContext());
        View dialogView = getLayoutInflater().inflate(R.layout.custom_rate_dialog, null);
        builder.setView(dialogView);

        TextView buttonNoThanks = dialogView.findViewById(R.id.button_no_thanks);
        Button buttonSubmit = dialogView.findViewById(R.id.button_submit);

        AlertDialog dialog = builder.create();

        buttonNoThanks.setOnClickListener(view -> dialog.dismiss());

        buttonSubmit.setOnClickListener(view -> {

                giverating();
                dialog.dismiss();

        });


        dialog.show();
    }

    /**
     * The rated flag is saved before launching, so the prompt stops appearing even if the launch
     * goes wrong. The store-app URI is tried first, and ActivityNotFoundException falls back to
     * the web listing. NO_HISTORY keeps the store screen out of the back stack, and NEW_DOCUMENT
     * with MULTIPLE_TASK opens it as its own task.
     */
    private void giverating() {
        rateUsPreference.saveRateUs(true);

        Uri uri = Uri.parse("market://details?id=com.torrotia.calleridtracker");
        Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
        goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_MULTIPLE_TASK | Intent.FLAG_ACTIVITY_NEW_DOCUMENT);

        try {
            startActivity(goToMarket);
        } catch (ActivityNotFoundException e) {
            Uri webUri = Uri.parse("https://play.google.com/store/apps/details?id=com.torrotia.calleridtracker");
            startActivity(new Intent(Intent.ACTION_VIEW, webUri));
        }





    }

    /**
     * ViewPager calls this when the tab becomes visible. The map is wiped and fully redrawn from
     * the cache. Before the view exists there is nothing to redraw; onMapReady draws it later.
     */
    @Override
    public void setMenuVisibility(boolean menuVisible) {
        super.setMenuVisibility(menuVisible);
        if (menuVisible && locationnotfound != null) {
            if (googleMap != null) {
                // Clearing also removes the sample marker, so getUserData rebuilds every marker
                // from scratch.
                googleMap.clear();
            }

            getUserData();
        }
    }

    /**
     * Receiver for location update broadcasts
     */
    private final BroadcastReceiver mMessageReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Before the map is ready there is nothing to move; onMapReady draws the cache, which
            // already holds this update.
            if (googleMap == null) {
                return;
            }
            // location data is passed as a JSON string extra
            String data = intent.getStringExtra("data");
            try {
                // Expects the keys latitude, longitude, mobile_number and dateTime, with dateTime
                // a string holding a long. Malformed JSON or a missing key throws JSONException,
                // which is logged, and the map is left unchanged.
                JSONObject jsonObject = new JSONObject(data);
                double latitude = jsonObject.getDouble("latitude");
                double longitude = jsonObject.getDouble("longitude");
                String mobileNumber = jsonObject.getString("mobile_number");
                String timestamp = CalendarUtils.getReadableDate(Long.parseLong(jsonObject.getString("dateTime")));

                Marker currentUserMarker = AllMarkers.get(mobileNumber);
                if (currentUserMarker != null) {
                    currentUserMarker.remove();
                }
                LatLng latlng = new LatLng(latitude, longitude);
                MarkerOptions markerOptions = new MarkerOptions()
                        .position(latlng)
                        .title("Mobile Number:" + mobileNumber)
                        .snippet("Last Updated: " + timestamp);
                mLocationMarker = googleMap.addMarker(markerOptions);

                // The check runs before the put below, so the camera follows the update only while
                // the map tracks at most one other number. For example, the first update on an
                // empty map (size 0) animates, but with two numbers already tracked it does not.
                // The getUserData call after it then redraws from the cache and sets the camera
                // again.
                if (AllMarkers.size() < 2) {
                    CameraPosition cameraPosition = new CameraPosition.Builder()
                            .target(latlng)
                            .zoom(12)
                            .build();
                    googleMap.animateCamera(CameraUpdateFactory.newCameraPosition(cameraPosition));
                }

                AllMarkers.put(mobileNumber, mLocationMarker);
                getUserData();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * The MapView lifecycle calls are forwarded by hand: create and resume here, then onResume,
     * onPause and onDestroyView below. An initializer failure is only logged. Once the map is
     * ready, the click listener is attached and the cache is drawn.
     */
    private void initMap(Bundle savedInstanceState) {
        mMapView.onCreate(savedInstanceState);
        mMapView.onResume();
        try {
            MapsInitializer.initialize(getActivity().getApplicationContext());
        } catch (Exception e) {
            e.printStackTrace();
        }
        mMapView.getMapAsync(new OnMapReadyCallback() {

            @Override
            public void onMapReady(GoogleMap mMap) {
                googleMap = mMap;
                googleMap.setOnMarkerClickListener(onMarkerClickListener);


                getUserData();
            }
        });
    }

    private final GoogleMap.OnMarkerClickListener onMarkerClickListener =
            new GoogleMap.OnMarkerClickListener() {
                @Override
                public boolean onMarkerClick(Marker marker) {
                    // Get the marker's title (user's number)
                    String userNumber = marker.getTitle();
                    // Real markers are titled "Mobile Number: ...", so only the sample marker's
                    // title matches this string.
                    String sampleNumber = getString(R.string.sample_number);

                    // Ask for a rating unless already rated or the sample marker was tapped
                    if (!rateUsPreference.getRateUs() && !userNumber.equals(sampleNumber)) {

                        // Returning true suppresses the map's default tap handling, which includes
                        // opening the info window, so it is shown here by hand.
                        marker.showInfoWindow();

                        // The prompt opens one second after the info window is shown, posted on
                        // the main looper.
                        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                yourAreSatisfied();
                            }
                        }, 1000);


                        return true; // Return true to indicate that the click event has been consumed.
                    }
                    return false; // Return false to allow the default behavior to proceed.
                }
            };

    /**
     * Hides the not-found message first; only the fallback branch shows it again. Before onAttach,
     * mActivity is null, so nothing is drawn.
     */
    private void getUserData() {
        locationnotfound.setVisibility(View.GONE);
        if (mActivity == null) {
            return;
        }
        // receive data from cache
        List<Users> allUsers = DataCaching.getUsers(mActivity);

        LatLng lastCoordinate = null;

        if (allUsers != null && !allUsers.isEmpty()) {

            for (Users user : allUsers) {
                // A user is drawn only if both coordinates are present and non-zero. A user at
                // latitude 0 or longitude 0 is treated as having no location.
                if (user.shareType == Users.TYPE_SHARED_WITH_ME && user.getLatitude() != null && user.getLongitude() != null
                        && user.getLongitude() != 0 && user.getLatitude() != 0) {

                    lastCoordinate = new LatLng(user.getLatitude(), user.getLongitude());

                    MarkerOptions markerOptions = new MarkerOptions()
                            .position(lastCoordinate)
                            .title("Mobile Number: " + user.getMobileNumber())
                            .snippet("Last Updated: " + CalendarUtils.getReadableDate(user.getLastShared()));

                    // Markers can only be added once the map exists. The camera steps below are
                    // guarded the same way, so a call made before the map is ready only rebuilds
                    // specificUser and the cached entries.
                    if (googleMap != null) {
                        Marker currentUserMarker = AllMarkers.get(user.mobileNumber);
                        if (currentUserMarker != null) {
                            currentUserMarker.remove();
                        }
                        mLocationMarker = googleMap.addMarker(markerOptions);
                    }

                    AllMarkers.put(user.getMobileNumber(), mLocationMarker);

                    // If several cached users match the number, the last one in the list is the
                    // one followed.
                    if (user.mobileNumber.equalsIgnoreCase(ShareAndViewLocation.mobileNumber)) {
                        specificUser = user;
                    }
                }
            }

        }

        // The handed-over number waits for the map, so the camera can follow it once it is ready.
        if(specificUser != null && googleMap != null) {
            LatLng specificLatLng = new LatLng(specificUser.getLatitude(), specificUser.getLongitude());
            CameraPosition cameraPosition = new CameraPosition.Builder()
                    .target(specificLatLng)
                    .zoom(12)
                    .build();
            googleMap.animateCamera(CameraUpdateFactory.newCameraPosition(cameraPosition));
            // The handoff is cleared once it is used, so a later redraw, such as one after a
            // broadcast, does not pull the camera back to this user.
            ShareAndViewLocation.mobileNumber = "";
            specificUser = null;
        } else if (lastCoordinate != null) {
            // update camera to most recent update
            CameraPosition cameraPosition = new CameraPosition.Builder()
                    .target(lastCoordinate)
                    .zoom(12)
                    .build();
            if (googleMap != null) {
                googleMap.animateCamera(CameraUpdateFactory.newCameraPosition(cameraPosition));
            }


        } else {
            // Used when no drawable user exists: the camera centres on this fixed point, a sample
            // marker is placed there, and the not-found message is shown.
            LatLng newYork = new LatLng(40.7128, -74.006);
            CameraPosition cameraPosition = new CameraPosition.Builder()
                    .target(newYork)
                    .zoom(12)
                    .build();
            if (googleMap != null) {
                googleMap.animateCamera(CameraUpdateFactory.newCameraPosition(cameraPosition));
            }
            MarkerOptions sample = new MarkerOptions()
                    .position(newYork)
                    .title(getString(R.string.sample_number));
            if (googleMap != null) {
                mLocationMarker = googleMap.addMarker(sample);
            }

            locationnotfound.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // getUserData reads the cache through this activity reference.
        mActivity = getActivity();
    }

    @Override
    public void onResume() {
        super.onResume();
        mMapView.onResume();
        // Location broadcasts are received only while the fragment is resumed; updates sent while
        // it is paused are picked up from the cache on the next redraw.
        if (!isReceiverRegistered) {
            LocalBroadcastManager
                    .getInstance(mActivity)
                    .registerReceiver(
                            mMessageReceiver,
                            new IntentFilter("GPSLocationUpdates")
                                    );
            isReceiverRegistered = true;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        mMapView.onPause();
        if (isReceiverRegistered) {
            LocalBroadcastManager.getInstance(mActivity).unregisterReceiver(mMessageReceiver);
            isReceiverRegistered = false;
        }
    }

    @Override
    public void onDestroyView() {
        // Completes the MapView lifecycle started in initMap, before the fragment's view is torn
        // down.
        mMapView.onDestroy();
        super.onDestroyView();
    }
}
