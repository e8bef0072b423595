/*
 * Robolectric tests for location sharing: incoming push messages, stopping a share from the friend
 * list, the two background services that send fixes to friends, and the live map tab. Each test
 * seeds cached friends through helpers imported from SharingJobsTest. It then drives the app
 * through a fake push, an activity or a service. Finally it checks the cached users, local
 * broadcasts, posted notifications, stored notification rows, or the requests a local push server
 * records. setUp points the push URL system property at that server, and setUp and tearDown both
 * reset shared statics, so each test starts from the same state.
 */
package com.torrotia.calleridtracker;

import static com.torrotia.calleridtracker.SharingJobsTest.FRIEND;
import static com.torrotia.calleridtracker.SharingJobsTest.ME;
import static com.torrotia.calleridtracker.SharingJobsTest.friend;
import static com.torrotia.calleridtracker.SharingJobsTest.saveProfile;
import static com.torrotia.calleridtracker.SharingJobsTest.saveUsers;
import static com.torrotia.calleridtracker.SharingJobsTest.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;
import androidx.viewpager.widget.ViewPager;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.model.Marker;
import com.google.firebase.messaging.RemoteMessage;
import com.torrotia.calleridtracker.database.AppDatabase;
import com.torrotia.calleridtracker.database.NotificationEntity;
import com.torrotia.calleridtracker.models.Users;
import com.torrotia.calleridtracker.prefrences.AppPreferences;
import com.torrotia.calleridtracker.screens.ShareAndViewLocation;
import com.torrotia.calleridtracker.screens.SharedLocationMapFragment;
import com.torrotia.calleridtracker.screens.adapters.FriendsListAdapter;
import com.torrotia.calleridtracker.screens.adapters.TabAdapter;
import com.torrotia.calleridtracker.services.LocationUpdateService;
import com.torrotia.calleridtracker.services.MyFirebaseMessagingService;
import com.torrotia.calleridtracker.services.ShareLocationService;
import com.torrotia.calleridtracker.utils.DataCaching;
import com.torrotia.calleridtracker.utils.FirstTimePreferenceManager;
import com.torrotia.calleridtracker.utils.LocationPreferenceManager;
import com.torrotia.calleridtracker.utils.NotificationUtility;
import com.torrotia.calleridtracker.utils.RateUsPreference;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import stubs.push.LocalPushServer;

/** J13 pushes, J14 stop sharing, J15 sharing service, J16 live map (issue 8). */
@RunWith(RobolectricTestRunner.class)
public class SharingPushAndMapTest {
    final Application app = ApplicationProvider.getApplicationContext();
    /**
     * Created in setUp and stopped in tearDown, so each test has its own server and its own record
     * of received requests.
     */
    LocalPushServer server;

    @Before
    public void setUp() throws Exception {
        // Started with 0 as its port, and its url() is read only after start, which is why start
        // comes before the property is set; j15 relies on the app's outgoing pushes reaching this
        // server.
        server = new LocalPushServer().start(0);
        System.setProperty(NotificationUtility.PUSH_URL_PROPERTY, server.url());
        // Called in both setUp and tearDown, so static state is cleared even after a test that
        // failed part-way.
        SharingJobsTest.resetStatics();
    }

    @After
    public void tearDown() throws Exception {
        server.stop();
        // Removed so code running after this class does not aim pushes at a server that has
        // stopped.
        System.clearProperty(NotificationUtility.PUSH_URL_PROPERTY);
        SharingJobsTest.resetStatics();
    }

    /** Delivers a push as the device gets it: each data value as text. */
    void push(JSONObject data) throws Exception {
        // RemoteMessage data is a string-to-string map, so each value is turned into text:
        // titled()'s nested body object becomes one JSON string, and numbers become their decimal
        // form.
        Map<String, String> map = new HashMap<>();
        for (java.util.Iterator<String> k = data.keys(); k.hasNext(); ) {
            String key = k.next();
            map.put(key, String.valueOf(data.get(key)));
        }
        // A fresh service is built and created for each push, so its onCreate has run before
        // onMessageReceived handles the message.
        Robolectric.buildService(MyFirebaseMessagingService.class).create().get().onMessageReceived(new RemoteMessage(map, null));
    }

