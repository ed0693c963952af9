/*
 * Shows each loaded resource in the ImageView through the subclass's setResource and, when that
 * resource is Animatable, starts it and keeps it in mAnimatable so OooO00o and OooO0O0 can start
 * or stop it later. The three drawable callbacks clear the resource with setResource(null), drop
 * the kept animation and put the given drawable on the view. OooO0oo also detaches the size
 * determiner's pre-draw listener and clears its pending callbacks first.
 */
package app.imageview;

import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.view.ViewTreeObserver;
import android.widget.ImageView;

import com.bumptech.glide.request.transition.Transition;

public abstract class AnimatableImageViewTarget extends BlueRemoteDevice implements Transition.ViewAdapter {

    /**
     * The resource goes to setResource before the Animatable check. A resource that is not
     * Animatable sets mAnimatable to null, so later start or stop calls never reach an earlier
     * resource's animation.
     */
    @Override
    public final void onResourceReady(Object o, Transition transition) {
        setResource(o);

        if (o instanceof Animatable) {
            mAnimatable = (Animatable) o;
            ((Animatable) o).start();
        } else mAnimatable = null;
    }

    /**
     * Does nothing when the last resource was not Animatable or has been cleared.
     */
    @Override
    public final void OooO00o() {
        if (mAnimatable != null) mAnimatable.start();
    }

    @Override
    public final void OooO0O0() {
        if (mAnimatable != null) mAnimatable.stop();
    }

    /**
     * Drops the reference without stopping the animation. OooO0oo is the only drawable callback
     * that stops it.
     */
    @Override
    public final void OooO0oO(Drawable drawable) {
        setResource(null);
        mAnimatable = null;
        view.setImageDrawable(drawable);
    }

    @Override
    public final void OooO0oo(Drawable drawable) {
        SizeDeterminer s = this.mRequestOption;
        ViewTreeObserver viewTreeObserver = s.view.getViewTreeObserver();
        // Listeners are removed only while the observer is alive, because a ViewTreeObserver that
        // is no longer alive throws on use. The listener field and the callback list are cleared
        // in either case, so no queued size callback fires after this.
        if (viewTreeObserver.isAlive()) {
            viewTreeObserver.removeOnPreDrawListener(s.preDrawListener);
        }
        s.preDrawListener = null;
        s.callbacks.clear();
        if (mAnimatable != null) mAnimatable.stop();
        setResource(null);
        mAnimatable = null;
        view.setImageDrawable(drawable);
    }

    @Override
    public final void OooOOO0(Drawable drawable) {
        setResource(null);
        mAnimatable = null;
        view.setImageDrawable(drawable);
    }

    /**
     * Also called with null from the three drawable callbacks, so implementations must accept
     * null.
     */
    public abstract void setResource(Object object);

    /**
     * Only onResourceReady sets this to a non-null value. Null means there is no animation to
     * start or stop.
     */
    public Animatable mAnimatable;

    public AnimatableImageViewTarget(ImageView imageView) {
        super(imageView);
    }
}
