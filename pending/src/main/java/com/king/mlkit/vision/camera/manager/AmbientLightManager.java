/*
 * Receives ambient light sensor readings, accepts at most one every 200 ms, and passes each
 * accepted lux value to the listener. Readings at or below 45 lux report too dark and readings at
 * or above 100 lux report bright enough. Values in between report no threshold, so 60 lux only
 * fires onLightLevelChanged.
 */
package com.king.mlkit.vision.camera.manager;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

public class AmbientLightManager implements SensorEventListener {

  public Sensor lightSensor;
  public SensorManager sensorManager;
  public OnLightSensorEventListener listener;
  public boolean enabled;
  public long lastSampleTime;

  public interface OnLightSensorEventListener {
    void onLightLevelChanged(float lux);
    // tooDark is true at or below the dark threshold, false at or above the bright threshold
    void onBrightnessThreshold(boolean tooDark, float lux);
  }

  public AmbientLightManager(Context context) {
    sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
    lightSensor = sensorManager.getDefaultSensor(Sensor.TYPE_LIGHT);
    enabled = true;
  }



  @Override
  public void onSensorChanged(SensorEvent event) {
    if (enabled) {
      long now = System.currentTimeMillis();
      // lastSampleTime starts at zero, so the first reading passes. It is also updated when no
      // listener is set, so a sample that has no listener still starts the next 200 ms window.
      if (now - lastSampleTime < 200L) return;
      lastSampleTime = now;
      OnLightSensorEventListener l = this.listener;
      if (l != null) {
        float lux = event.values[0];
        l.onLightLevelChanged(lux);
        // The gap between 45 and 100 means that a reading moving from 40 to 70 lux sends no bright
        // signal until it reaches 100.
        if (lux <= 45.0f) {
          l.onBrightnessThreshold(true, lux);
        } else if (lux >= 100.0f) {
          l.onBrightnessThreshold(false, lux);
        }
      }
    }
  }

  @Override
  public void onAccuracyChanged(Sensor sensor, int accuracy) {}
}
