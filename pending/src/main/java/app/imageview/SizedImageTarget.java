package app.imageview;

import android.graphics.drawable.Drawable;

import app.imageutil.SizeUtils;
import app.logging.Logger2;

import com.bumptech.glide.request.OooO_2;
import com.bumptech.glide.request.Request;
import com.bumptech.glide.request.target.Target;

/**
 * Target that always reports Integer.MIN_VALUE for both width and height, which Glide reads as
 * Target.SIZE_ORIGINAL. Lifecycle and placeholder callbacks do nothing here.
 */
public abstract class SizedImageTarget implements Target {
    public final int height;
    public final int width;

    public Request request;

    public SizedImageTarget() {
        // Both dimensions must be > 0 or the original-size value; otherwise construction fails
        // after the report.
        if (SizeUtils.isValidSize(Integer.MIN_VALUE, Integer.MIN_VALUE)) {
            this.width = Integer.MIN_VALUE;
            this.height = Integer.MIN_VALUE;
        } else {
            Logger2.reportInvalidArgument("Width and height must both be > 0 or Target#SIZE_ORIGINAL, but" + " given width: " + Integer.MIN_VALUE + " and height: " + Integer.MIN_VALUE);
            throw null;
        }
    }

    @Override
    public final void OooO00o() {
    }

    @Override
    public final void OooO0O0() {
    }

    @Override
    public final Request getRequest() {
        return this.request;
    }

    @Override
    public final void OooO0Oo(final OooO_2 cb) {
    }

    @Override
    public final void OooO0o(final OooO_2 cb) {
        // Size is reported at once from the stored fields, with no wait for layout.
        cb.OooO0O0(this.width, this.height);
    }

    @Override
    public final void OooO0oO(final Drawable drawable) {
    }

    @Override
    public final void setRequest(final Request request) {
        this.request = request;
    }

    @Override
    public final void OooOOO0(final Drawable drawable) {
    }

    @Override
    public final void onDestroy() {
    }
}