    static JSONObject locationUpdate(String number, double lat, double lon) throws Exception {
        // Coordinates are strings and dateTime is a millisecond count in text, as the push carries
        // them; j13 expects that count to become the friend's lastShared.
        return new JSONObject().put("latitude", String.valueOf(lat)).put("longitude", String.valueOf(lon))
                .put("mobile_number", number).put("dateTime", "1700000000000");
    }

    static JSONObject titled(String number, String title) throws Exception {
        // Wraps the fields in a body object. j13 also sends the same fields flat at top level, to
        // check that both layouts are handled.
        return new JSONObject().put("body", new JSONObject().put("mobile_number", number).put("title", title).put("content", number + " says " + title));
    }

    /**
     * Friends are matched on number plus shareType, because one number can be cached once per
     * shareType; j13 seeds FRIEND as both type 1 and type 2. Returns null on an empty cache or
     * when nothing matches.
     */
    Users cached(String number, int shareType) {
        List<Users> users = DataCaching.getUsers(app);
        if (users != null) for (Users u : users) if (u.mobileNumber.equals(number) && u.shareType == shareType) return u;
        return null;
    }

    List<String> notificationTitles() {
        List<String> titles = new ArrayList<>();
        for (Notification n : shadowOf(app.getSystemService(NotificationManager.class)).getAllNotifications()) {
            titles.add(String.valueOf(n.extras.getCharSequence(Notification.EXTRA_TITLE)));
        }
        return titles;
    }

