/*
 * A text-on-path container whose drawing and path both come from the group helpers. Clearing the
 * cache or metrics does nothing here, and setMethod only checks the name against
 * TextProperties$TextPathMethod before invalidating.
 */
package com.horcrux.svg;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;

public final class TextPath extends TextContainer {
    public String href;
    public TextProperties$TextPathMidLine midLine;
    public TextProperties$TextPathSide side;
    public SvgLength startOffset;

    @Override
    public final void clearCache() {
    }

    @Override
    public final void clearMetrics() {
    }

    @Override
    public final void draw(Canvas canvas, Paint paint, float opacity) {
        drawGroup(canvas, paint, opacity);
    }

    @Override
    public final Path getPath(Canvas canvas, Paint paint) {
        return getGroupPath(canvas, paint);
    }

    @Override
    public final void setMethod(String str) {
        // valueOf throws IllegalArgumentException for an unknown name, so invalidate is then
        // skipped.
        TextProperties$TextPathMethod.valueOf(str);
        invalidate();
    }

    public TextPath(com.facebook.react.uimanager.OooOo0o_2 reactContext) {
        super(reactContext);
    }

}
