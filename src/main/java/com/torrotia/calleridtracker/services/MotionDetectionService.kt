/*
 * Watches the accelerometer while the service lives and starts one AlarmPlayer when a reading's
 * total acceleration passes the threshold; destroying the service unregisters the sensor and stops
 * the alarm. Blinking follows isBlinkingEnabled, read on each blink tick.
 */
package com.torrotia.calleridtracker.services

import android.app.Service
import android.content.Intent
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import android.os.IBinder
import com.torrotia.calleridtracker.screens.DonTouchMyPhoneActivity
import kotlin.math.sqrt

/**
 * Don't-touch-my-phone alarm: sounds [AlarmPlayer] once the accelerometer's g-force passes
 * [SHAKE_THRESHOLD_GRAVITY]; runs until stopped from DonTouchMyPhoneActivity.
 */
class MotionDetectionService : Service(), SensorEventListener {

    lateinit var alarm: AlarmPlayer
    private var sensorManager: SensorManager? = null

    override fun onBind(intent: Intent?): IBinder? = null

    override fun onCreate() {
        super.onCreate()
        isServiceRunning = true
        alarm = AlarmPlayer(this) { isBlinkingEnabled }
        startForeground(NOTIFICATION_ID, AlarmPlayer.notification(this, CHANNEL_ID,
            "Motion Detection Service", DonTouchMyPhoneActivity::class.java))
        sensorManager = getSystemService(SENSOR_SERVICE) as SensorManager?
        sensorManager?.getDefaultSensor(Sensor.TYPE_ACCELEROMETER)?.let {
            // On a device without an accelerometer nothing is registered, so the alarm can never
            // go off.
            sensorManager?.registerListener(this, it, SensorManager.SENSOR_DELAY_UI)
        }
    }

    override fun onSensorChanged(event: SensorEvent) {
        val (x, y, z) = event.values
        // Magnitude over all three axes in g: a phone lying still reads about 1.0, and the default
        // threshold of 2.7 needs roughly 26.5 m/s².
        val gForce = sqrt(x * x + y * y + z * z) / SensorManager.GRAVITY_EARTH
        // The threshold is read on each event, so a new sensitivity takes effect at once; readings
        // above it while sounding do nothing more.
        if (gForce > SHAKE_THRESHOLD_GRAVITY) alarm.start()
    }

    override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {}

    override fun onDestroy() {
        sensorManager?.unregisterListener(this)
        alarm.stop()
        isServiceRunning = false
        super.onDestroy()
    }

    companion object {
        private const val CHANNEL_ID = "Dont_Touch_Phone_Service"
        private const val NOTIFICATION_ID = 12
        @JvmField var isServiceRunning = false
        @JvmField var isBlinkingEnabled = false
        /** In g; the screen's sensitivity bar shows max − threshold·10. */
        @JvmField var SHAKE_THRESHOLD_GRAVITY = 2.7f
    }
}
