/*
 * Exercises the location-sharing screen, sending invites, and accepting or rejecting an invite
 * link under Robolectric. Before each test, a LocalPushServer is started and its URL is put in the
 * system property that NotificationUtility reads, so push messages the app sends can be read back
 * through received(). resetStatics clears static sharing state before and after each test because
 * that state carries over between screens and tests. The until, started and shownDialog helpers
 * poll the main looper for up to ten seconds while background work finishes. saveUsers and
 * saveProfile seed the "users" and "mobile" cache keys that the screens read.
 */
package com.torrotia.calleridtracker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.IntentFilter;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Looper;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.test.core.app.ApplicationProvider;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.material.tabs.TabLayout;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.gson.Gson;
import com.torrotia.calleridtracker.models.Me;
import com.torrotia.calleridtracker.models.Users;
import com.torrotia.calleridtracker.prefrences.AppPreferences;
import com.torrotia.calleridtracker.screens.HowToUserTrackLocActivity;
import com.torrotia.calleridtracker.screens.LocationPermission;
import com.torrotia.calleridtracker.screens.MainActivity;
import com.torrotia.calleridtracker.screens.ShareAndViewLocation;
import com.torrotia.calleridtracker.screens.SignUpScreen;
import com.torrotia.calleridtracker.screens.SplashScreen;
import com.torrotia.calleridtracker.services.LocationUpdateService;
import com.torrotia.calleridtracker.utils.AppClass;
import com.torrotia.calleridtracker.utils.DataCaching;
import com.torrotia.calleridtracker.utils.DynamicLinksUtil;
import com.torrotia.calleridtracker.utils.FirstTimePreferenceManager;
import com.torrotia.calleridtracker.utils.LocationPreferenceManager;
import com.torrotia.calleridtracker.utils.NotificationUtility;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.Supplier;

import stubs.push.LocalPushServer;

/** J10 sharing screen, J11 invite, J12 accept / reject an invite link (issue 8). */
@RunWith(RobolectricTestRunner.class)
public class SharingJobsTest {
    /**
     * Own number and inviter's number, used in cached profiles, invite links and expected push
     * payloads.
     */
    static final String ME = "5550001", FRIEND = "5550002";
    final Application app = ApplicationProvider.getApplicationContext();
    LocalPushServer server;

    @Before
    public void setUp() throws Exception {
        // The server is started first so that server.url() can be stored in the property before
        // any screen sends a push.
        server = new LocalPushServer().start(0);
        System.setProperty(NotificationUtility.PUSH_URL_PROPERTY, server.url());
        resetStatics();
    }

    @After
    public void tearDown() throws Exception {
        server.stop();
        System.clearProperty(NotificationUtility.PUSH_URL_PROPERTY);
        resetStatics();
    }

    /** Static state the sharing code keeps between screens; reset so other tests start clean. */
    static void resetStatics() throws Exception {
        LocationUpdateService.islocationUpdateServiceRunning = false;
        ShareAndViewLocation.mobileNumber = "";
        AppClass.dynamicLink = null;
        for (String name : new String[]{"deepLink", "dataoncefetched"}) {
            Field f = DynamicLinksUtil.class.getDeclaredField(name);
            f.setAccessible(true);
            f.set(null, name.equals("deepLink") ? null : Boolean.FALSE);
        }
    }

    /**
     * Builds a cached friend with the given number, push token and share type; the tests use share
     * type 2 for friends who are sharing.
     */
    static Users friend(String number, String token, int shareType, double lat, double lon) {
        return new Users(number, 0L, token, shareType, "content", lat, lon);
    }

    static void saveUsers(Users... users) {
        DataCaching.saveData(ApplicationProvider.getApplicationContext(), "users", new Gson().toJson(Arrays.asList(users)));
    }

    static void saveProfile(String number) {
        DataCaching.saveData(ApplicationProvider.getApplicationContext(), "mobile", new Gson().toJson(new Me("Ann", "", "", number)));
    }

    /** Idles the main looper until the value is there (non-null, or true), for work on app threads. */
    static <T> T until(Supplier<T> value) {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            T v = value.get();
            if (v != null && !Boolean.FALSE.equals(v)) return v;
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        fail("timed out");
        return null;
    }

