/*
 * onCreate finds the views and the SensorManager, onResume registers the accelerometer and
 * magnetometer, and onPause unregisters them. Each sensor event copies its vector into gravity or
 * geomagnetic. Once both sensors have reported, every event rebuilds the rotation matrix, takes
 * the azimuth and updates the dial and heading text. The two arrays and their flags are the only
 * state shared between events.
 */
package com.torrotia.calleridtracker.screens;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.torrotia.calleridtracker.R;
import com.torrotia.calleridtracker.utils.BaseActivity;
import com.torrotia.calleridtracker.utils.FirebaseEventManager;

/**
 * Compass from the accelerometer and magnetometer: the dial turns to -azimuth and the heading
 * reads e.g. "123° SE".
 */
public class CompassActivity extends BaseActivity implements SensorEventListener {
    /**
     * These are eight 45° sectors starting at north, indexed by the rounded heading divided by 45.
     */
    private static final String[] DIRECTIONS = {"N", "NE", "E", "SE", "S", "SW", "W", "NW"};
    private final float[] gravity = new float[3];
    private final float[] geomagnetic = new float[3];
    /**
     * These flags stay false until each sensor's first event, so no heading is drawn from a
     * half-filled pair.
     */
    private boolean hasGravity, hasGeomagnetic;
    private SensorManager sensorManager;
    private ImageView dial;
    private TextView heading;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_compass);
        FirebaseEventManager.Companion.getInstance(this).logSimpleEvent("compass_screen", "compass_screen_opened", "compass_screen_opened");
        dial = findViewById(R.id.compassdial);
        heading = findViewById(R.id.tvheading);
        findViewById(R.id.backbtn).setOnClickListener(v -> finish());
        sensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A device lacking either sensor gets no registration for it, so the heading never updates
        // there.
        register(Sensor.TYPE_ACCELEROMETER);
        register(Sensor.TYPE_MAGNETIC_FIELD);
    }

    private void register(int type) {
        Sensor sensor = sensorManager.getDefaultSensor(type);
        if (sensor != null) sensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_UI);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // This unregisters this listener from every sensor at once, so no updates arrive while
        // paused.
        sensorManager.unregisterListener(this);
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        if (event.sensor.getType() == Sensor.TYPE_ACCELEROMETER) {
            System.arraycopy(event.values, 0, gravity, 0, 3);
            hasGravity = true;
        } else if (event.sensor.getType() == Sensor.TYPE_MAGNETIC_FIELD) {
            System.arraycopy(event.values, 0, geomagnetic, 0, 3);
            hasGeomagnetic = true;
        }
        // getRotationMatrix returns false when gravity is too weak or the fields are unusable, and
        // that event is skipped.
        float[] rotation = new float[9];
        if (hasGravity && hasGeomagnetic && SensorManager.getRotationMatrix(rotation, null, gravity, geomagnetic)) {
            float[] orientation = new float[3];
            SensorManager.getOrientation(rotation, orientation);
            // The azimuth comes in radians from -π to π; adding 360 and taking the remainder maps
            // it to 0–359. For example, -90.4° rounds to -90, then (270 % 360) gives 270.
            int degrees = (Math.round((float) Math.toDegrees(orientation[0])) + 360) % 360;
            // The dial turns opposite to the heading so its north mark keeps pointing north.
            dial.setRotation(-degrees);
            // For example, 170° gives 170/45 = 3.78, which rounds to 4, so "S". 350° gives 7.78,
            // rounds to 8, and 8 % 8 = 0 gives "N".
            heading.setText(degrees + "\u00B0 " + DIRECTIONS[Math.round(degrees / 45f) % 8]);
        }
    }

    /**
     * Accuracy changes are ignored; only new readings matter.
     */
    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }
}
