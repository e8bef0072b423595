/*
 * Robolectric tests for the two alarm screens, don't-touch-my-phone and unplug-charger, and the
 * services that each screen starts. Before each test, the static flags that the screens and
 * services share are reset. The test also grants notification permission, adds an accelerometer
 * and a camera "0" that has a flash, and registers the default alarm tone with the media player
 * shadow. Each test clicks views, takes the service intent that the click queued, and builds the
 * service from that intent by hand. It then feeds in accelerometer events or power broadcasts and
 * checks the alarm's media player and the torch.
 */
package com.torrotia.calleridtracker;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.os.BatteryManager;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import androidx.test.core.app.ApplicationProvider;

import com.torrotia.calleridtracker.databinding.ActivityDontTouchMyPhoneBinding;
import com.torrotia.calleridtracker.databinding.ActivityUnplugChargerBinding;
import com.torrotia.calleridtracker.screens.DonTouchMyPhoneActivity;
import com.torrotia.calleridtracker.screens.UnplugChargerActivity;
import com.torrotia.calleridtracker.services.ChargerRemovalService;
import com.torrotia.calleridtracker.services.MotionDetectionService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowCameraCharacteristics;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;

/** J18 don't-touch-my-phone and J19 unplug-charger alarms, screens and services. */
@RunWith(RobolectricTestRunner.class)
public class PhoneAlarmsTest {
    /**
     * Shared context; the screens, the services and the assertions all read its system services
     * and queued service intents.
     */
    private final Application app = ApplicationProvider.getApplicationContext();
    /**
     * The same sensor instance is added to the SensorManager and set on every event, so that
     * listeners registered for the accelerometer receive the events.
     */
    private final Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);

    /**
     * The statics below are read by both the screens and the services, so each test starts from
     * the same values whatever an earlier test left behind.
     */
    @Before
    public void deviceWithAccelerometerTorchAndAlarmTone() {
        MotionDetectionService.isServiceRunning = false;
        MotionDetectionService.isBlinkingEnabled = false;
        MotionDetectionService.SHAKE_THRESHOLD_GRAVITY = 2.7f;
        ChargerRemovalService.isServiceRunning = false;
        ChargerRemovalService.isFlashOnfromAct = false;
        // Permission is granted by default; the two tests that deny it check the request flow.
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        shadowOf(app.getSystemService(SensorManager.class)).addSensor(accelerometer);
        // Camera "0" reports a flash, so the services can switch its torch and the torch helper
        // can read it back.
        CameraCharacteristics back = ShadowCameraCharacteristics.newCameraCharacteristics();
        shadowOf(back).set(CameraCharacteristics.FLASH_INFO_AVAILABLE, true);
        shadowOf(app.getSystemService(CameraManager.class)).addCamera("0", back);
        // The default alarm URI needs registered media info, or the shadow player fails when a
        // service sets it as the data source.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app,
                RingtoneManager.getDefaultUri(RingtoneManager.TYPE_ALARM)), new ShadowMediaPlayer.MediaInfo());
    }

    /**
     * Gives the resource id that a view's image came from: the drawable for an ImageView, the
     * background for any other view. For example, it returns dtmpon for the armed main button.
     */
    private static int art(View v) {
        return shadowOf(v instanceof ImageView ? ((ImageView) v).getDrawable() : v.getBackground()).getCreatedFromResId();
    }

    /**
     * The z axis carries g times standard gravity, so g is in multiples of gravity; 2.5 sends
     * about 24.5 m/s². Idling the main looper runs any posted work before the test asserts.
     */
    private void shake(float g) {
        shadowOf(app.getSystemService(SensorManager.class)).sendSensorEventToListeners(SensorEventBuilder.newBuilder()
                .setSensor(accelerometer).setValues(new float[] {0f, 0f, g * SensorManager.GRAVITY_EARTH}).build());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Torch state of the camera added in setup.
     */
    private static boolean torch() {
        return shadowOf(ApplicationProvider.getApplicationContext().getSystemService(CameraManager.class)).getTorchMode("0");
    }

    /**
     * Pops the oldest queued start intent and checks its target class. Later calls see the next
     * intent in the queue.
     */
    private Intent nextStarted(Class<?> service) {
        Intent i = shadowOf(app).getNextStartedService();
        assertEquals(service.getName(), i.getComponent().getClassName());
        return i;
    }

    @Test
    public void motionAlarmArmsFromTheScreenAndRingsOnlyPastTheThreshold() {
        // The screen is opened with the intent the home-screen helper builds for the don't-touch
        // item.
        DonTouchMyPhoneActivity a = Robolectric.buildActivity(DonTouchMyPhoneActivity.class,
                HistoryAndAlarmsTest.fromHome(R.id.dontouchLay, DonTouchMyPhoneActivity.class)).setup().get();
        ActivityDontTouchMyPhoneBinding b = a.binding;
        // The screen maps 80% sensitivity to a 2.0 g threshold, so the shakes below fall on either
        // side of it: 1.5 below and 2.5 above.
        b.seekbarsensitivity.setProgress(80);
        assertEquals(2.0f, MotionDetectionService.SHAKE_THRESHOLD_GRAVITY, 0.001f);
        assertEquals("80%", b.tvseekbarprogsensitivity.getText().toString());
        AudioManager audio = a.getSystemService(AudioManager.class);
        int max = audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        // The label uses integer division: with a maximum of 15, half is 7, and 7 * 100 / 15 gives
        // "46%".
        b.seekbarvolume.setProgress(max / 2);
        assertEquals(max / 2, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
        assertEquals((max / 2) * 100 / max + "%", b.tvseekbarprog.getText().toString());
        b.switchflash.performClick();
        assertTrue(MotionDetectionService.isBlinkingEnabled);
        assertEquals(R.drawable.iconflashon, art(b.ivflashlight));

        // Robolectric only queues the start request. The test builds the service from the queued
        // intent, and create() alone is enough to set the running flag.
        b.mainbutton.performClick();
        ServiceController<MotionDetectionService> svc =
                Robolectric.buildService(MotionDetectionService.class, nextStarted(MotionDetectionService.class)).create();
        assertTrue(MotionDetectionService.isServiceRunning);
        assertEquals(R.drawable.dtmpon, art(b.mainbutton));
        assertEquals(R.drawable.ondtmp, art(b.maininsidebtn));

        // A fresh screen instance shows the armed state and flash choice, read back from the
        // service statics.
        ActivityDontTouchMyPhoneBinding again = Robolectric.buildActivity(DonTouchMyPhoneActivity.class).setup().get().binding;
        assertEquals(R.drawable.dtmpon, art(again.mainbutton));
        assertTrue(again.switchflash.isChecked());

        // Below the threshold, no player is created; above it, the alarm plays and the torch is
        // lit because blinking was enabled.
        shake(1.5f);
        assertNull(svc.get().getAlarm().getMediaPlayer());
        shake(2.5f);
        MediaPlayer alarm = svc.get().getAlarm().getMediaPlayer();
        assertTrue(alarm.isPlaying());
        assertTrue(torch());

        // Disarming from the second instance only queues a stop, so the test destroys the service
        // itself to check the cleanup: flag cleared, player released, torch off.
        again.mainbutton.performClick();
        assertEquals(MotionDetectionService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
        assertEquals(R.drawable.dtmpoff, art(again.mainbutton));
        svc.destroy();
        assertFalse(MotionDetectionService.isServiceRunning);
        assertNull(svc.get().getAlarm().getMediaPlayer());
        assertFalse(torch());
    }

    @Test
    public void motionAlarmStartWaitsForNotificationPermissionAndNeverJoinsTheChargerAlarm() {
        // With notifications denied, the click asks for permission and starts nothing until the
        // grant callback arrives.
        shadowOf(app).denyPermissions(Manifest.permission.POST_NOTIFICATIONS);
        DonTouchMyPhoneActivity a = Robolectric.buildActivity(DonTouchMyPhoneActivity.class).setup().get();
        a.binding.mainbutton.performClick();
        assertNull(shadowOf(app).getNextStartedService());
        ShadowActivity.PermissionsRequest asked = shadowOf(a).getLastRequestedPermission();
        assertArrayEquals(new String[] {Manifest.permission.POST_NOTIFICATIONS}, asked.requestedPermissions);
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        // The grant result is fed to the activity by hand, and the service start then appears in
        // the queue.
        a.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[] {PackageManager.PERMISSION_GRANTED});
        nextStarted(MotionDetectionService.class);

        // A created charger service sets its running flag. That flag alone makes the motion screen
        // refuse with a toast and leave its button off; destroying the service afterwards releases
        // it.
        ServiceController<ChargerRemovalService> charger = Robolectric.buildService(ChargerRemovalService.class).create();
        ActivityDontTouchMyPhoneBinding b = Robolectric.buildActivity(DonTouchMyPhoneActivity.class).setup().get().binding;
        b.mainbutton.performClick();
        assertNull(shadowOf(app).getNextStartedService());
        assertEquals("Please Stop Unplug Charger Security first and try again", ShadowToast.getTextOfLatestToast());
        assertEquals(R.drawable.dtmpoff, art(b.mainbutton));
        charger.destroy();
    }

    @Test
    public void unplugAlarmNeedsTheChargerThenRingsWhenThePowerIsDisconnected() {
        UnplugChargerActivity a = Robolectric.buildActivity(UnplugChargerActivity.class,
                HistoryAndAlarmsTest.fromHome(R.id.unplugcharger, UnplugChargerActivity.class)).setup().get();
        ActivityUnplugChargerBinding b = a.binding;
        BatteryManager battery = a.getSystemService(BatteryManager.class);
        // While discharging, the click is refused: the switch flips back off and a dialog without
        // a textMessage view appears.
        shadowOf(battery).setIntProperty(BatteryManager.BATTERY_PROPERTY_STATUS, BatteryManager.BATTERY_STATUS_DISCHARGING);
        b.buttonunplugcharger.performClick();
        assertFalse(b.buttonunplugcharger.isChecked());
        Dialog plugIn = ShadowDialog.getLatestDialog();
        assertTrue(plugIn.isShowing());
        assertNull(plugIn.findViewById(R.id.textMessage));
        // The dialog closes itself after 5 seconds: it is still open at 4900 ms and gone after 100
        // ms more.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(4900));
        assertTrue(plugIn.isShowing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertFalse(plugIn.isShowing());
        assertNull(shadowOf(app).getNextStartedService());
        // Drops any stop request the refused click queued, so the stop check after disarming reads
        // the intended one.
        shadowOf(app).getNextStoppedService();

        // Once the battery reports charging, the same click arms the alarm, swaps in the
        // plugged-in image and queues the service start.
        shadowOf(battery).setIntProperty(BatteryManager.BATTERY_PROPERTY_STATUS, BatteryManager.BATTERY_STATUS_CHARGING);
        b.buttonunplugcharger.performClick();
        assertTrue(b.buttonunplugcharger.isChecked());
        assertEquals(R.drawable.phonepluggedin, art(b.mainimage));
        ServiceController<ChargerRemovalService> svc =
                Robolectric.buildService(ChargerRemovalService.class, nextStarted(ChargerRemovalService.class)).create();
        // The flash switch sets the static flag that the service reads when it rings.
        b.switchflash.performClick();
        assertTrue(ChargerRemovalService.isFlashOnfromAct);
        assertEquals(R.drawable.iconflashon, art(b.ivflashlight));

        // The broadcast is delivered when the looper idles; the service's receiver then starts the
        // tone and the torch.
        app.sendBroadcast(new Intent(Intent.ACTION_POWER_DISCONNECTED));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(svc.get().getAlarm().getMediaPlayer().isPlaying());
        assertTrue(torch());

        // Turning the switch off queues a stop and restores the unplugged image. Destroying the
        // service then clears its flag and player.
        b.buttonunplugcharger.performClick();
        assertEquals(ChargerRemovalService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
        assertEquals(R.drawable.unpluggedphoneicon, art(b.mainimage));
        svc.destroy();
        assertFalse(ChargerRemovalService.isServiceRunning);
        assertNull(svc.get().getAlarm().getMediaPlayer());
    }

    @Test
    public void unplugAlarmSwitchGoesBackOffWhenNotificationsAreRefused() {
        // Denying the permission after a charging check must leave the switch off and start
        // nothing.
        shadowOf(app).denyPermissions(Manifest.permission.POST_NOTIFICATIONS);
        UnplugChargerActivity a = Robolectric.buildActivity(UnplugChargerActivity.class).setup().get();
        shadowOf(a.getSystemService(BatteryManager.class))
                .setIntProperty(BatteryManager.BATTERY_PROPERTY_STATUS, BatteryManager.BATTERY_STATUS_CHARGING);
        a.binding.buttonunplugcharger.performClick();
        ShadowActivity.PermissionsRequest asked = shadowOf(a).getLastRequestedPermission();
        a.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[] {PackageManager.PERMISSION_DENIED});
        assertFalse(a.binding.buttonunplugcharger.isChecked());
        assertNull(shadowOf(app).getNextStartedService());
    }

    @Test
    public void unplugAlarmStaysOffWhileTheMotionAlarmRuns() {
        // With the motion service created, its running flag is set before the screen opens.
        ServiceController<MotionDetectionService> motion = Robolectric.buildService(MotionDetectionService.class).create();
        UnplugChargerActivity a = Robolectric.buildActivity(UnplugChargerActivity.class).setup().get();
        shadowOf(a.getSystemService(BatteryManager.class))
                .setIntProperty(BatteryManager.BATTERY_PROPERTY_STATUS, BatteryManager.BATTERY_STATUS_FULL);
        // The refusal here shows a dialog that has a textMessage view, unlike the plug-in dialog
        // in the discharging case.
        a.binding.buttonunplugcharger.performClick();
        assertFalse(a.binding.buttonunplugcharger.isChecked());
        assertNotNull(ShadowDialog.getLatestDialog().findViewById(R.id.textMessage));
        assertNull(shadowOf(app).getNextStartedService());
        assertEquals(R.drawable.unpluggedphoneicon, art(a.binding.mainimage));
        // Destroying the motion service clears its running flag.
        motion.destroy();
    }
}
