/*
 * Holds shadow settings for a view; hasShadow is true when any side offset is non-zero, but false
 * for a ShadowView whose own shadow is enabled. disabled reads the view's enabled state once, at
 * construction, so later changes are not reflected.
 */
package com.zenreno.smart.widget;

import android.graphics.Paint;
import android.view.View;

public final class ShadowHelper {
    public boolean shadowEnabled;
    public final boolean disabled;
    public final View view;
    public int shadowSpread;
    public int shadowRight;
    public int shadowTop;
    public int shadowBottom;
    public int shadowLeft;
    public int shadowColor;
    public int shadowAlpha;
    public int shadowRadius;
    public int shadowDy;
    public Paint shadowPaint;

    public ShadowHelper(View view) {
        this.view = view;
        this.disabled = !view.isEnabled();
    }

    public final boolean hasShadow() {
        View view = this.view;
        if (view instanceof ShadowView) {
            if (((ShadowView) view).isShadowEnabled()) {
                return false;
            }
        }
        return (this.shadowLeft != 0 || this.shadowTop != 0 || this.shadowRight != 0 || this.shadowBottom != 0);
    }
}
