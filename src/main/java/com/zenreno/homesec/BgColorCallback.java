/*
 * Reapplies a fixed background colour to a VideoSurfaceView each time its surface changes;
 * creation and destruction are ignored.
 */
package com.zenreno.homesec;

import android.view.SurfaceHolder;

public final class BgColorCallback implements SurfaceHolder.Callback {
    public final VideoSurfaceView view;
    public final int bgColor;
    
    public BgColorCallback(final VideoSurfaceView view, final int bgColor) {
        this.view = view;
        this.bgColor = bgColor;
    }
    
    @Override
    public final void surfaceChanged(final SurfaceHolder surfaceHolder, final int n, final int n2, final int n3) {
        try {
            // Pauses 10 ms before setting the colour; any exception from the sleep, interruption
            // included, is swallowed and the colour is set anyway.
            Thread.sleep(10L);
        }
        catch (Exception ex) {}
        this.view.setBgColor(this.bgColor);
    }
    
    @Override
    public final void surfaceCreated(final SurfaceHolder surfaceHolder) {
    }
    
    @Override
    public final void surfaceDestroyed(final SurfaceHolder surfaceHolder) {
    }
}
