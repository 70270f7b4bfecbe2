/*
 * Reports whether the device can count steps, first from the package manager's declared features
 * and then, as a fallback, by asking the sensor service for a default step counter or step
 * detector sensor.
 */
package com.taldedex.zxx.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.hardware.Sensor;
import android.hardware.SensorManager;

/**
 * 计步传感器检测
 */
public class SensorUtils {

    /**
     * 设备有计步传感器（step counter 或 step detector）时为 true
     */
    public static boolean isStepCounterSupported(Context context) {
        PackageManager pm = context.getPackageManager();
        if (pm.hasSystemFeature(PackageManager.FEATURE_SENSOR_STEP_COUNTER)
                || pm.hasSystemFeature(PackageManager.FEATURE_SENSOR_STEP_DETECTOR)) {
            return true;
        }
        // Reached only when neither feature is declared; if the sensor service is null the result
        // is false.
        SensorManager sm = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        return sm != null && (sm.getDefaultSensor(Sensor.TYPE_STEP_COUNTER) != null
                || sm.getDefaultSensor(Sensor.TYPE_STEP_DETECTOR) != null);
    }
}
