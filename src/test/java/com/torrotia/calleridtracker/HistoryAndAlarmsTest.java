/*
 * Robolectric tests for the location history screen, fed through the app's Room database. Each
 * test starts with the AppDatabase singleton cleared by reflection and writes rows on the single
 * IO thread. It then opens LocationHistoryActivity and polls the main looper with waitFor until
 * the list, the empty-state views and delete-all match. Rows are read by forcing a RecyclerView
 * layout, and map clicks are checked against the intents Robolectric records after geo handlers
 * are registered in the shadow package manager.
 */
package com.torrotia.calleridtracker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.torrotia.calleridtracker.database.AppDatabase;
import com.torrotia.calleridtracker.database.NotificationDao;
import com.torrotia.calleridtracker.database.NotificationEntity;
import com.torrotia.calleridtracker.screens.LocationHistoryActivity;
import com.torrotia.calleridtracker.screens.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

/** J17: location history (Room rows, delete, delete-all, view on map, refresh broadcast). */
@RunWith(RobolectricTestRunner.class)
public class HistoryAndAlarmsTest {
    /**
     * One background thread handles every database call in all tests, so DAO work never runs on
     * the main looper the screens use.
     */
    static final ExecutorService IO = Executors.newSingleThreadExecutor();
    private final Application app = ApplicationProvider.getApplicationContext();

    /** The app's AppDatabase singleton outlives a test's application; each test builds its own. */
    static void resetDatabase(boolean close) throws Exception {
        // Reads the private static INSTANCE field, optionally closes that database, then sets the
        // field to null so the next getInstance builds a new database for the current application.
        Field f = AppDatabase.class.getDeclaredField("INSTANCE");
        f.setAccessible(true);
        AppDatabase db = (AppDatabase) f.get(null);
        if (close && db != null) db.close();
        f.set(null, null);
    }

    /**
     * Before a test the reference is only dropped; after it, the database is closed and then
     * dropped.
     */
    @Before public void freshDatabase() throws Exception { resetDatabase(false); }
    @After public void closeDatabase() throws Exception { resetDatabase(true); }

    /**
     * Blocks for up to 5 seconds. A failure inside the task comes back as ExecutionException and a
     * slow task as TimeoutException.
     */
    static <T> T io(Callable<T> c) throws Exception { return IO.submit(c).get(5, TimeUnit.SECONDS); }

