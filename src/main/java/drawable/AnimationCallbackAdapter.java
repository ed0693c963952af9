/*
 * Adapts an AnimationListener2 to the platform Animatable2.AnimationCallback, relaying animation
 * start and end events, drawable included, unchanged to the listener.
 */
package drawable;

import android.graphics.drawable.Animatable2;
import android.graphics.drawable.Drawable;

public final class AnimationCallbackAdapter extends Animatable2.AnimationCallback {
    /**
     * The listener every event is relayed to; AnimationListener2 in turn has a field of this
     * adapter type.
     */
    public final AnimationListener2 listener;

    public AnimationCallbackAdapter(AnimationListener2 animationListener2) {
        this.listener = animationListener2;
    }

    @Override // android.graphics.drawable.Animatable2.AnimationCallback
    public final void onAnimationEnd(Drawable drawable) {
        this.listener.onAnimationEnd(drawable);
    }

    @Override // android.graphics.drawable.Animatable2.AnimationCallback
    public final void onAnimationStart(Drawable drawable) {
        this.listener.onAnimationStart(drawable);
    }
}
