/*
 * LeadingMarginSpan that draws a list marker string indented by 50 pixels per level, while
 * reserving a fixed 50-pixel margin on every line.
 */
package app.richtext.lists;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.Layout;
import android.text.Spanned;
import android.text.style.LeadingMarginSpan;

public final class ListMarginSpan implements LeadingMarginSpan {
    public final String marker;
    public final int level;

    public ListMarginSpan(int n, String str) {
        this.level = n;
        this.marker = str;
    }

    @Override
    public final void drawLeadingMargin(
        Canvas c, Paint p, int x, int dir, int top, int baseline, int bottom,
        CharSequence text, int start, int end, boolean first, Layout layout) {

        c.getClass();
        p.getClass();
        text.getClass();
        layout.getClass();

        // A line is treated as the span's first line when its start offset equals the offset where
        // this span begins in the text.
        boolean isFirst = ((Spanned) text).getSpanStart(this) == start;
        String str = this.marker;
        float measureText = p.measureText(str);
        boolean isRtl = dir == -1;

        // The marker is drawn only on the span's first line, mirrored for right-to-left text.
        if (isFirst) {
            // Example: at level 2 with a marker 10 wide in a layout 400 wide, the marker is drawn
            // at x 100 for left-to-right text, or at 400 - 100 - 10 = 290 for right-to-left.
            int marginPx = 50 * this.level;
            float f = isRtl ? layout.getWidth() - marginPx - measureText : marginPx;

            c.drawText(str, f, baseline, p);
        }
    }

    @Override
    public final int getLeadingMargin(boolean z) {
        return 50;
    }
}
