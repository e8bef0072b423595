/*
 * Robolectric tests for the number lookup features: search by number, the location screen, call
 * history, the contacts list, contacts turned into UsersData, and the my-location screen.
 * DeviceGeocoder is installed through @Config, so every Geocoder the app creates answers from
 * static lists. DeviceData is registered in setUp under both the call log and contacts
 * authorities, over one in-memory SQLite database. setUp rebuilds that static state for each test.
 * Tests drive screens with Robolectric controllers, use waitFor to let background threads finish
 * while the main looper is idled, and take each launched intent with started.
 */
package com.torrotia.calleridtracker;

import static android.Manifest.permission.ACCESS_COARSE_LOCATION;
import static android.Manifest.permission.ACCESS_FINE_LOCATION;
import static android.Manifest.permission.READ_CONTACTS;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQueryBuilder;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.provider.CallLog;
import android.provider.ContactsContract;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.test.core.app.ApplicationProvider;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.gson.Gson;
import com.torrotia.calleridtracker.models.Me;
import com.torrotia.calleridtracker.models.UsersData;
import com.torrotia.calleridtracker.screens.CallHistoryActivity;
import com.torrotia.calleridtracker.screens.ContactsReadingActivity;
import com.torrotia.calleridtracker.screens.DrawerItemsActivity;
import com.torrotia.calleridtracker.screens.LocationProviderActivity;
import com.torrotia.calleridtracker.screens.Main2Activity;
import com.torrotia.calleridtracker.screens.MainActivity;
import com.torrotia.calleridtracker.screens.SearchByNumberActivity;
import com.torrotia.calleridtracker.screens.ShareAndViewLocation;
import com.torrotia.calleridtracker.screens.SignUpScreen;
import com.torrotia.calleridtracker.utils.ActivityStackManager;
import com.torrotia.calleridtracker.utils.CallLogs;
import com.torrotia.calleridtracker.utils.DataCaching;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = NumberLookupJobsTest.DeviceGeocoder.class)
public class NumberLookupJobsTest {
    /**
     * Used both as typed input and as the number expected in extras, texts and shares.
     */
    private static final String UK_NUMBER = "+447700900123";

    /** The device's geocoder, for every Geocoder the app makes (ShadowGeocoder keeps answers per instance). */
    @Implements(Geocoder.class)
    public static class DeviceGeocoder {
        /**
         * Returned for every reverse lookup and for any name without an entry in places. It may be
         * null, as one test sets it.
         */
        static List<Address> answer = new ArrayList<>();
        /** Places with their own answer, such as one the geocoder can't find. */
        static Map<String, List<Address>> places = new HashMap<>();
        /**
         * Set as soon as any reverse lookup runs on the main looper; |= keeps it true for the rest
         * of the test.
         */
        static boolean reverseOnMainThread;

        @Implementation
        protected List<Address> getFromLocation(double lat, double lng, int max) {
            reverseOnMainThread |= Looper.myLooper() == Looper.getMainLooper();
            return answer;
        }

        @Implementation
        protected List<Address> getFromLocationName(String name, int max) {
            // An empty list under a name makes that place unfindable, while other names still get
            // answer.
            return places.getOrDefault(name, answer);
        }
    }

