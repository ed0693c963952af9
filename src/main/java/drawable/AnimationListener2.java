/*
 * Listener base class where end handling is required and start handling defaults to doing nothing.
 */
package drawable;

import android.graphics.drawable.Drawable;

public abstract class AnimationListener2 {
    public AnimationCallbackAdapter animationCallback;

    public abstract void onAnimationEnd(Drawable drawable);

    public void onAnimationStart(Drawable drawable) {
    }
}