    List<String> broadcasts() {
        // Returns the live list that the receiver appends each action to. Callers register before
        // triggering a push and then poll the list's size or contents.
        List<String> seen = new ArrayList<>();
        IntentFilter filter = new IntentFilter("GPSLocationUpdates");
        filter.addAction("refresh_event");
        filter.addAction("ACTION_REFRESH_DATA");
        LocalBroadcastManager.getInstance(app).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                seen.add(intent.getAction());
            }
        }, filter);
        return seen;
    }

    ShareAndViewLocation openSharing() {
        // First use is recorded before launch, so the activity is built as on a later visit;
        // setup() takes it through create, start and resume.
        new FirstTimePreferenceManager(app).setFirstTimeUsed();
        return Robolectric.buildActivity(ShareAndViewLocation.class).setup().get();
    }

    /** The friend-list row showing the number, once the list is drawn. */
    static View row(ShareAndViewLocation a, String number) {
        // The lambda returns null until a row with a matching number exists, so it can be retried.
        // Each attempt forces a measure and layout at a fixed 1080x1920, so the adapter's rows
        // become children of the list that can be searched.
        RecyclerView list = a.findViewById(R.id.tvFriends);
        return until(() -> {
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1080, 1920);
            for (int i = 0; i < list.getChildCount(); i++) {
                TextView tv = list.getChildAt(i).findViewById(R.id.tvNumber);
                if (tv != null && tv.getText().toString().equals(number)) return list.getChildAt(i);
            }
            return null;
        });
    }

    static GoogleMap map(ShareAndViewLocation a) {
        ViewPager pager = a.findViewById(R.id.viewPager);
        // The map sits on the pager's second page, index 1 in TabAdapter. requireView throws if
        // that fragment has no view yet.
        MapView view = ((TabAdapter) pager.getAdapter()).getItem(1).requireView().findViewById(R.id.mapView);
        // A one-element array lets the async callback store the map where the polled lambda can
        // read it; until that callback runs, the lambda returns null.
        GoogleMap[] map = new GoogleMap[1];
        view.getMapAsync(m -> map[0] = m);
        return until(() -> map[0]);
    }

    /**
     * Matches on the end of the title, so a title may carry text before the number. A second match
     * fails the test, so each friend must have exactly one marker. Returns null when none matches.
     */
    static Marker marker(GoogleMap map, String number) {
        Marker found = null;
        for (Marker m : map.getMarkers()) {
            if (m.getTitle().endsWith(number)) {
                assertEquals("one marker per friend", null, found);
                found = m;
            }
        }
        return found;
    }

    @Test
    public void j13_locationPushUpdatesFriendStoresHistoryBroadcastsAndNotifies() throws Exception {
        saveUsers(friend(FRIEND, "tok2", 1, 1.0, 2.0), friend(FRIEND, "tok2", 2, 0, 0));
        // Registered before the push so that no broadcast sent during handling is missed.
        List<String> seen = broadcasts();
        push(locationUpdate(FRIEND, 31.5, 74.25));
        // Waits for all three actions by count, then checks that each distinct action is present.
        until(() -> seen.size() == 3);
        assertTrue(seen.containsAll(List.of("GPSLocationUpdates", "refresh_event", "ACTION_REFRESH_DATA")));
        Users f = cached(FRIEND, 1);
        assertEquals(31.5, f.latitude, 0);
        assertEquals(74.25, f.longitude, 0);
        assertEquals(1700000000000L, f.lastShared);
        assertEquals(0.0, cached(FRIEND, 2).latitude, 0);
        // The update also posts a notification titled Location Update.
        until(() -> notificationTitles().contains("Location Update"));

        // Room rejects queries on the main thread by default, so the DAO is read on a separate
        // thread, which is joined before the asserts.
        List<NotificationEntity> rows = new ArrayList<>();
        Thread t = new Thread(() -> rows.addAll(AppDatabase.getInstance(app).notificationDao().getAllNotifications()));
        t.start();
        t.join();
        assertEquals(FRIEND, rows.get(0).getMobileNumber());
        assertEquals(31.5, rows.get(0).getLatitude(), 0);

        // An update from a number that is not cached must add that number as a new type-1 friend.
        push(locationUpdate("5550009", 10, 20));
        until(() -> cached("5550009", 1) != null);
    }

    @Test
    public void j13_requestApprovedAddsFriendAndOtherTitledMessagesNotify() throws Exception {
        List<String> seen = broadcasts();
        // With nothing cached, an approval creates a type-1 friend at latitude 0, sends
        // refresh_event and posts a notification with the pushed title.
        push(titled(FRIEND, "Request Approved"));
        until(() -> seen.contains("refresh_event"));
        assertEquals(0.0, cached(FRIEND, 1).latitude, 0);
        until(() -> notificationTitles().contains("Request Approved"));

        // A rejection only notifies: the cache still holds the single approved friend.
        push(titled("5550003", "Request rejected."));
        until(() -> notificationTitles().contains("Request rejected."));
        assertEquals(1, DataCaching.getUsers(app).size());

        // The same approval sent with flat fields instead of a body object. It must add 5550004
        // too, and give a second Request Approved notification.
        push(new JSONObject().put("mobile_number", "5550004").put("title", "Request Approved").put("content", "5550004 approved"));
        until(() -> Collections.frequency(notificationTitles(), "Request Approved") == 2);
        assertEquals(0.0, cached("5550004", 1).latitude, 0);
        // None of these titled messages counts as a location update.
        assertFalse(notificationTitles().contains("Location Update"));
    }

    @Test
    public void j14_stopSharingRemovesFriendAndStopsServiceWhenNoneLeft() {
        // FRIEND is type 2 and 5550003 is type 1, so removing FRIEND leaves no type-2 entry.
        saveUsers(friend(FRIEND, "tok2", 2, 0, 0), friend("5550003", "tok3", 1, 1, 1));
        ShareAndViewLocation a = openSharing();
        RecyclerView list = a.findViewById(R.id.tvFriends);
        row(a, FRIEND);
        FriendsListAdapter adapter = (FriendsListAdapter) list.getAdapter();
        // A holder bound to position 3 and then rebound to position 1 must still show its stop
        // button. Binding has to set the visibility on every bind, rather than keep the state from
        // the row that was bound before.
        RecyclerView.ViewHolder recycled = adapter.createViewHolder(list, adapter.getItemViewType(3));
        adapter.bindViewHolder(recycled, 3);
        adapter.bindViewHolder(recycled, 1);
        assertEquals(View.VISIBLE, recycled.itemView.findViewById(R.id.btnStop).getVisibility());

        // Stop asks for confirmation. Clicking the positive button confirms, and idling the main
        // looper lets the removal and the service stop run.
        row(a, FRIEND).findViewById(R.id.btnStop).performClick();
        AlertDialog ask = (AlertDialog) SharingJobsTest.shownDialog(AlertDialog.class);
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // Only FRIEND's type-2 entry goes. With no type-2 friend left, the location update service
        // is stopped.
        assertEquals(null, cached(FRIEND, 2));
        assertEquals(1, DataCaching.getUsers(app).size());
        assertEquals(LocationUpdateService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
        row(a, "5550003");
        // The list still shows 5550003, and the adapter settles at three items.
        until(() -> list.getAdapter().getItemCount() == 3);
    }

    @Test
    public void j15_serviceSendsEachUnpausedFixToSharingFriends() throws Exception {
        // ME is the profile number that the sent payload must carry.
        saveProfile(ME);
        saveUsers(friend(FRIEND, "tok2", 2, 0, 0), friend("5550003", "tok3", 1, 1, 1));
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        LocationPreferenceManager prefs = new LocationPreferenceManager(app);
        // Sharing starts paused, so the first fix must not produce a request.
        prefs.setLocationPaused(true);
        ServiceController<LocationUpdateService> service = Robolectric.buildService(LocationUpdateService.class).create();
        // The static flag is set as soon as the service is created.
        assertTrue(LocationUpdateService.islocationUpdateServiceRunning);

        LocationManager lm = app.getSystemService(LocationManager.class);
        shadowOf(lm).simulateLocation(fix(1.5, 2.5));
        shadowOf(Looper.getMainLooper()).idle();
        // No request may reach the server within the short wait after the paused fix.
        assertFalse(server.await(1, 300));

        prefs.setLocationPaused(false);
        // Six seconds of main-looper time pass before the second, unpaused fix is delivered.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        shadowOf(lm).simulateLocation(fix(31.5, 74.25));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(server.await(1, 5000));
        JSONObject sent = server.received().get(0).json();
        // Only FRIEND's token is addressed: FRIEND is the type-2 entry, and type-1 5550003 gets
        // nothing. The data carries the fix's latitude and ME's number.
        assertEquals("[\"tok2\"]", sent.getJSONArray("registration_ids").toString());
        assertEquals(31.5, sent.getJSONObject("data").getDouble("latitude"), 0);
        assertEquals(ME, sent.getJSONObject("data").getString("mobile_number"));
        // The fix is also stored as the device's own latitude, and FRIEND's lastShared is set once
        // the send completes.
        assertEquals(31.5, AppPreferences.getLatitude(app), 0);
        until(() -> cached(FRIEND, 2).lastShared > 0);

        service.destroy();
        // Destroying the service clears the static flag.
        assertFalse(LocationUpdateService.islocationUpdateServiceRunning);
    }

    static Location fix(double lat, double lon) {
        // Stamped with the current wall clock and elapsed realtime, so the simulated fix is
        // current for the shadow location manager's clocks.
        Location l = new Location(LocationManager.GPS_PROVIDER);
        l.setLatitude(lat);
        l.setLongitude(lon);
        l.setTime(System.currentTimeMillis());
        l.setElapsedRealtimeNanos(android.os.SystemClock.elapsedRealtimeNanos());
        return l;
    }

    @Test
    public void j15_legacyServiceStopsListeningOnceDestroyed() throws Exception {
        saveProfile(ME);
        saveUsers(friend(FRIEND, "tok2", 2, 0, 0));
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_BACKGROUND_LOCATION);
        LocationManager lm = app.getSystemService(LocationManager.class);
        // GPS is enabled and background location is granted before create, so the legacy service
        // can start listening.
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        ServiceController<ShareLocationService> service = Robolectric.buildService(ShareLocationService.class).create();
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf(lm).simulateLocation(fix(31.5, 74.25));
        shadowOf(Looper.getMainLooper()).idle();
        // The first fix is stored locally and also sent as a push.
        assertEquals(31.5, AppPreferences.getLatitude(app), 0);
        assertTrue(server.await(1, 5000));

        // After destroy and six seconds of looper time, a new fix at 40.5 must leave the stored
        // latitude at 31.5, so the listener must be gone.
        service.destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        shadowOf(lm).simulateLocation(fix(40.5, 80.25));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(31.5, AppPreferences.getLatitude(app), 0);
    }

    @Test
    public void j16_mapShowsFriendsFollowsChosenOneMovesOnPushAndAsksForRating() throws Exception {
        Users first = friend(FRIEND, "tok2", 1, 10, 20), second = friend("5550003", "tok3", 1, 30, 40);
        // FRIEND last shared at 15:00 today and 5550003 at 03:00, so their marker snippets must
        // differ. 5550004 is type 2 and gets no marker, which leaves two.
        Calendar at = Calendar.getInstance();
        at.set(Calendar.HOUR_OF_DAY, 15);
        first.setLastShared(at.getTimeInMillis());
        at.set(Calendar.HOUR_OF_DAY, 3);
        second.setLastShared(at.getTimeInMillis());
        saveUsers(first, second, friend("5550004", "tok4", 2, 50, 60));
        ShareAndViewLocation a = openSharing();
        GoogleMap map = map(a);
        assertEquals(2, map.getMarkers().size());
        // The camera starts on 5550003's latitude of 30.
        assertEquals(30, map.getCameraPosition().target.latitude, 0);
        assertNotEquals(marker(map, FRIEND).getSnippet(), marker(map, "5550003").getSnippet());

        // Tapping a friend row switches the pager to the map page and moves the camera to that
        // friend's latitude of 10.
        row(a, FRIEND).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, ((ViewPager) a.findViewById(R.id.viewPager)).getCurrentItem());
        assertEquals(10, map.getCameraPosition().target.latitude, 0);

        // A location push moves FRIEND's existing marker to 11 rather than adding a third one.
        push(locationUpdate(FRIEND, 11, 21));
        until(() -> marker(map, FRIEND).getPosition().latitude == 11);
        assertEquals(2, map.getMarkers().size());

        // A marker click is consumed. A second later it asks whether the user is satisfied; yes
        // opens a rating dialog, whose submit stores the rated flag and starts a market: link.
        assertTrue(map.getOnMarkerClickListener().onMarkerClick(marker(map, FRIEND)));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        AlertDialog satisfied = (AlertDialog) SharingJobsTest.shownDialog(AlertDialog.class);
        satisfied.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog rate = SharingJobsTest.shownDialog(AlertDialog.class);
        rate.findViewById(R.id.button_submit).performClick();
        assertTrue(new RateUsPreference(app).getRateUs());
        assertEquals("market", shadowOf(app).getNextStartedActivity().getData().getScheme());
    }

    @Test
    public void j16_mapTabTakesVisibilityAndUpdatesBeforeItsMapIsReady() throws Exception {
        saveUsers(friend(FRIEND, "tok2", 1, 10, 20), friend("5550003", "tok3", 1, 30, 40));
        ShareAndViewLocation a = openSharing();
        // A second map fragment is added straight into the activity's content and made visible
        // before its map exists.
        SharedLocationMapFragment tab = new SharedLocationMapFragment();
        tab.setMenuVisibility(true);
        a.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        // A location broadcast and a chosen number both arrive before the map is ready. Once it is
        // ready, the camera must be on FRIEND's cached latitude of 10 and both friends must have
        // markers.
        LocalBroadcastManager.getInstance(app).sendBroadcastSync(new Intent("GPSLocationUpdates")
                .putExtra("data", locationUpdate(FRIEND, 11, 21).toString()));
        // The static selection is set before visibility is set again, so the tab can pick it up.
        ShareAndViewLocation.mobileNumber = FRIEND;
        tab.setMenuVisibility(true);

        MapView view = tab.requireView().findViewById(R.id.mapView);
        GoogleMap[] map = new GoogleMap[1];
        view.getMapAsync(m -> map[0] = m);
        until(() -> map[0]);
        assertEquals(10, map[0].getCameraPosition().target.latitude, 0);
        assertEquals(2, map[0].getMarkers().size());
    }

    @Test
    public void j16_withoutSharedLocationsTheMapShowsTheSampleAndNotFound() {
        // With no cached friends, the map shows one sample marker titled with sample_number and
        // shows the not-found view. Clicks on that marker are not consumed.
        ShareAndViewLocation a = openSharing();
        GoogleMap map = map(a);
        assertEquals(1, map.getMarkers().size());
        assertEquals(a.getString(R.string.sample_number), map.getMarkers().get(0).getTitle());
        assertEquals(View.VISIBLE, a.findViewById(R.id.locationnotfound).getVisibility());
        assertFalse(map.getOnMarkerClickListener().onMarkerClick(map.getMarkers().get(0)));
    }
}
