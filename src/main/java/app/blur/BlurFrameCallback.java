package app.blur;

import android.view.Choreographer;

import com.zenreno.smart.widget.blurkit.BlurLayout;

public final class BlurFrameCallback implements Choreographer.FrameCallback {

    public final BlurLayout layout;

    public BlurFrameCallback(BlurLayout layout) {
        this.layout = layout;
    }

    // Redraws the layout and schedules the next frame according to the layout's frame rate.
    @Override
    public final void doFrame(long frameTimeNanos) {
        BlurLayout blurLayout = this.layout;
        blurLayout.invalidate();
        // Integer division: fps 60 gives a 16 ms delay, fps above 1000 gives 0, and fps 0 throws
        // ArithmeticException.
        Choreographer.getInstance().postFrameCallbackDelayed(this, 1000 / blurLayout.fps);
    }
}
