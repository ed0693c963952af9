/*
 * Surface holder callback that applies a fixed background color through setBgColor each time the
 * surface changes; creation and destruction are ignored.
 */
package com.zenreno.homesec;

import android.view.SurfaceHolder;

import com.zenreno.smart.react.view.RRVideoView;

public final class SurfaceCallback implements SurfaceHolder.Callback {
    public final VideoSurfaceView surfaceView;
    public final int bgColor;

    public SurfaceCallback(RRVideoView videoView, int bgColor) {
        super();
        this.surfaceView = videoView;
        this.bgColor = bgColor;
    }

    @Override
    public final void surfaceChanged(SurfaceHolder surfaceHolder, int format, int width, int height) {
        try {
            // Waits 10 ms before applying the color; an interrupt or any other exception during
            // the wait is ignored, and the color is still set.
            Thread.sleep(10L);
        } catch (Exception ex) {
        }

        this.surfaceView.setBgColor(this.bgColor);
    }

    @Override
    public final void surfaceCreated(SurfaceHolder surfaceHolder) {
    }

    @Override
    public final void surfaceDestroyed(SurfaceHolder surfaceHolder) {
    }
}
