/*
 * Defers one RRVideoModule action to a Runnable: the opcode picks entering or leaving full screen
 * on an Activity, or starting the camera preview with a Callback, and the target is cast to match
 * when run.
 */
package com.zenreno.smart.react.module;

import android.app.Activity;

import com.facebook.react.bridge.Callback;

public final class VideoModuleRunnable implements Runnable {
    public final int opcode;
    public final RRVideoModule module;
    public final Object target;

    public VideoModuleRunnable(RRVideoModule rRVideoModule, Object target, int opcode) {
        this.opcode = opcode;
        this.module = rRVideoModule;
        this.target = target;
    }

    // The opcode selects the video module action to run
    @Override
    public final void run() {
        switch (this.opcode) {
            case 0:
                RRVideoModule.runEnterFullScreen(this.module, (Activity) this.target);
                return;
            case 1:
                RRVideoModule.runExitFullScreen(this.module, (Activity) this.target);
                return;
            // Every opcode other than 0 and 1 starts the camera preview, so the target must then
            // be a Callback.
            default:
                RRVideoModule.runStartCameraPreview(this.module, (Callback) this.target);
                return;
        }
    }
}