    /** The device's call log and contacts providers, over an in-memory database. */
    public static class DeviceData extends ContentProvider {
        static SQLiteDatabase db;

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            // The first path segment picks the table; unknown paths get an empty cursor with only
            // an _id column.
            List<String> path = uri.getPathSegments();
            switch (path.get(0)) {
                case "calls":
                    SQLiteQueryBuilder calls = new SQLiteQueryBuilder();
                    calls.setTables("calls");
                    calls.setProjectionMap(Map.of("number", "number", "date", "date"));
                    calls.setStrictGrammar(true); // as the platform call log answers other apps (Android 11+)
                    // Returns only the number column and ignores the app's projection and
                    // selection, but honours its sort order and the limit query parameter, so the
                    // app must order and limit through those.
                    return calls.query(db, new String[]{"number"}, null, null, null, null, sort, uri.getQueryParameter(CallLog.Calls.LIMIT_PARAM_KEY));
                case "phone_lookup":
                    // getPathSegments has already decoded the number, which must match the stored
                    // text exactly.
                    return db.query("phones", new String[]{"_id", "display_name"}, "number = ?", new String[]{path.get(1)}, null, null, null);
                case "data":
                    if (path.get(1).equals("phones"))
                        return db.query("phones", new String[]{"display_name", "number AS data1", "NULL AS data3"}, null, null, null, null, "_id");
                    if (path.get(1).equals("postals"))
                        return db.query("postals", null, selection, args, null, null, null);
            }
            return new MatrixCursor(new String[]{"_id"});
        }

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    private Application app;

    @Before
    public void setUp() {
        app = ApplicationProvider.getApplicationContext();
        // The static fields outlive a test, so each test starts with empty answers, a cleared
        // main-thread flag and a new database.
        DeviceGeocoder.answer = new ArrayList<>();
        DeviceGeocoder.places = new HashMap<>();
        DeviceGeocoder.reverseOnMainThread = false;
        // create(null) opens an in-memory database that is gone once closed.
        DeviceData.db = SQLiteDatabase.create(null);
        DeviceData.db.execSQL("CREATE TABLE calls(number TEXT, date INTEGER)");
        DeviceData.db.execSQL("CREATE TABLE phones(_id INTEGER PRIMARY KEY, display_name TEXT, number TEXT)");
        DeviceData.db.execSQL("CREATE TABLE postals(contact_id INTEGER, data1 TEXT)");
        // Two provider instances share the one static db, so contacts and calls come from the same
        // tables.
        Robolectric.buildContentProvider(DeviceData.class).create(CallLog.AUTHORITY);
        Robolectric.buildContentProvider(DeviceData.class).create(ContactsContract.AUTHORITY);
    }

    private static void addContact(String name, String number) {
        ContentValues v = new ContentValues();
        v.put("display_name", name);
        v.put("number", number);
        // _id is assigned from 1 in insertion order, which is what the contact_id of postal rows
        // refers to.
        DeviceData.db.insert("phones", null, v);
    }

    private static Address london() {
        Address a = new Address(Locale.ENGLISH);
        a.setLatitude(51.5);
        a.setLongitude(-0.12);
        a.setAddressLine(0, "10 Downing Street");
        a.setAddressLine(1, "London");
        a.setLocality("London");
        a.setCountryName("United Kingdom");
        return a;
    }

