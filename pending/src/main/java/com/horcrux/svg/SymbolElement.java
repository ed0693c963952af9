/*
 * A symbol element that paints nothing in its normal draw pass and only records itself as a
 * definition. A user of the symbol calls drawWithViewBox with a target size, which fits the
 * viewBox into that size.
 */
package com.horcrux.svg;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import com.facebook.react.bridge.ReactContext;

public final class SymbolElement extends RenderableView {
    public String align;
    public float minX;
    public float minY;
    public int meetOrSlice;
    public float vbHeight;
    public float vbWidth;

    public SymbolElement(ReactContext reactContext) {
        super(reactContext);
    }

    /**
     * Scales the viewBox by mScale, maps it onto the rectangle 0,0 to f2,f3 using align and
     * meetOrSlice, then runs the inherited draw with opacity f. For example, minX 0, vbWidth 10
     * and mScale 2 give a source span of 0 to 20. When align is null, nothing is drawn.
     */
    public final void drawWithViewBox(Canvas canvas, Paint paint, float f, float f2, float f3) {
        String str = this.align;
        if (str != null) {
            RectF rectF = new RectF(this.minX * this.mScale, this.minY * this.mScale, (this.minX + this.vbWidth) * this.mScale, (this.minY + this.vbHeight) * this.mScale);
            canvas.concat(ViewBoxHelper.getTransform(rectF, new RectF(0.0f, 0.0f, f2, f3), str, this.meetOrSlice));
            super.draw(canvas, paint, f);
        }
    }

    // Symbols are not drawn directly; they only register themselves as definitions.
    @Override
    public final void draw(Canvas canvas, Paint paint, float f) {
        saveDefinition();
    }
}
