/*
 * Drives the sign-up and profile screen, settings, the drawer menu, help pages, the exit screen
 * and the location-permission screen under Robolectric by clicking views and dialog buttons, then
 * checks started intents, toasts, view states and cached data. The helpers work as a chain:
 * waitFor pumps the main looper until a condition holds, nextStarted polls through it for the next
 * started activity, target reduces that intent to a comparable string, and click presses a dialog
 * control and runs the work it posts. Preferences and DataCaching entries written in one step of a
 * test stay visible to the screens built in later steps of that test, and several tests rely on
 * this to switch a screen between its profile and no-profile paths.
 */
package com.torrotia.calleridtracker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.test.core.app.ApplicationProvider;

import com.google.gson.Gson;
import com.torrotia.calleridtracker.models.Me;
import com.torrotia.calleridtracker.models.Users;
import com.torrotia.calleridtracker.screens.ContactsReadingActivity;
import com.torrotia.calleridtracker.screens.DonTouchMyPhoneActivity;
import com.torrotia.calleridtracker.screens.DrawerItemsActivity;
import com.torrotia.calleridtracker.screens.ExitActivity;
import com.torrotia.calleridtracker.screens.HelpActivity;
import com.torrotia.calleridtracker.screens.HowToUseActivity;
import com.torrotia.calleridtracker.screens.HowToUseDTMP;
import com.torrotia.calleridtracker.screens.HowToUseUnplgChrgrActivity;
import com.torrotia.calleridtracker.screens.HowToUserTrackLocActivity;
import com.torrotia.calleridtracker.screens.LocationPermission;
import com.torrotia.calleridtracker.screens.Main2Activity;
import com.torrotia.calleridtracker.screens.MainActivity;
import com.torrotia.calleridtracker.screens.SearchByNumberActivity;
import com.torrotia.calleridtracker.screens.SelectLanguageActivity;
import com.torrotia.calleridtracker.screens.UnplugChargerActivity;
import com.torrotia.calleridtracker.screens.howtouseContactsActivity;
import com.torrotia.calleridtracker.utils.AppConfig;
import com.torrotia.calleridtracker.utils.VideoDialog;
import com.torrotia.calleridtracker.screens.SettingsActivity;
import com.torrotia.calleridtracker.screens.ShareAndViewLocation;
import com.torrotia.calleridtracker.screens.SignUpScreen;
import com.torrotia.calleridtracker.utils.DataCaching;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class ProfileAndMenusTest {
    /**
     * Privacy-policy address that the terms link, the agreement dialog and the drawer entry are
     * each expected to open; the tests compare it with the data string of the started intent.
     */
    static final String POLICY = "https://privacy.example/privacy-policy.html";
    /**
     * Action carried by the intent recorded when an activity asks for runtime permissions;
     * target() returns it because that intent has no component, so comparing with it shows that a
     * permission prompt was raised.
     */
    static final String ASK = "android.content.pm.action.REQUEST_PERMISSIONS";
    /**
     * Application context, fetched again before each test in setUp.
     */
    Context ctx;

    @Before
    public void setUp() {
        ctx = ApplicationProvider.getApplicationContext();
        // Network country is set to "us" so that screens reading it, such as sign-up phone checks,
        // see a US value unless a test overrides it.
        shadowOf((TelephonyManager) ctx.getSystemService(Context.TELEPHONY_SERVICE)).setNetworkCountryIso("us");
    }

    /**
     * Runs the main looper's pending work, then tests the condition, repeating every 10 ms; it
     * returns as soon as the condition is true and fails with "timed out" after about five
     * seconds. The sleep lets work on other threads post its results before the next round.
     */
    static void waitFor(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 5000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) return;
            assertTrue("timed out", System.currentTimeMillis() < end);
            try { Thread.sleep(10); } catch (InterruptedException ignored) { }
        }
    }

    static Intent nextStarted(Activity a) {
        Intent[] got = new Intent[1];
        // A one-element array lets the lambda keep the intent it polled; each poll takes the next
        // intent from the activity shadow, and the loop stops at the first non-null one.
        waitFor(() -> (got[0] = shadowOf(a).getNextStartedActivity()) != null);
        return got[0];
    }

    /**
     * Explicit intents reduce to the target class name and implicit ones to their action, so a
     * screen launch and a permission request can be checked with the same assertEquals.
     */
    static String target(Intent i) {
        return i.getComponent() == null ? i.getAction() : i.getComponent().getClassName();
    }

    /**
     * Negative ids are the AlertDialog button constants, such as BUTTON_POSITIVE (-1) and
     * BUTTON_NEGATIVE (-2), and are looked up with getButton; other ids are treated as view ids
     * inside the dialog. Idling afterwards runs whatever the click handler posted before the
     * caller asserts.
     */
    static void click(Dialog d, int id) {
        (id < 0 ? ((AlertDialog) d).getButton(id) : d.findViewById(id)).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    // J8
    @Test
    public void signUpChecksFieldsThenSavesProfileAfterAgreeing() {
        // Walks the form through each check in turn: an empty name, then a phone number that is
        // too short, then valid input that reaches the agreement dialog and creates the account.
        SignUpScreen a = Robolectric.buildActivity(SignUpScreen.class).setup().get();
        EditText name = a.findViewById(R.id.firstNameEt), phone = a.findViewById(R.id.phoneNumberEt);
        Button send = a.findViewById(R.id.sendBtn);
        // With every field empty, sending is expected to stop at the name check and mark the field
        // "Required".
        send.performClick();
        assertEquals("Required", String.valueOf(name.getError()));
        name.setText("Ann Lee");
        // Five digits should fail the phone check, so the assert after the second send expects an
        // error and no agreement dialog yet.
        phone.setText("12345");
        send.performClick();
        assertEquals(a.getString(R.string.error_phone_number), String.valueOf(phone.getError()));
        assertNull(ShadowDialog.getLatestDialog());
        // A ten-digit number that is valid for the "us" country set in setUp should pass, so the
        // latest dialog is the agreement one and its agree button can be clicked.
        phone.setText("2015550123");
        send.performClick();
        click(ShadowDialog.getLatestDialog(), R.id.button_agree);
        assertEquals("Account Created", ShadowToast.getTextOfLatestToast());
        assertEquals(ShareAndViewLocation.class.getName(), target(nextStarted(a)));
        assertEquals("Ann Lee", DataCaching.getMe(a).firstName);
    }

    @Test
    public void signUpFindsNetworkCountryUnderNonEnglishLocale() {
        // The default locale is process-wide, so it is saved here and restored in finally to keep
        // other tests on their own locale.
        Locale saved = Locale.getDefault();
        Locale.setDefault(Locale.GERMANY);
        try {
            // With a German locale and network country "de", a German mobile number in national
            // format is expected to pass: no phone error and the agreement dialog shown.
            shadowOf((TelephonyManager) ctx.getSystemService(Context.TELEPHONY_SERVICE)).setNetworkCountryIso("de");
            SignUpScreen a = Robolectric.buildActivity(SignUpScreen.class).setup().get();
            ((EditText) a.findViewById(R.id.firstNameEt)).setText("Jan");
            EditText phone = a.findViewById(R.id.phoneNumberEt);
            phone.setText("015123456789");
            a.findViewById(R.id.sendBtn).performClick();
            assertNull(phone.getError());
            assertTrue(ShadowDialog.getLatestDialog().isShowing());
        } finally {
            Locale.setDefault(saved);
        }
    }

    @Test
    public void guestAgreesAndGoesHomeWithGuestPrefs() {
        // No profile is cached here, so the guest path is expected to open MainActivity, store
        // signed-out preferences with a fixed login number, finish the screen and still leave no
        // cached profile.
        SignUpScreen a = Robolectric.buildActivity(SignUpScreen.class).setup().get();
        a.findViewById(R.id.guestBtn).performClick();
        click(ShadowDialog.getLatestDialog(), R.id.button_agree);
        Intent i = shadowOf(a).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), target(i));
        SharedPreferences p = PreferenceManager.getDefaultSharedPreferences(ctx);
        assertFalse(p.getBoolean("issignedin", true));
        assertEquals("2015550123", p.getString("loginnumber", null));
        assertTrue(a.isFinishing());
        assertNull(DataCaching.getMe(a));
    }

    @Test
    public void savedProfileOpensInUpdateModeAndSavesNewName() {
        // A profile saved under the "mobile" key makes the screen open in update mode instead of
        // sign-up mode.
        DataCaching.saveData(ctx, "mobile", new Gson().toJson(new Me("Ann", "", "", "2015550123")));
        SignUpScreen a = Robolectric.buildActivity(SignUpScreen.class).setup().get();
        Button send = a.findViewById(R.id.sendBtn);
        // The send button's label is polled rather than read once, because it may change only
        // after setup returns.
        waitFor(() -> "update".contentEquals(send.getText()));
        EditText name = a.findViewById(R.id.firstNameEt);
        assertEquals("Profile", a.getTitle().toString());
        assertFalse(a.findViewById(R.id.phoneNumberEt).isEnabled());
        assertEquals(View.GONE, a.findViewById(R.id.guestBtn).getVisibility());
        assertEquals("Ann", name.getText().toString());
        name.setText("Ann Smith");
        // In update mode no agreement dialog is expected; a single send should open the sharing
        // screen and store the edited name.
        send.performClick();
        assertEquals(ShareAndViewLocation.class.getName(), target(nextStarted(a)));
        assertEquals("Ann Smith", DataCaching.getMe(a).firstName);
    }

    @Test
    public void signUpWithoutConnectionDoesNothingAndPolicyLinksOpenPolicyPage() {
        // Checks the policy links and the offline case on one screen: both the terms text and the
        // dialog's policy button should open the policy page, and sending with no network should
        // do nothing.
        SignUpScreen a = Robolectric.buildActivity(SignUpScreen.class).setup().get();
        TextView terms = a.findViewById(R.id.termsandConditionsTv);
        TextPaint link = new TextPaint();
        ((Spanned) terms.getText()).getSpans(0, terms.length(), ClickableSpan.class)[0].updateDrawState(link);
        assertNotEquals(link.getColor(), link.bgColor);
        terms.performClick();
        assertEquals(POLICY, shadowOf(a).getNextStartedActivity().getDataString());
        a.findViewById(R.id.guestBtn).performClick();
        click(ShadowDialog.getLatestDialog(), R.id.button_privacy_policy);
        assertEquals(POLICY, shadowOf(a).getNextStartedActivity().getDataString());
        // Clearing the active network simulates being offline; ShadowDialog.reset drops the guest
        // dialog so that any dialog shown after this send would be detected.
        shadowOf((ConnectivityManager) ctx.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        // Reset is needed because the guest dialog from the policy check would otherwise still be
        // returned as the latest dialog.
        ShadowDialog.reset();
        a.findViewById(R.id.sendBtn).performClick();
        assertNull(((EditText) a.findViewById(R.id.firstNameEt)).getError());
        assertNull(ShadowDialog.getLatestDialog());
        assertNull(shadowOf(a).getNextStartedActivity());
    }

    // J9
    @Test
    public void settingsFallsBackHomeAndCountryPickFillsFields() {
        // Built with no internet, the settings screen is expected to start MainActivity and show
        // the no_internet toast, yet still respond to the clicks below.
        SettingsActivity a = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        Intent home = nextStarted(a);
        assertEquals(MainActivity.class.getName(), target(home));
        assertEquals(a.getString(R.string.no_internet), ShadowToast.getTextOfLatestToast());
        a.findViewById(R.id.countryTv).performClick();
        ListView list = ShadowDialog.getLatestDialog().findViewById(R.id.countryLv);
        // Choosing list position 0 is expected to leave the country field empty, while position 1
        // should fill a country name and a dialling code beginning with "+".
        list.performItemClick(null, 0, 0);
        EditText country = a.findViewById(R.id.countryTv), code = a.findViewById(R.id.countryCodeEt);
        assertEquals("", country.getText().toString());
        list.performItemClick(null, 1, 0);
        assertFalse(country.getText().toString().isEmpty());
        assertTrue(code.getText().toString().startsWith("+"));
        CheckBox loc = a.findViewById(R.id.locinfoCb);
        // Tapping the location checkbox opens a dialog; choosing its negative button is expected
        // to leave the box checked.
        loc.performClick();
        click(ShadowDialog.getLatestDialog(), Dialog.BUTTON_NEGATIVE);
        assertTrue(loc.isChecked());
        a.findViewById(R.id.sendBtn).performClick();
        assertEquals(SignUpScreen.class.getName(), target(shadowOf(a).getNextStartedActivity()));
    }

    // J20
    @Test
    public void drawerEntriesLeadWhereTheirCodeSays() {
        // With no cached profile, each of the six drawer entries should open the screen listed at
        // the same index in the to array, and live location should lead to sign-up.
        DrawerItemsActivity a = Robolectric.buildActivity(DrawerItemsActivity.class).setup().get();
        int[] ids = {R.id.profile, R.id.numbersearch, R.id.donttouchmyphone, R.id.unplugcharger, R.id.changelanguage, R.id.livelocation};
        Class<?>[] to = {SignUpScreen.class, SearchByNumberActivity.class, DonTouchMyPhoneActivity.class,
                UnplugChargerActivity.class, SelectLanguageActivity.class, SignUpScreen.class};
        for (int i = 0; i < ids.length; i++) {
            a.findViewById(ids[i]).performClick();
            assertEquals(to[i].getName(), target(nextStarted(a)));
        }
        // Once a profile is cached, the same live-location entry is expected to open the sharing
        // screen instead of sign-up.
        DataCaching.saveData(ctx, "mobile", new Gson().toJson(new Me("Ann", "", "", "2015550123")));
        a.findViewById(R.id.livelocation).performClick();
        assertEquals(ShareAndViewLocation.class.getName(), target(nextStarted(a)));
        a.findViewById(R.id.privacyPolicy).performClick();
        assertEquals(POLICY, shadowOf(a).getNextStartedActivity().getDataString());

        // Friend search first raises a contacts permission prompt with contactPermissionCode; a
        // grant result of 0, which is PERMISSION_GRANTED, should then open the contacts screen.
        a.findViewById(R.id.searchfriend).performClick();
        assertEquals(ASK, target(shadowOf(a).getNextStartedActivity()));
        assertEquals(DrawerItemsActivity.contactPermissionCode, shadowOf(a).getLastRequestedPermission().requestCode);
        shadowOf((Application) ctx).grantPermissions(Manifest.permission.READ_CONTACTS);
        a.onRequestPermissionsResult(DrawerItemsActivity.contactPermissionCode, new String[]{Manifest.permission.READ_CONTACTS}, new int[]{0});
        assertEquals(ContactsReadingActivity.class.getName(), target(shadowOf(a).getNextStartedActivity()));

        // A fresh drawer is built for the location search, so its permission request is the last
        // one recorded on this activity.
        a = Robolectric.buildActivity(DrawerItemsActivity.class).setup().get();
        a.findViewById(R.id.searchmylocation).performClick();
        assertEquals(ASK, target(shadowOf(a).getNextStartedActivity()));
        ShadowActivity.PermissionsRequest asked = shadowOf(a).getLastRequestedPermission();
        // Fine location must be requested before coarse; the grant result array passed below
        // matches that order with two grants.
        assertEquals(Arrays.asList(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION), Arrays.asList(asked.requestedPermissions));
        shadowOf((Application) ctx).grantPermissions(asked.requestedPermissions);
        a.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{0, 0});
        assertEquals(Main2Activity.class.getName(), target(shadowOf(a).getNextStartedActivity()));
    }

    @Test
    public void rateUsShowsOnlyWhenEnabledAndLeadsToStoreOrFeedbackMail() {
        // The rate-us entry is hidden by default; after AppConfig turns it on, a newly built
        // drawer shows it. The positive choice should open the store page for this package, and
        // the negative choice should offer a feedback mail.
        DrawerItemsActivity off = Robolectric.buildActivity(DrawerItemsActivity.class).setup().get();
        assertEquals(View.GONE, off.findViewById(R.id.rateUs).getVisibility());
        new AppConfig(ctx).setShowRateUs(true);
        DrawerItemsActivity a = Robolectric.buildActivity(DrawerItemsActivity.class).setup().get();
        View rate = a.findViewById(R.id.rateUs);
        assertEquals(View.VISIBLE, rate.getVisibility());
        rate.performClick();
        click(ShadowDialog.getLatestDialog(), Dialog.BUTTON_POSITIVE);
        assertEquals("market://details?id=" + ctx.getPackageName(), shadowOf(a).getNextStartedActivity().getDataString());
        rate.performClick();
        click(ShadowDialog.getLatestDialog(), Dialog.BUTTON_NEGATIVE);
        // The negative choice starts an intent that carries the mail intent under EXTRA_INTENT, so
        // the SENDTO action, mailto data and recipient are read from that inner intent.
        Intent mail = shadowOf(a).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto:", mail.getDataString());
        assertEquals("feedback@app.example", mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
    }

    // J21
    @Test
    public void helpEntriesOpenTheirPagesAndEachPageBackCloses() {
        // For each help entry, clicking it should start its page; each page is then built on its
        // own, and its back button should finish it. The help screen's own back button is checked
        // last.
        HelpActivity a = Robolectric.buildActivity(HelpActivity.class).setup().get();
        int[] ids = {R.id.helpsearchphone, R.id.helpdonttouchmyphone, R.id.helpsearchmycontacts, R.id.helptracklivelocation, R.id.helpunplugcharger};
        Class<?>[] pages = {HowToUseActivity.class, HowToUseDTMP.class, howtouseContactsActivity.class,
                HowToUserTrackLocActivity.class, HowToUseUnplgChrgrActivity.class};
        for (int i = 0; i < ids.length; i++) {
            a.findViewById(ids[i]).performClick();
            assertEquals(pages[i].getName(), target(shadowOf(a).getNextStartedActivity()));
            // asSubclass fails at once if a page class is not an Activity, before buildActivity
            // runs.
            Activity page = Robolectric.buildActivity(pages[i].asSubclass(Activity.class)).setup().get();
            page.findViewById(R.id.backbtn).performClick();
            assertTrue(page.isFinishing());
        }
        a.findViewById(R.id.backbutton).performClick();
        assertTrue(a.isFinishing());
    }

    // J22
    @Test
    public void exitShowsTwoSharingFriendsAndItsButtonsLeadOn() {
        // Of the four cached friends, the exit screen is expected to show only the two with share
        // type 1 that come first, 111 and 333, skipping 222 (type 2). Their timestamps appear as
        // the raw numbers stored.
        List<Users> users = Arrays.asList(new Users("111", 1000L, "t1", 1, "content", 1.0, 2.0),
                new Users("222", 2000L, "t2", 2, "content", 1.0, 2.0),
                new Users("333", 3000L, "t3", 1, "content", 1.0, 2.0),
                new Users("444", 4000L, "t4", 1, "content", 1.0, 2.0));
        DataCaching.saveData(ctx, "users", new Gson().toJson(users));
        ExitActivity a = Robolectric.buildActivity(ExitActivity.class).setup().get();
        TextView n1 = a.findViewById(R.id.tvNumber), n2 = a.findViewById(R.id.tvNumber2);
        // The first number is polled because the friend rows may be filled after setup returns.
        waitFor(() -> "111".contentEquals(n1.getText()));
        assertEquals("1000", ((TextView) a.findViewById(R.id.tvDateTime)).getText().toString());
        assertEquals("333", n2.getText().toString());
        assertEquals("3000", ((TextView) a.findViewById(R.id.tvDateTime2)).getText().toString());
        a.findViewById(R.id.cancel_action).performClick();
        assertTrue(a.isFinishing());
        assertNull(shadowOf(a).getNextStartedActivity());

        // Each button is tried on a fresh exit screen. Without a profile, view location should
        // open sign-up and finish; with a cached profile, see-more should open the sharing screen;
        // exit should finish the screen.
        ExitActivity b = Robolectric.buildActivity(ExitActivity.class).setup().get();
        b.findViewById(R.id.btnViewlocation).performClick();
        assertEquals(SignUpScreen.class.getName(), target(shadowOf(b).getNextStartedActivity()));
        assertTrue(b.isFinishing());
        DataCaching.saveData(ctx, "mobile", new Gson().toJson(new Me("Ann", "", "", "2015550123")));
        ExitActivity c = Robolectric.buildActivity(ExitActivity.class).setup().get();
        c.findViewById(R.id.seemore).performClick();
        assertEquals(ShareAndViewLocation.class.getName(), target(shadowOf(c).getNextStartedActivity()));
        ExitActivity d = Robolectric.buildActivity(ExitActivity.class).setup().get();
        d.findViewById(R.id.exitApp).performClick();
        assertTrue(d.isFinishing());
    }

    // J23
    @Test
    public void locationPermissionOpensSettingsClosesOnceHeldAndPlaysHowTo() {
        // Play should show a VideoDialog, and the permission button should open this package's
        // app-details settings without closing the screen. Once fine, coarse and background
        // location are granted, a pause and resume should make the screen finish.
        ActivityController<LocationPermission> ctl = Robolectric.buildActivity(LocationPermission.class).setup();
        LocationPermission a = ctl.get();
        a.findViewById(R.id.rlplay).performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof VideoDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        a.findViewById(R.id.permissionBtn).performClick();
        Intent settings = shadowOf(a).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        assertEquals("package:" + ctx.getPackageName(), settings.getDataString());
        assertFalse(a.isFinishing());
        shadowOf((Application) ctx).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_BACKGROUND_LOCATION);
        // The permission check is expected to run when the screen resumes, so pause and resume
        // stand in for the user coming back from settings.
        ctl.pause().resume();
        assertTrue(a.isFinishing());
    }
}