    static void waitFor(BooleanSupplier done) throws InterruptedException {
        // Runs up to 500 rounds of idling the main looper and then sleeping 10 ms, about 5 seconds
        // of waiting. done is checked after each idle, so callbacks posted by background work have
        // already run.
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) return;
            Thread.sleep(10);
        }
        fail("timed out");
    }

    /** Opens home, taps a tile or toolbar icon and returns the screen intent it starts. */
    static Intent fromHome(int viewId, Class<?> screen) {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The click may post its work, so the looper is idled before reading the started intent,
        // which getNextStartedActivity also removes from the queue.
        home.findViewById(viewId).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = shadowOf(home).getNextStartedActivity();
        assertEquals(screen.getName(), started.getComponent().getClassName());
        return started;
    }

    private NotificationDao dao() { return AppDatabase.getInstance(app).notificationDao(); }

    private void insert(String number, double lat, double lon) throws Exception {
        // Every row gets the same date and time text, so only the number and the coordinates tell
        // rows apart.
        io(() -> { dao().insertNotification(new NotificationEntity(number, "01/02/2024", "10:15", lat, lon, 0)); return null; });
    }

    private int stored() throws Exception { return io(() -> dao().getAllNotifications().size()); }

    private static View row(RecyclerView rv, int i) {
        // A RecyclerView creates row views only during layout, so it is measured and laid out at
        // exactly 1080 by 1920 before a view holder is requested. A position outside that area has
        // no holder, so the lookup returns null and the call throws.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 1920);
        return rv.findViewHolderForAdapterPosition(i).itemView;
    }

    private static String text(View v, int id) { return ((TextView) v.findViewById(id)).getText().toString(); }

    private LocationHistoryActivity open(int rows) throws InterruptedException {
        return open(rows, new Intent(ApplicationProvider.getApplicationContext(), LocationHistoryActivity.class));
    }

    private LocationHistoryActivity open(int rows, Intent intent) throws InterruptedException {
        LocationHistoryActivity a = Robolectric.buildActivity(LocationHistoryActivity.class, intent).setup().get();
        // Waits for both the adapter count and the delete-all button, which is gone for an empty
        // list and visible otherwise.
        waitFor(() -> items(a) == rows && a.getDeleteall().getVisibility() == (rows == 0 ? View.GONE : View.VISIBLE));
        return a;
    }

    private static int items(LocationHistoryActivity a) {
        return ((RecyclerView) a.findViewById(R.id.historyrecyclerview)).getAdapter().getItemCount();
    }

    private static void addGeoHandler(Application app, String pkg) {
        // Registers an activity in pkg with a VIEW filter for the geo scheme, so geo intents
        // resolve to that package.
        ComponentName c = new ComponentName(pkg, pkg + ".View");
        IntentFilter f = new IntentFilter(Intent.ACTION_VIEW);
        f.addCategory(Intent.CATEGORY_DEFAULT);
        f.addDataScheme("geo");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(c);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(c, f);
    }

    @Test
    public void historyListsStoredUpdatesNewestFirstAndOpensOneInTheMapsApp() throws Exception {
        // The second insert is newer and must appear in the top row.
        insert("+15550001", 1.5, 2.5);
        insert("+15550002", 12.5, 77.6);
        LocationHistoryActivity a = open(2, fromHome(R.id.ivnotificationmain, LocationHistoryActivity.class));
        View top = row(a.findViewById(R.id.historyrecyclerview), 0);
        assertEquals("+15550002", text(top, R.id.mobileNumberTextView));
        // The row shows the date with a trailing comma, the time in parentheses and the
        // coordinates with Lat and Lon prefixes.
        assertEquals("01/02/2024,", text(top, R.id.dateTextView));
        assertEquals("(10:15)", text(top, R.id.timeTextView));
        assertEquals("Lat: 12.5", text(top, R.id.latTextView));
        assertEquals("Lon: 77.6", text(top, R.id.lngTextView));
        assertEquals(View.GONE, a.getNohistory().getVisibility());
        assertEquals(View.GONE, a.getLottienot().getVisibility());

        // With the maps app package registered, the geo intent is pinned to that package and
        // carries the coordinates in both the path and the query.
        addGeoHandler(app, "com.google.android.apps.maps");
        top.findViewById(R.id.btnviewonmap).performClick();
        Intent geo = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, geo.getAction());
        assertEquals("geo:12.5,77.6?q=12.5,77.6", geo.getDataString());
        assertEquals("com.google.android.apps.maps", geo.getPackage());
    }

    @Test
    public void viewOnMapFallsBackToAnyGeoAppAndElseToAToast() throws Exception {
        insert("+15550001", 1.5, 2.5);
        LocationHistoryActivity a = open(1);
        View mapButton = row(a.findViewById(R.id.historyrecyclerview), 0).findViewById(R.id.btnviewonmap);
        // With no geo handler yet, nothing starts and a toast is shown.
        mapButton.performClick();
        assertNull(shadowOf(a).getNextStartedActivity());
        assertEquals("No App found for This Action", ShadowToast.getTextOfLatestToast());

        addGeoHandler(app, "org.example.atlas");
        mapButton.performClick();
        Intent geo = shadowOf(a).getNextStartedActivity();
        assertEquals("geo:1.5,2.5?q=1.5,2.5", geo.getDataString());
        // Any other geo handler gets an intent with no package set, leaving the choice to the
        // system.
        assertNull(geo.getPackage());
    }

    @Test
    public void emptyStateRefreshRowDeleteAndDeleteAllKeepListAndTableInStep() throws Exception {
        LocationHistoryActivity a = open(0);
        assertEquals(View.VISIBLE, a.getLottienot().getVisibility());
        assertEquals(View.VISIBLE, a.getNohistory().getVisibility());

        insert("+15550001", 1.5, 2.5);
        // The ACTION_REFRESH_DATA local broadcast makes the open screen reload the table.
        LocalBroadcastManager.getInstance(app).sendBroadcast(new Intent("ACTION_REFRESH_DATA"));
        waitFor(() -> items(a) == 1 && a.getNohistory().getVisibility() == View.GONE);
        assertEquals(View.VISIBLE, a.getDeleteall().getVisibility());

        row(a.findViewById(R.id.historyrecyclerview), 0).findViewById(R.id.deletenotification).performClick();
        waitFor(() -> items(a) == 0 && a.getNohistory().getVisibility() == View.VISIBLE);
        assertEquals(0, stored());
        assertEquals(View.VISIBLE, a.getLottienot().getVisibility());
        assertEquals(View.GONE, a.getDeleteall().getVisibility());

        insert("+15550002", 3.5, 4.5);
        insert("+15550003", 5.5, 6.5);
        LocalBroadcastManager.getInstance(app).sendBroadcast(new Intent("ACTION_REFRESH_DATA"));
        waitFor(() -> items(a) == 2 && a.getDeleteall().getVisibility() == View.VISIBLE);
        // The list is newest first, so position 1 is the earlier of the two inserts and the later
        // one remains.
        row(a.findViewById(R.id.historyrecyclerview), 1).findViewById(R.id.deletenotification).performClick();
        waitFor(() -> items(a) == 1);
        assertEquals("+15550003", io(() -> dao().getAllNotifications().get(0).getMobileNumber()));

        insert("+15550004", 7.5, 8.5);
        LocalBroadcastManager.getInstance(app).sendBroadcast(new Intent("ACTION_REFRESH_DATA"));
        waitFor(() -> items(a) == 2);
        RecyclerView rv = a.findViewById(R.id.historyrecyclerview);
        View delete = row(rv, 0).findViewById(R.id.deletenotification);
        // Two taps on the same delete button must remove only one row. The sleep and final idle
        // give a second deletion time to show before the counts are checked.
        delete.performClick();
        delete.performClick();
        waitFor(() -> items(a) < 2);
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, items(a));
        assertEquals(1, stored());
        assertEquals("+15550003", text(row(rv, 0), R.id.mobileNumberTextView));

        a.getDeleteall().performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> items(a) == 0 && a.getNohistory().getVisibility() == View.VISIBLE);
        assertEquals(0, stored());
        assertEquals(View.GONE, a.getDeleteall().getVisibility());
    }
}
