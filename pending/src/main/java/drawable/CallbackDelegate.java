/*
 * Drawable.Callback that forwards every invalidate, schedule and unschedule call from an inner
 * drawable to the owning DrawableLoader, ignoring which drawable raised it.
 */
package drawable;

import android.graphics.drawable.Drawable;

public final class CallbackDelegate implements Drawable.Callback {
    public final DrawableLoader owner;

    public CallbackDelegate(DrawableLoader drawableLoader) {
        this.owner = drawableLoader;
    }

    @Override // android.graphics.drawable.Drawable.Callback
    public final void invalidateDrawable(Drawable drawable) {
        this.owner.invalidateSelf();
    }

    @Override // android.graphics.drawable.Drawable.Callback
    public final void scheduleDrawable(Drawable drawable, Runnable runnable, long when) {
        // Scheduling goes through the owner, so the runnable is handled by the owner's own
        // callback, not by the inner drawable's.
        this.owner.scheduleSelf(runnable, when);
    }

    @Override // android.graphics.drawable.Drawable.Callback
    public final void unscheduleDrawable(Drawable drawable, Runnable runnable) {
        this.owner.unscheduleSelf(runnable);
    }
}