    Intent started(Class<?> screen) {
        return until(() -> {
            // Drains the app-wide queue of started activities, dropping intents for other screens,
            // until one targets the wanted class; if none matches, until polls again.
            for (Intent i; (i = shadowOf(app).getNextStartedActivity()) != null; ) {
                if (i.getComponent() != null && i.getComponent().getClassName().equals(screen.getName())) return i;
            }
            return null;
        });
    }

    static Dialog shownDialog(Class<? extends Dialog> type) {
        return until(() -> {
            Dialog d = ShadowDialog.getLatestDialog();
            return d != null && d.isShowing() && type.isInstance(d) ? d : null;
        });
    }

    ShareAndViewLocation openSharing() {
        // Marking first use as done keeps the walkthrough dialogs away, so they cannot become the
        // latest dialog that later checks inspect.
        new FirstTimePreferenceManager(app).setFirstTimeUsed();
        ShareAndViewLocation a = Robolectric.buildActivity(ShareAndViewLocation.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return a;
    }

    /** An opening intent with the long invite link, as the dynamic-links stand-in builds it. */
    Intent link(Class<?> screen, String token, String msisdn) {
        // The inner link carrying token and msisdn is URL-encoded into the link parameter of the
        // outer link; j11 unwraps that same nesting when it reads an invite.
        String deep = "https://links.example/?token=" + token + "&msisdn=" + msisdn;
        return new Intent(app, screen).setData(Uri.parse("https://links.example/?link=" + Uri.encode(deep)));
    }

    List<JSONObject> received() throws Exception {
        List<JSONObject> out = new ArrayList<>();
        for (LocalPushServer.Request r : server.received()) out.add(r.json());
        return out;
    }

    @Test
    public void j10_tabsWalkthroughShownOnceAndHelp() {
        ShareAndViewLocation a = Robolectric.buildActivity(ShareAndViewLocation.class).setup().get();
        TabLayout tabs = a.findViewById(R.id.tabLayout);
        assertEquals(2, tabs.getTabCount());
        assertEquals(a.getString(R.string.friend_list), tabs.getTabAt(0).getText().toString());
        assertEquals(a.getString(R.string.live_locations), tabs.getTabAt(1).getText().toString());

        FirstTimePreferenceManager firstTime = new FirstTimePreferenceManager(app);
        Dialog previous = null;
        for (int step = 1; step <= 3; step++) {
            assertTrue("walkthrough still pending at step " + step, firstTime.isFirstTime());
            Dialog d = shownDialog(Dialog.class);
            assertNotSame(previous, d);
            d.findViewById(R.id.dialog_button).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertFalse(d.isShowing());
            previous = d;
        }
        assertFalse(firstTime.isFirstTime());

        a.findViewById(R.id.rlhelp).performClick();
        started(HowToUserTrackLocActivity.class);
    }

    @Test
    public void j10_switchStartsSharingAndAsksBeforePausingTheRunningService() {
        // With sharing paused, the switch starts unchecked. The first click should start
        // LocationUpdateService and clear the pause, the second should pause again, so a newly
        // built screen shows the switch off, and the third should start the service again.
        saveUsers(friend(FRIEND, "tok2", 2, 0, 0));
        LocationPreferenceManager prefs = new LocationPreferenceManager(app);
        prefs.setLocationPaused(true);
        ShareAndViewLocation a = openSharing();
        Switch sw = a.findViewById(R.id.switchtrack);
        assertFalse(sw.isChecked());

        sw.performClick();
        Intent service = until(() -> shadowOf(app).getNextStartedService());
        assertEquals(LocationUpdateService.class.getName(), service.getComponent().getClassName());
        assertFalse(prefs.isLocationPaused());

        sw.performClick();
        until(prefs::isLocationPaused);
        assertFalse(Robolectric.buildActivity(ShareAndViewLocation.class).setup().get().<Switch>findViewById(R.id.switchtrack).isChecked());
        sw.performClick();
        until(() -> shadowOf(app).getNextStartedService());

        // With a service instance created, turning the switch off should ask first; confirming
        // should set the pause and stop the service.
        Robolectric.buildService(LocationUpdateService.class).create();
        sw.performClick();
        AlertDialog ask = (AlertDialog) shownDialog(AlertDialog.class);
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(prefs.isLocationPaused());
        assertEquals(LocationUpdateService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
    }

    @Test
    public void j11_inviteGoesToSignUpWithoutProfileElseSharesLinkWithTokenAndNumber() {
        ShareAndViewLocation first = openSharing();
        first.findViewById(R.id.btnAddFriend).performClick();
        started(SignUpScreen.class);
        assertTrue(first.isFinishing());

        saveProfile(ME);
        ComponentName target = new ComponentName("org.example.share", "org.example.share.Send");
        // An activity that handles text/plain ACTION_SEND is registered so that the share intent
        // resolves to at least one app.
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(target);
        IntentFilter send = new IntentFilter(Intent.ACTION_SEND);
        send.addCategory(Intent.CATEGORY_DEFAULT);
        try {
            send.addDataType("text/plain");
        } catch (IntentFilter.MalformedMimeTypeException e) {
            throw new AssertionError(e);
        }
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(target, send);

        ShareAndViewLocation a = openSharing();
        a.findViewById(R.id.btnAddFriend).performClick();
        Intent chooser = until(() -> shadowOf(app).getNextStartedActivity());
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        String text = share.getStringExtra(Intent.EXTRA_TEXT);
        String invitation = a.getString(R.string.hi_i_would_like_to_invite_you_to_live_location_sharing_via_mobile_number_locator);
        assertTrue(text, text.startsWith(invitation));
        // The invitation prefix is removed, the rest is parsed as the outer link, and its link
        // parameter is parsed again as the inner link holding token and msisdn.
        Uri deep = Uri.parse(Uri.parse(text.substring(invitation.length())).getQueryParameter("link"));
        assertEquals(FirebaseMessaging.getInstance().getToken().getResult(), deep.getQueryParameter("token"));
        assertEquals(ME, deep.getQueryParameter("msisdn"));
    }

    @Test
    public void j12_acceptStoresInviterApprovesSendsLocationAndStartsSharing() throws Exception {
        saveProfile(ME);
        saveUsers(friend(FRIEND, "oldToken", 2, 0, 0), friend("5550003", "tok3", 2, 0, 0));
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_BACKGROUND_LOCATION, Manifest.permission.POST_NOTIFICATIONS);
        shadowOf((LocationManager) app.getSystemService(LocationManager.class)).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        AppPreferences.saveLocation(app, new LatLng(31.5, 74.25));

        MainActivity home = Robolectric.buildActivity(MainActivity.class, link(MainActivity.class, "tok2", FRIEND)).setup().get();
        Dialog confirm = until(() -> {
            Dialog d = ShadowDialog.getLatestDialog();
            return d != null && d.isShowing() && d.findViewById(R.id.cell_phone_number) != null ? d : null;
        });
        assertEquals(FRIEND, ((TextView) confirm.findViewById(R.id.cell_phone_number)).getText().toString());
        confirm.findViewById(R.id.button_yes).performClick();
        until(() -> !confirm.isShowing());

        List<Users> sharing = new ArrayList<>();
        // Still two sharing friends after accepting: FRIEND is not duplicated but moves to the end
        // with the new token tok2, and the other friend gets a positive lastShared value.
        for (Users u : DataCaching.getUsers(app)) if (u.shareType == 2) sharing.add(u);
        assertEquals(2, sharing.size());
        assertEquals(FRIEND, sharing.get(1).mobileNumber);
        assertEquals("tok2", sharing.get(1).token);
        assertTrue(sharing.get(0).lastShared > 0);

        int approved = 0;
        boolean location = false;
        // Pushes with a "to" field go to one device and are counted as approvals only when they
        // match tok2, the approval title and ME. The push without one is the location message,
        // whose registration_ids are expected to be tok3 then tok2, with ME and latitude 31.5.
        for (JSONObject r : received()) {
            if (r.has("to")) {
                JSONObject body = r.getJSONObject("data").getJSONObject("body");
                if (r.getString("to").equals("tok2") && body.getString("title").equals("Request Approved")
                        && body.getString("mobile_number").equals(ME)) approved++;
            } else {
                JSONObject data = r.getJSONObject("data");
                location = r.getJSONArray("registration_ids").toString().equals("[\"tok3\",\"tok2\"]")
                        && data.getString("mobile_number").equals(ME) && data.getDouble("latitude") == 31.5;
            }
        }
        assertEquals("approval sent once", 1, approved);
        assertTrue("location sent", location);
        // Accepting should also start the sharing service and open the sharing screen, while the
        // home screen stays open.
        assertEquals(LocationUpdateService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
        started(ShareAndViewLocation.class);
        assertFalse(home.isFinishing());
    }

    @Test
    public void j12_linkOpensHomeAndAcceptWithoutNotificationPermissionStartsSharingOnceAllowed() {
        saveProfile(ME);
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_BACKGROUND_LOCATION);
        shadowOf((LocationManager) app.getSystemService(LocationManager.class)).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        // Removing the component makes the intent implicit, so resolveActivity checks that the
        // manifest's browsable VIEW filter leads to MainActivity.
        Intent view = link(MainActivity.class, "tok2", FRIEND).setComponent(null).setAction(Intent.ACTION_VIEW).addCategory(Intent.CATEGORY_BROWSABLE);
        assertEquals(MainActivity.class.getName(), app.getPackageManager().resolveActivity(view, 0).activityInfo.name);

        MainActivity home = Robolectric.buildActivity(MainActivity.class, link(MainActivity.class, "tok2", FRIEND)).setup().get();
        Dialog confirm = until(() -> {
            Dialog d = ShadowDialog.getLatestDialog();
            return d != null && d.isShowing() && d.findViewById(R.id.button_yes) != null ? d : null;
        });
        confirm.findViewById(R.id.button_yes).performClick();
        until(() -> !confirm.isShowing());
        assertEquals(Manifest.permission.POST_NOTIFICATIONS, shadowOf(home).getLastRequestedPermission().requestedPermissions[0]);
        assertEquals(null, shadowOf(app).getNextStartedService());

        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        // The grant result is delivered by hand with the screen's notificationPermissionCode, as
        // the system would after the user allows the prompt.
        home.onRequestPermissionsResult(MainActivity.notificationPermissionCode,
                new String[]{Manifest.permission.POST_NOTIFICATIONS}, new int[]{PackageManager.PERMISSION_GRANTED});
        assertEquals(LocationUpdateService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
        started(ShareAndViewLocation.class);
    }

    @Test
    public void j12_linkWaitsForLocationPermissionThenRejectNotifiesInviter() throws Exception {
        saveProfile(ME);
        Robolectric.buildActivity(SplashScreen.class, link(SplashScreen.class, "tok2", FRIEND)).setup();
        started(LocationPermission.class);

        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_BACKGROUND_LOCATION);
        Robolectric.buildActivity(MainActivity.class).setup();
        Dialog confirm = until(() -> {
            Dialog d = ShadowDialog.getLatestDialog();
            return d != null && d.isShowing() && d.findViewById(R.id.button_no) != null ? d : null;
        });
        confirm.findViewById(R.id.button_no).performClick();
        started(ShareAndViewLocation.class);
        JSONObject r = received().get(0);
        assertEquals("tok2", r.getString("to"));
        assertEquals("Request rejected.", r.getJSONObject("data").getJSONObject("body").getString("title"));
        assertEquals(null, DataCaching.getUsers(app));
    }

    @Test
    public void j12_linkWithoutProfileOpensSignUpNamingTheInviter() {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_BACKGROUND_LOCATION);
        Robolectric.buildActivity(SplashScreen.class, link(SplashScreen.class, "tok2", FRIEND)).setup();
        Intent signUp = started(SignUpScreen.class);
        SignUpScreen s = Robolectric.buildActivity(SignUpScreen.class, signUp).setup().get();
        TextView headline = s.findViewById(R.id.topHealine);
        until(() -> headline.getText().toString().contains(FRIEND));
    }
}
