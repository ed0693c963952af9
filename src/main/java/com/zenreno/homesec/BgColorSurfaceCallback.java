/*
 * SurfaceHolder callback that applies a fixed background colour to a VideoSurfaceView each time
 * the surface changes. The create and destroy events are ignored.
 */
package com.zenreno.homesec;

import android.view.SurfaceHolder;

public final class BgColorSurfaceCallback implements SurfaceHolder.Callback {
    public final VideoSurfaceView surfaceView;
    public final int bgColor;

    public BgColorSurfaceCallback(VideoSurfaceView surfaceView, int bgColor) {
        this.surfaceView = surfaceView;
        this.bgColor = bgColor;
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        try {
            // Waits 10 ms on the callback's thread before setting the colour. An interrupt or
            // other exception is swallowed, and the colour is still applied.
            Thread.sleep(10);
        } catch (Exception ignored) {
        }
        surfaceView.setBgColor(bgColor);
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
    }
}
