/*
 * Maps accelerometer readings onto two on-screen sticks: startGravityControl must succeed before
 * any reading arrives, since onSensorChanged uses the sticks it stores, and closeGravityControl
 * stops the readings and recenters both sticks.
 */
package melratro.vison.com.gps.utils;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import com.vison.baselibrary.widgets.HeliwayRockerView;

/**
 * Drives the sticks from the phone's tilt. With the phone in landscape, tilting it forwards or
 * back (the accelerometer's x axis) moves the left stick up or down, tilting it sideways (its y
 * axis) moves the right stick left or right; a tilt of FULL_TILT m/s² or more is a full stick.
 */
public class GravityUtils implements SensorEventListener {
    private static final float FULL_TILT = 5f;

    private final SensorManager sensorManager;
    private HeliwayRockerView left;
    private HeliwayRockerView right;

    public GravityUtils(Context context) {
        sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
    }

    /** False when the phone has no accelerometer. */
    public boolean startGravityControl(HeliwayRockerView left, HeliwayRockerView right) {
        Sensor accelerometer = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        // On false the sticks are not stored, so a later close only unregisters.
        if (accelerometer == null) {
            return false;
        }
        this.left = left;
        this.right = right;
        sensorManager.registerListener(this, accelerometer, SensorManager.SENSOR_DELAY_GAME);
        return true;
    }

    public void closeGravityControl() {
        sensorManager.unregisterListener(this);
        // left is null only if no start succeeded; right is always set with it.
        if (left != null) {
            // Integer halves: with a range of 127 the center is 63.
            left.setValue(left.getMaxX() / 2, left.getMaxY() / 2);
            right.setValue(right.getMaxX() / 2, right.getMaxY() / 2);
        }
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        left.setValue(left.getMaxX() / 2, toStick(event.values[0], left.getMaxY()));
        right.setValue(toStick(event.values[1], right.getMaxX()), right.getMaxY() / 2);
    }

    private static int toStick(float tilt, int max) {
        float share = Math.max(-1f, Math.min(1f, tilt / FULL_TILT));
        // Example with max 127: tilt 5 or more gives share 1 and 127, tilt -5 gives 0, and a level
        // phone gives round(63.5) = 64, one above the 63 that close sets.
        return Math.round(max * (share + 1) / 2);
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }
}
