// Stand-in for BlurKit's BlurLayout (renamed into this package; the library is not served by Maven Central). Keeps the frame loop, draws no blur.
package com.zenreno.smart.widget.blurkit;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Choreographer;
import android.widget.FrameLayout;

public class BlurLayout extends FrameLayout {
    /** Frames per second of the invalidate loop; 0 means redraw only on demand. */
    public int fps = 60;
    /** Same value under the library's shrunk name, read by callers. */
    public int ooOO = 60;
    /** True while the invalidate loop runs. */
    public boolean o00Ooo;
    /** The loop: invalidates and reposts itself while running. */
    public final Choreographer.FrameCallback o00oO0o = new Choreographer.FrameCallback() {
        @Override
        public void doFrame(long frameTimeNanos) {
            if (!o00Ooo) return;
            invalidate();
            Choreographer.getInstance().postFrameCallbackDelayed(this, 1000L / Math.max(1, fps));
        }
    };

    public BlurLayout(Context context) {
        super(context);
    }

    public BlurLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void startBlur() {
        if (o00Ooo || fps <= 0) {
            invalidate();
            return;
        }
        o00Ooo = true;
        Choreographer.getInstance().postFrameCallback(o00oO0o);
    }

    public void pauseBlur() {
        o00Ooo = false;
        Choreographer.getInstance().removeFrameCallback(o00oO0o);
    }
}
