/*
 * A Glide Target that always reports Integer.MIN_VALUE for both dimensions, Glide's SIZE_ORIGINAL,
 * so loads come back at the source's own size. It keeps the request that Glide assigns and ignores
 * its lifecycle and load callbacks. Handling of the loaded resource is left to subclasses.
 */
package app.imageview;

import android.graphics.drawable.Drawable;

import app.logging.Logger2;

import com.bumptech.glide.request.target.SizeReadyCallback;
import com.bumptech.glide.request.Request;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.util.Util;

public abstract class SizedImageTarget implements Target {
    public final int height;
    public final int width;

    public Request request;

    public SizedImageTarget() {
        // If Glide rejects the pair, the message is logged and the constructor throws; throw null
        // raises a NullPointerException.
        if (Util.isValidDimensions(Integer.MIN_VALUE, Integer.MIN_VALUE)) {
            this.width = Integer.MIN_VALUE;
            this.height = Integer.MIN_VALUE;
        } else {
            Logger2.reportInvalidArgument("Width and height must both be > 0 or Target#SIZE_ORIGINAL, but" + " given width: " + Integer.MIN_VALUE + " and height: " + Integer.MIN_VALUE);
            throw null;
        }
    }

    @Override
    public final void onStart() {
    }

    @Override
    public final void onStop() {
    }

    @Override
    public final Request getRequest() {
        return this.request;
    }

    @Override
    public final void removeCallback(final SizeReadyCallback cb) {
    }

    /**
     * Answers at once with the fixed size, so no callback is ever kept and removeCallback has
     * nothing to remove.
     */
    @Override
    public final void getSize(final SizeReadyCallback cb) {
        cb.onSizeReady(this.width, this.height);
    }

    @Override
    public final void onLoadStarted(final Drawable drawable) {
    }

    /**
     * The only place request is set; getRequest returns null until Glide calls this.
     */
    @Override
    public final void setRequest(final Request request) {
        this.request = request;
    }

    @Override
    public final void onLoadFailed(final Drawable drawable) {
    }

    @Override
    public final void onDestroy() {
    }
}
