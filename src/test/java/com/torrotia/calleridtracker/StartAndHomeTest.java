/*
 * Robolectric tests for the launch flow and home screen: splash, language choice, intro pages,
 * home tiles and toolbar icons, compass and the area-code list. Each test opens an activity with
 * open() and acts on its views. It then reads the next intent the application recorded as started,
 * through started(), which checks that intent against an expected class or action. Some tests then
 * open the next screen by hand with that same intent. Preferences set at the start of a test, such
 * as first open, intro viewed or a saved locale, decide which route the splash and language
 * screens take.
 */
package com.torrotia.calleridtracker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;
import androidx.viewpager2.widget.ViewPager2;

import com.google.gson.Gson;
import com.torrotia.calleridtracker.models.Me;
import com.torrotia.calleridtracker.prefrences.AppPreferences;
import com.torrotia.calleridtracker.screens.AreaCodes;
import com.torrotia.calleridtracker.screens.CompassActivity;
import com.torrotia.calleridtracker.screens.ContactsReadingActivity;
import com.torrotia.calleridtracker.screens.DonTouchMyPhoneActivity;
import com.torrotia.calleridtracker.screens.DrawerItemsActivity;
import com.torrotia.calleridtracker.screens.ExitActivity;
import com.torrotia.calleridtracker.screens.HelpActivity;
import com.torrotia.calleridtracker.screens.IntroScreensActivity;
import com.torrotia.calleridtracker.screens.LocationHistoryActivity;
import com.torrotia.calleridtracker.screens.MainActivity;
import com.torrotia.calleridtracker.screens.SearchByNumberActivity;
import com.torrotia.calleridtracker.screens.SelectLanguageActivity;
import com.torrotia.calleridtracker.screens.ShareAndViewLocation;
import com.torrotia.calleridtracker.screens.SignUpScreen;
import com.torrotia.calleridtracker.screens.SplashScreen;
import com.torrotia.calleridtracker.screens.UnplugChargerActivity;
import com.torrotia.calleridtracker.utils.DataCaching;
import com.torrotia.calleridtracker.utils.IntroPreferencesManager;
import com.torrotia.calleridtracker.utils.LocaleManager;
import com.zeugmasolutions.localehelper.LocaleHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSensorManager;
import org.robolectric.shadows.SensorEventBuilder;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class StartAndHomeTest {
    final Context ctx = ApplicationProvider.getApplicationContext();

    static Intent started(String name) {
        // Polls for up to five wall-clock seconds. Each try advances the main looper by 20 ms and
        // sleeps 5 ms, so work on other threads can finish; on timeout it fails with nothing
        // started.
        long end = System.currentTimeMillis() + 5000;
        Intent i;
        // getNextStartedActivity takes the intent out of the shadow's record, so each call uses up
        // one start.
        while ((i = shadowOf((Application) ApplicationProvider.getApplicationContext()).getNextStartedActivity()) == null) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            assertTrue("nothing started", System.currentTimeMillis() < end);
            try { Thread.sleep(5); } catch (InterruptedException ignored) { }
        }
        // Intents with no component, such as view or permission-request intents, are matched on
        // their action instead of a class name.
        assertEquals(name, i.getComponent() == null ? i.getAction() : i.getComponent().getClassName());
        return i;
    }

    static Intent started(Class<?> cls) {
        return started(cls.getName());
    }

    static <T extends Activity> T open(Class<T> cls, Intent i) {
        // setup() runs create, start and resume, so views and click listeners exist when this
        // returns.
        return Robolectric.buildActivity(cls, i).setup().get();
    }

    static boolean onlyChecked(Activity a, int radio) {
        // True only when the given radio is checked and the other four are not, so it catches both
        // a missing check and a stale one.
        for (int id : new int[]{R.id.radioenglish, R.id.radiospanish, R.id.radiokorean, R.id.radiohindi, R.id.radiojapanese}) {
            if (((RadioButton) a.findViewById(id)).isChecked() != (id == radio)) return false;
        }
        return true;
    }

    // J1 first run
    @Test
    public void firstRunGoesThroughLanguageAndIntroToHomeInSpanish() {
        // Fresh preferences, so continue leads to language selection and the splash finishes.
        SplashScreen splash = open(SplashScreen.class, new Intent(ctx, SplashScreen.class));
        splash.findViewById(R.id.contineLayout).performClick();
        SelectLanguageActivity lang = open(SelectLanguageActivity.class, started(SelectLanguageActivity.class));
        assertTrue(splash.isFinishing());
        lang.findViewById(R.id.rlspanish).performClick();
        lang.findViewById(R.id.btndone).performClick();
        // Idles briefly so the work posted after done runs before the intro intent is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        IntroScreensActivity intro = open(IntroScreensActivity.class, started(IntroScreensActivity.class));
        Button next = intro.findViewById(R.id.btnnext);
        // Four next clicks move from page 0 to page 4. Before each click the label is the Spanish
        // word for next; on the last page it reads finalizar.
        for (int page = 1; page < 5; page++) {
            assertEquals("siguiente", next.getText().toString());
            next.performClick();
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(4, ((ViewPager2) intro.findViewById(R.id.viewPager)).getCurrentItem());
        assertEquals("finalizar", next.getText().toString());
        next.performClick();
        // Finishing opens home already in Spanish, saves es in both LocaleManager and
        // LocaleHelper, and marks the intro viewed.
        MainActivity home = open(MainActivity.class, started(MainActivity.class));
        assertEquals("Buscar número", ((TextView) ((ViewGroup) home.findViewById(R.id.search_track)).getChildAt(0)).getText().toString());
        assertEquals("es", new LocaleManager(ctx).getLocale().getLanguage());
        assertEquals("es", LocaleHelper.INSTANCE.getLocale(ctx).getLanguage());
        assertTrue(new IntroPreferencesManager(ctx).isIntroViewed());
    }

    // J1 later run
    @Test
    public void laterRunGoesStraightHome() {
        // First open and intro viewed are both recorded, so continue skips the language and intro
        // screens.
        AppPreferences.setFirstOpen(ctx);
        new IntroPreferencesManager(ctx).setIntroViewed(true);
        SplashScreen splash = open(SplashScreen.class, new Intent(ctx, SplashScreen.class));
        splash.findViewById(R.id.contineLayout).performClick();
        started(MainActivity.class);
    }

    @Test
    public void splashSendsUnseenIntroOnOpensPolicyAndNotificationTapOpensHomeThenHistory() {
        // First open is recorded but the intro is not viewed, so continue goes to the intro.
        AppPreferences.setFirstOpen(ctx);
        SplashScreen s = open(SplashScreen.class, new Intent(ctx, SplashScreen.class));
        s.findViewById(R.id.privacyPolicy).performClick();
        // The policy link opens as a view intent carrying the policy URL.
        assertEquals("https://privacy.example/privacy-policy.html", started(Intent.ACTION_VIEW).getDataString());
        s.findViewById(R.id.contineLayout).performClick();
        started(IntroScreensActivity.class);
        // A splash launched with the Notification extra starts home and then location history, and
        // finishes itself.
        SplashScreen n = open(SplashScreen.class, new Intent(ctx, SplashScreen.class).putExtra("Notification", true));
        started(LocationHistoryActivity.class); // latest first: home was started before it
        started(MainActivity.class);
        assertTrue(n.isFinishing());
    }

    @Test
    public void homeTilesAndToolbarIconsOpenTheirScreensAndBackOpensExit() {
        MainActivity home = open(MainActivity.class, new Intent(ctx, MainActivity.class));
        // Parallel arrays: the view at ids[i] must start the class at to[i]. With no saved
        // profile, the live-location tile leads to sign-up.
        int[] ids = {R.id.search_track, R.id.liveLocBtn, R.id.dontouchLay, R.id.unplugcharger, R.id.compass, R.id.areacode,
                R.id.drawermenuscreen, R.id.ivhelpmain, R.id.ivnotificationmain};
        Class<?>[] to = {SearchByNumberActivity.class, SignUpScreen.class, DonTouchMyPhoneActivity.class, UnplugChargerActivity.class,
                CompassActivity.class, AreaCodes.class, DrawerItemsActivity.class, HelpActivity.class, LocationHistoryActivity.class};
        for (int i = 0; i < ids.length; i++) {
            home.findViewById(ids[i]).performClick();
            started(to[i]);
        }
        // With a profile cached under the key mobile, the same tile opens location sharing
        // instead.
        DataCaching.saveData(ctx, "mobile", new Gson().toJson(new Me("Ann", "", "", "2015550123")));
        home.findViewById(R.id.liveLocBtn).performClick();
        started(ShareAndViewLocation.class);
        // Contacts first requests READ_CONTACTS. Once that is granted, the same tile opens the
        // contacts screen.
        home.findViewById(R.id.track_contacts).performClick();
        started(PackageManager.ACTION_REQUEST_PERMISSIONS);
        assertEquals(Manifest.permission.READ_CONTACTS, shadowOf(home).getLastRequestedPermission().requestedPermissions[0]);
        shadowOf((Application) ctx).grantPermissions(Manifest.permission.READ_CONTACTS);
        home.findViewById(R.id.track_contacts).performClick();
        started(ContactsReadingActivity.class);
        // Back on home opens the exit screen.
        home.onBackPressed();
        started(ExitActivity.class);
    }

    // J24
    @Test
    public void languageScreenPrechecksCurrentChecksOneRowAndDoneSavesAppliesAndGoesHome() {
        // Korean is saved beforehand and must be prechecked. The intro is marked viewed, so done
        // goes straight home.
        new LocaleManager(ctx).saveLocale("ko");
        new IntroPreferencesManager(ctx).setIntroViewed(true);
        SelectLanguageActivity a = open(SelectLanguageActivity.class, new Intent(ctx, SelectLanguageActivity.class));
        assertTrue(onlyChecked(a, R.id.radiokorean));
        a.findViewById(R.id.rlhindi).performClick();
        // Picking the Hindi row leaves only Hindi checked.
        assertTrue(onlyChecked(a, R.id.radiohindi));
        a.findViewById(R.id.btndone).performClick();
        started(MainActivity.class);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        // Done saves hi and applies it through LocaleHelper as well.
        assertEquals("hi", new LocaleManager(ctx).getLocale().getLanguage());
        assertEquals("hi", LocaleHelper.INSTANCE.getLocale(ctx).getLanguage());
    }

    // J25
    @Test
    public void introBackStepsBackAPageAndLeavesFromTheFirst() {
        IntroScreensActivity a = open(IntroScreensActivity.class, new Intent(ctx, IntroScreensActivity.class));
        ViewPager2 pager = a.findViewById(R.id.viewPager);
        Button next = a.findViewById(R.id.btnnext);
        // Four clicks reach the last page. One back returns to page 3 and restores the next label
        // in place of finish.
        for (int k = 0; k < 4; k++) next.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        a.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(3, pager.getCurrentItem());
        assertEquals("next", next.getText().toString());
        // Three more backs reach page 0 without finishing. Only a back on page 0 finishes, and
        // leaving that way does not mark the intro viewed.
        for (int k = 0; k < 3; k++) a.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, pager.getCurrentItem());
        assertFalse(a.isFinishing());
        a.onBackPressed();
        assertTrue(a.isFinishing());
        assertFalse(new IntroPreferencesManager(ctx).isIntroViewed());
    }

    // J26
    @Test
    public void compassShowsHeadingOfSensorReading() {
        ShadowSensorManager sensors = shadowOf((SensorManager) ctx.getSystemService(Context.SENSOR_SERVICE));
        // Both sensors are added before the activity is created, so they exist when it looks for
        // them.
        Sensor acc = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER), mag = ShadowSensor.newInstance(Sensor.TYPE_MAGNETIC_FIELD);
        sensors.addSensor(acc);
        sensors.addSensor(mag);
        CompassActivity a = open(CompassActivity.class, new Intent(ctx, CompassActivity.class));
        // Gravity along +z describes a flat device. The magnetic reading then gives the expected
        // heading: 135 degrees labelled SE, with the dial rotated by minus that heading.
        sensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(acc).setValues(new float[]{0f, 0f, 9.81f}).build());
        sensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(mag).setValues(new float[]{-22f, -22f, -40f}).build());
        assertEquals("135\u00B0 SE", ((TextView) a.findViewById(R.id.tvheading)).getText().toString());
        assertEquals(-135f, a.findViewById(R.id.compassdial).getRotation(), 0.01f);
    }

    // J27
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // real text widths, so long code lists take real room
    public void areaCodesListsShippedRegions() {
        AreaCodes a = open(AreaCodes.class, new Intent(ctx, AreaCodes.class));
        RecyclerView list = a.findViewById(R.id.stateRecyclerView);
        // Idling lets the list bind and lay out its rows before they are read.
        shadowOf(Looper.getMainLooper()).idle();
        // 51 rows are expected. The first is Alabama, with its codes joined by comma and space,
        // and the fifth is California.
        assertEquals(51, list.getAdapter().getItemCount());
        TextView name = list.getChildAt(0).findViewById(R.id.stateNameTextView), code = list.getChildAt(0).findViewById(R.id.stateCodeTextView);
        assertEquals("Alabama", name.getText().toString());
        assertEquals("205, 251, 256, 334, 659, 938", code.getText().toString());
        TextView california = list.getChildAt(4).findViewById(R.id.stateNameTextView);
        assertEquals("California", california.getText().toString());
        // California's row must have a nonzero laid-out width.
        assertTrue(california.getWidth() > 0);
    }
}
