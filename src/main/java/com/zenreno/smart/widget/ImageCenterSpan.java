/*
 * An ImageSpan that centres its drawable vertically on the line. getSize reshapes the line's font
 * metrics around the drawable's height, and draw shifts the canvas down to the middle of the line
 * box.
 */
package com.zenreno.smart.widget;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

public final class ImageCenterSpan extends ImageSpan {
    public ImageCenterSpan(Drawable drawable, int verticalAlignment) {
        super(drawable, verticalAlignment);
    }

    @Override public void draw(Canvas canvas, CharSequence text, int start, int end,
                               float x, int top, int y, int bottom, Paint paint) {
        try {
            Drawable drawable = getDrawable();
            canvas.save();

            // With top 0, bottom 60 and a drawable 40 high, transY = (60 - 40) / 2 + 0 = 10, which
            // leaves 10 px above and below the drawable.
            int transY = ((bottom - top) - drawable.getBounds().bottom) / 2 + top;
            canvas.translate(x, transY);
            drawable.draw(canvas);
            canvas.restore();
        } catch (Exception e) {
        }
    }

    @Override public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        try {
            Drawable drawable = getDrawable();
            Rect rect = drawable.getBounds();
            if (fm != null) {
                Paint.FontMetricsInt fmPaint = paint.getFontMetricsInt();
                int fontHeight = fmPaint.bottom - fmPaint.top;
                int drHeight = rect.bottom - rect.top;
                // For a 40 px drawable and a 20 px font height, descent = 20 - 5 = 15 and ascent =
                // -(20 + 5) = -25. That spans 40 px, with the drawable's centre raised a quarter
                // of the font height above the baseline.
                int descent = drHeight / 2 - fontHeight / 4;
                fm.ascent = -(drHeight / 2 + fontHeight / 4);
                fm.top = fm.ascent;
                fm.descent = descent;
                fm.bottom = fm.descent;
            }
            return rect.right;
        } catch (Exception e) {
            // If measuring throws, a width of 20 is reported.
            return 20;
        }
    }
}