    /** Runs the main looper until done holds, giving background threads a bounded time. */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        // done is checked before each idle and again before sleeping, for up to 500 rounds of 10
        // ms, and the final assertTrue fails the test if it never holds.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (!done.getAsBoolean()) Thread.sleep(10);
        }
        assertTrue(done.getAsBoolean());
    }

    private static Intent started(Activity a) throws InterruptedException {
        // Waits until an intent is queued, then removes it so the next call sees the following
        // one.
        waitFor(() -> shadowOf(a).peekNextStartedActivity() != null);
        return shadowOf(a).getNextStartedActivity();
    }

    private static GoogleMap mapOf(FragmentActivity a) {
        GoogleMap[] map = new GoogleMap[1];
        ((SupportMapFragment) a.getSupportFragmentManager().findFragmentById(R.id.map)).getMapAsync(m -> map[0] = m);
        // getMapAsync delivers on the main looper, so the idle is needed; without delivery this
        // returns null.
        shadowOf(Looper.getMainLooper()).idle();
        return map[0];
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void searchByNumberRejectsBadInputAndLocatesByCodeOrNetworkCountry() throws Exception {
        SearchByNumberActivity a = Robolectric.buildActivity(SearchByNumberActivity.class).setup().get();
        // Network country "de" is what a national number typed below resolves against.
        shadowOf((TelephonyManager) a.getSystemService(TelephonyManager.class)).setNetworkCountryIso("de");
        EditText field = a.findViewById(R.id.contactNo);
        View locate = a.findViewById(R.id.LocateNumberBtn);

        field.setText("12ab");
        locate.performClick();
        // Letters make the number invalid, so the field shows the error text and no screen starts.
        assertEquals(a.getString(R.string.invalid_number), field.getError().toString());
        assertNull(shadowOf(a).getNextStartedActivity());

        field.setText(UK_NUMBER);
        locate.performClick();
        Intent next = started(a);
        assertEquals(LocationProviderActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("United Kingdom", next.getStringExtra("location"));
        assertEquals(UK_NUMBER, next.getStringExtra("phone_number"));

        field.setText("0301234567");
        locate.performClick();
        // A number without a country code falls back to the network country.
        assertEquals("Germany", started(a).getStringExtra("location"));
    }

    @Test
    public void locationScreenMapsDialsTextsSharesAndLeadsOn() throws Exception {
        shadowOf(app).grantPermissions(ACCESS_FINE_LOCATION);
        DeviceGeocoder.answer.add(london());
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        // The coordinates passed are 0, 0, so the marker position comes from the geocoder answer.
        ActivityStackManager.getInstance(caller).startLocationProviderScreen("United Kingdom", "Unknown", 0, 0, "Unknown", UK_NUMBER);
        LocationProviderActivity a = Robolectric.buildActivity(LocationProviderActivity.class, started(caller)).setup().get();
        GoogleMap map = mapOf(a);
        waitFor(() -> !map.getMarkers().isEmpty() && UK_NUMBER.equals(text(a.getWindow().getDecorView(), R.id.NameTv)));
        List<Marker> markers = map.getMarkers();
        assertEquals(1, markers.size());
        assertEquals(new LatLng(51.5, -0.12), markers.get(0).getPosition());
        // The screen zooms to 7, and the provider view is gone.
        assertEquals(7f, map.getCameraPosition().zoom, 0f);
        assertEquals(View.GONE, a.findViewById(R.id.providerTv).getVisibility());

        a.findViewById(R.id.callBtn).performClick();
        Intent dial = started(a);
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:" + UK_NUMBER, dial.getDataString());
        a.findViewById(R.id.smsBtn).performClick();
        assertEquals(Uri.fromParts("sms", UK_NUMBER, null), started(a).getData());
        a.findViewById(R.id.shareBtn).performClick();
        String shared = started(a).getStringExtra(Intent.EXTRA_TEXT);
        // The share text starts with name, number and location lines, and the location joins
        // locality and country with a space.
        assertTrue(shared, shared.startsWith("Name: Unknown\nPhone Number: " + UK_NUMBER + "\nLocation: London United Kingdom\n"));

        View fab0 = a.findViewById(R.id.fab0), menu = a.findViewById(R.id.fab01_layout);
        fab0.performClick();
        assertEquals(View.VISIBLE, menu.getVisibility());
        fab0.performClick();
        // Closing the menu hides it only after its animation, so the looper is advanced 220 ms.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(220));
        assertEquals(View.GONE, menu.getVisibility());
        fab0.performClick();
        a.findViewById(R.id.fab01).performClick();
        Intent ask = started(a);
        assertEquals(UK_NUMBER, ask.getData().getSchemeSpecificPart());
        // The first menu action opens an SMS to the number asking for their location.
        assertTrue(ask.getStringExtra("sms_body").startsWith("Hey, I would like to check your current location"));
        a.findViewById(R.id.fab1).performClick();
        // The second menu action shares the same text as the share button.
        assertEquals(shared, started(a).getStringExtra(Intent.EXTRA_TEXT));

        ArrayList<View> live = new ArrayList<>();
        a.getWindow().getDecorView().findViewsWithText(live, "Live location", View.FIND_VIEWS_WITH_TEXT);
        // Without a saved profile, Live location leads to sign-up; once a profile is stored under
        // "mobile", it opens ShareAndViewLocation.
        live.get(0).performClick();
        assertEquals(SignUpScreen.class.getName(), started(a).getComponent().getClassName());
        DataCaching.saveData(app, "mobile", new Gson().toJson(new Me("Ann", "Lee", "ann@example.com", UK_NUMBER)));
        live.get(0).performClick();
        assertEquals(ShareAndViewLocation.class.getName(), started(a).getComponent().getClassName());
    }

    @Test
    public void locationScreenLooksUpGivenCoordinatesOffTheMainThreadAndOpensWithoutExtras() throws Exception {
        shadowOf(app).grantPermissions(ACCESS_FINE_LOCATION);
        Address oneLine = new Address(Locale.ENGLISH);
        oneLine.setLatitude(51.5);
        oneLine.setLongitude(-0.12);
        oneLine.setAddressLine(0, "10 Downing Street");
        DeviceGeocoder.answer.add(oneLine);
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        ActivityStackManager.getInstance(caller).startLocationProviderScreen("United Kingdom", "Unknown", 51.5, -0.12, "Unknown", UK_NUMBER);
        LocationProviderActivity a = Robolectric.buildActivity(LocationProviderActivity.class, started(caller)).setup().get();
        GoogleMap map = mapOf(a);
        waitFor(() -> !map.getMarkers().isEmpty());
        // With coordinates given, the reverse lookup must run off the main looper.
        assertFalse(DeviceGeocoder.reverseOnMainThread);
        assertEquals(new LatLng(51.5, -0.12), map.getMarkers().get(0).getPosition());
        // An address with one line and no locality is shown as that line, a comma and the country.
        assertEquals("10 Downing Street, United Kingdom", text(a.getWindow().getDecorView(), R.id.locatioTv));
        a.findViewById(R.id.shareBtn).performClick();
        String shared = started(a).getStringExtra(Intent.EXTRA_TEXT);
        // The empty locality leaves two spaces after "Location:" in the share text.
        assertTrue(shared, shared.contains("\nLocation:  United Kingdom\n"));

        LocationProviderActivity bare = Robolectric.buildActivity(LocationProviderActivity.class).setup().get();
        mapOf(bare);
        // Opened without extras, the name field reads No Data.
        assertEquals("No Data", text(bare.getWindow().getDecorView(), R.id.NameTv));
    }

    @Test
    public void callHistoryListsNewestHundredCallsAndTapReportsNoUser() throws Exception {
        addContact("alice", "+447700900200");
        // Inserts 101 calls with dates 1000 to 1100 and numbers ending 100 to 200; the newest,
        // ending 200, belongs to a contact.
        for (int i = 0; i <= 100; i++) {
            ContentValues v = new ContentValues();
            v.put("number", "+447700900" + (100 + i));
            v.put("date", 1000 + i);
            DeviceData.db.insert("calls", null, v);
        }
        CallHistoryActivity a = Robolectric.buildActivity(CallHistoryActivity.class).setup().get();
        ListView lv = a.findViewById(R.id.callhistory_lv);
        waitFor(() -> lv.getAdapter() != null);
        // The limit keeps the newest 100, so the oldest call, ending 100, is dropped and position
        // 99 is the call ending 101.
        assertEquals(100, lv.getAdapter().getCount());
        View newest = lv.getAdapter().getView(0, null, lv);
        assertEquals("alice", text(newest, R.id.nameTv));
        assertEquals("+447700900200", text(newest, R.id.numberTv));
        // The initial is the first letter of the name, upper-cased; unknown callers show UNKNOWN
        // and U.
        assertEquals("A", text(newest, R.id.namestart));
        View next = lv.getAdapter().getView(1, null, lv);
        assertEquals("UNKNOWN", text(next, R.id.nameTv));
        assertEquals("U", text(next, R.id.namestart));
        View oldest = lv.getAdapter().getView(99, null, lv);
        assertEquals("+447700900101", text(oldest, R.id.numberTv));

        shadowOf(lv).performItemClick(1);
        shadowOf(Looper.getMainLooper()).idle();
        // Tapping a row only shows the No Internet toast, and no screen starts.
        assertEquals("No Internet", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(a).getNextStartedActivity());
    }

    @Test
    public void contactsTileAsksPermissionThenListsEveryNumber() throws Exception {
        addContact("Bob", "+447700900301");
        addContact("Bob", "+447700900302");
        addContact("cy", "+12025550100");
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        home.findViewById(R.id.track_contacts).performClick();
        // Without READ_CONTACTS the tile requests exactly that permission. Robolectric records the
        // request as a started ACTION_REQUEST_PERMISSIONS intent, and nothing else starts.
        assertArrayEquals(new String[]{READ_CONTACTS}, shadowOf(home).getLastRequestedPermission().requestedPermissions);
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(home).getNextStartedActivity().getAction());
        assertNull(shadowOf(home).getNextStartedActivity());
        shadowOf(app).grantPermissions(READ_CONTACTS);
        // After the grant, the result is fed by hand with the screen's own request code, as the
        // system would deliver it.
        home.onRequestPermissionsResult(MainActivity.contactPermissionCode, new String[]{READ_CONTACTS}, new int[]{PackageManager.PERMISSION_GRANTED});
        Intent next = started(home);
        assertEquals(ContactsReadingActivity.class.getName(), next.getComponent().getClassName());

        ContactsReadingActivity a = Robolectric.buildActivity(ContactsReadingActivity.class, next).setup().get();
        ListView lv = a.findViewById(R.id.contacts_lv);
        waitFor(() -> lv.getAdapter() != null);
        // Every number is its own row, so two numbers under one name give two entries.
        assertEquals(3, lv.getAdapter().getCount());
        View second = lv.getAdapter().getView(1, null, lv);
        assertEquals("Bob", text(second, R.id.nameTv));
        assertEquals("+447700900302", text(second, R.id.numberTv));
        // A lowercase name still gets an upper-case initial.
        assertEquals("C", text(lv.getAdapter().getView(2, null, lv), R.id.namestart));

        shadowOf(lv).performItemClick(1);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("No Internet", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(a).getNextStartedActivity());
    }

    @Test
    public void contactsAsUsersMatchCodeAtTheStartAndGeocodeEachAddress() {
        shadowOf((TelephonyManager) app.getSystemService(TelephonyManager.class)).setNetworkCountryIso("gb");
        addContact("Bob", "(+44) 7700 900123");
        // With network country gb, a number written with parentheses and spaces is stored as
        // digits only, without its country code, and the country name is filled in.
        UsersData bob = new CallLogs(app).gettingcontacts().get(0);
        assertEquals("7700900123", bob.getPhone());
        assertEquals("United Kingdom", bob.getCountry_name());

        addContact("Cy Lee", "+12025550100");
        addContact("Ann ", "+12025550101");
        // Postal rows point at the second and third contacts by their _id; the third address gets
        // an empty geocoder answer.
        DeviceData.db.execSQL("INSERT INTO postals VALUES (2, '10 Downing Street'), (3, 'Nowhere')");
        DeviceGeocoder.answer.add(london());
        DeviceGeocoder.places.put("Nowhere", new ArrayList<>());
        List<UsersData> users = new CallLogs(app).gettingcontacts();
        // Latitude and longitude come back as text, and the geocoded address gives 51.5.
        assertEquals("51.5", users.get(1).getCurrent_lat());
        assertEquals("Ann ", users.get(2).getFirst_name());
        // A one-word name keeps its trailing space as the first name and gets Unknown as the last
        // name. An address the geocoder can't find leaves both coordinates at 0.0.
        assertEquals("Unknown", users.get(2).getLast_name());
        assertEquals("0.0", users.get(2).getCurrent_lat());
        assertEquals("0.0", users.get(2).getCurrent_long());
    }

    private Main2Activity openMyLocation(double lat, double lng) throws Exception {
        // Grants both location permissions and gives GPS a last known fix stamped with the current
        // time. It then reaches Main2Activity through the intent started by the drawer's search
        // button.
        shadowOf(app).grantPermissions(ACCESS_FINE_LOCATION, ACCESS_COARSE_LOCATION);
        LocationManager lm = app.getSystemService(LocationManager.class);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(lat);
        fix.setLongitude(lng);
        fix.setTime(System.currentTimeMillis());
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(lm).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
        DrawerItemsActivity drawer = Robolectric.buildActivity(DrawerItemsActivity.class).setup().get();
        drawer.findViewById(R.id.searchmylocation).performClick();
        Intent next = started(drawer);
        assertEquals(Main2Activity.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(Main2Activity.class, next).setup().get();
    }

    @Test
    public void myLocationShowsYouMarkerAndCityThenSharesAndNavigates() throws Exception {
        DeviceGeocoder.answer.add(london());
        Main2Activity a = openMyLocation(51.5, -0.12);
        GoogleMap map = mapOf(a);
        View root = a.getWindow().getDecorView();
        // The address line joins locality and country with a comma and no space. With no profile
        // or login name, the title is Phone Number Location.
        waitFor(() -> "London,United Kingdom".equals(text(root, R.id.contactAddressTv))
                && "Phone Number Location".equals(text(root, R.id.contactNameTv)));
        Marker you = map.getMarkers().get(0);
        assertEquals("You", you.getTitle());
        assertEquals(new LatLng(51.5, -0.12), you.getPosition());
        assertEquals(new LatLng(51.5, -0.12), map.getCameraPosition().target);
        GoogleMap[] later = new GoogleMap[1];
        new MapView(a).getMapAsync(m -> later[0] = m);
        shadowOf(Looper.getMainLooper()).idle();
        // Calling onMapReady again with a new map must draw the You marker and set the camera on
        // that map too.
        a.onMapReady(later[0]);
        assertEquals("You", later[0].getMarkers().get(0).getTitle());
        assertEquals(new LatLng(51.5, -0.12), later[0].getCameraPosition().target);

        a.findViewById(R.id.shareOnOthers).performClick();
        Intent chooser = started(a);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        // The share goes through a chooser wrapping a text intent that holds a maps directions
        // link to the coordinates.
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("https://maps.google.com/maps?daddr=51.5,-0.12"));

        a.findViewById(R.id.navigate).performClick();
        // Navigate opens the store page of the maps app.
        assertEquals("market://details?id=com.google.android.apps.maps", started(a).getDataString());
    }

    @Test
    public void myLocationNameIsProfileFirstNameElseLoginName() throws Exception {
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString("loginname", "Sam").commit();
        // A null geocoder answer leaves the address as Unknown, and the name falls back to the
        // loginname preference.
        DeviceGeocoder.answer = null;
        Main2Activity a = openMyLocation(48.85, 2.35);
        waitFor(() -> "Sam".equals(text(a.getWindow().getDecorView(), R.id.contactNameTv))
                && "Unknown".equals(text(a.getWindow().getDecorView(), R.id.contactAddressTv)));
        DataCaching.saveData(app, "mobile", new Gson().toJson(new Me("Ann", "Lee", "ann@example.com", UK_NUMBER)));
        ActivityController<Main2Activity> b = Robolectric.buildActivity(Main2Activity.class).setup();
        // A new screen prefers the saved profile's first name over the login name.
        waitFor(() -> "Ann".equals(text(b.get().getWindow().getDecorView(), R.id.contactNameTv)));
        b.destroy();
        // Destroying the screen must unregister it from the default EventBus.
        assertFalse(EventBus.getDefault().isRegistered(b.get()));
    }
}
