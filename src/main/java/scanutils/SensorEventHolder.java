/*
 * Forwards the first value of each sensor reading, which is the light level for a light sensor, to
 * the scan's listener. The manager and sensor fields hold the registration for whoever sets them.
 */
package scanutils;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import sensors.ScanSensorListener;

/**
 * The light sensor registration of a scan; each reading goes to sensorListener.
 */
public final class SensorEventHolder implements SensorEventListener {
    public SensorManager sensorManager;
    public Sensor sensor;
    public ScanSensorListener sensorListener;

    @Override
    public void onSensorChanged(SensorEvent event) {
        // The listener is read once into a local, so a listener cleared during the call is not
        // read twice; readings with no values are dropped.
        ScanSensorListener listener = sensorListener;
        if (listener != null && event.values.length > 0) {
            listener.onLightChanged(event.values[0]);
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }
}
