/*
 * Produces a single 200 ms vibration through the system vibrator, choosing the service by Android
 * API level.
 */
package com.zenreno.smart.refactor.data.di;

import android.content.Context;
import android.os.Build;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.os.VibratorManager;

public final class VibratorHelper {
    public final Context context;
    public VibratorHelper(Context context) {
        this.context = context;
    }
    // VibratorManager replaces the plain vibrator service from API 31 on.
    public final void vibrate2() {
        if (Build.VERSION.SDK_INT >= 31) {
            Object systemService = this.context.getSystemService("vibrator_manager");
            systemService.getClass();
            Vibrator defaultVibrator = ((VibratorManager) systemService).getDefaultVibrator();
            // An amplitude of -1 is VibrationEffect.DEFAULT_AMPLITUDE, which lets the device
            // choose the strength.
            defaultVibrator.vibrate(VibrationEffect.createOneShot(200L, -1));
            return;
        }
        Context context = this.context;
        // Below API 31, the plain vibrator service and Vibrator.vibrate(long) are used; getClass()
        // throws NullPointerException if the service is unavailable.
        Object systemService2 = context.getSystemService("vibrator");
        systemService2.getClass();
        ((Vibrator) systemService2).vibrate(200L);
    }
}
