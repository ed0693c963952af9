/*
 * Draws a crop mask into an offscreen layer. It fills the layer with translucent black, erases a
 * centred circle or rectangle with a DST_OUT paint, then strokes the same shape in white. The
 * hole's size comes from setHorizontalPadding, which derives radius and rectHeight from the screen
 * width. setVerticalPadding changes only the rectangle's height.
 */
package com.zenreno.smart.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;

/**
 * 裁剪视图
 * 在半透明遮罩上挖出圆形或矩形的裁剪区域，并绘制白色边框
 */
public class ClipView extends View {
    public int radius = 0;
    public int rectHeight = 0;
    /**
     * Starts at 0, so the constructor gives borderPaint a 0 stroke width until setClipBorderWidth
     * runs.
     */
    public int borderWidth; //外层边框的宽度
    public float horizontalPadding = 0;
    public final Paint clearPaint = new Paint();
    public final Paint borderPaint = new Paint();
    public ClipType clipType = ClipType.CIRCLE;
    public final PorterDuffXfermode xfermode;

    public enum ClipType {
        CIRCLE, RECTANGLE
    }

    public ClipView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        clearPaint.setAntiAlias(true);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setColor(Color.WHITE);
        borderPaint.setStrokeWidth(borderWidth);
        borderPaint.setAntiAlias(true);
        xfermode = new PorterDuffXfermode(PorterDuff.Mode.DST_OUT);
    }

    public ClipView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }


    /**
     * Returns a square of side 2 × radius around the view centre, the bounds of the circular hole.
     * For example, a 1080 × 1920 view with radius 500 gives left 40, top 460, right 1040 and
     * bottom 1460.
     */
    public Rect getClipRect() {
        Rect rect = new Rect();
        rect.left = getWidth() / 2 - radius;
        rect.right = getWidth() / 2 + radius;
        rect.top = getHeight() / 2 - radius;
        rect.bottom = getHeight() / 2 + radius;
        return rect;
    }
    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The layer confines DST_OUT to the mask just drawn, so the hole does not clear pixels
        // already drawn beneath this view. restore then composites the layer back.
        canvas.saveLayer(0, 0, getWidth(), getHeight(), null, Canvas.ALL_SAVE_FLAG);
        canvas.drawColor(Color.parseColor("#a8000000"));
        clearPaint.setXfermode(xfermode);
        if (clipType == ClipType.CIRCLE) {
            canvas.drawCircle(getWidth() / 2, getHeight() / 2, radius, clearPaint);
            canvas.drawCircle(getWidth() / 2, getHeight() / 2, radius, borderPaint);
        } else if (clipType == ClipType.RECTANGLE) {
            // The rectangle runs from horizontalPadding to the width minus it, with rectHeight
            // centred vertically using integer halves.
            canvas.drawRect(horizontalPadding, getHeight() / 2 - rectHeight / 2, getWidth() - horizontalPadding, getHeight() / 2 + rectHeight / 2, clearPaint);
            canvas.drawRect(horizontalPadding, getHeight() / 2 - rectHeight / 2, getWidth() - horizontalPadding, getHeight() / 2 + rectHeight / 2, borderPaint);
        }
        canvas.restore();
    }

    public void setClipBorderWidth(int borderWidth) {
        this.borderWidth = borderWidth;
        this.borderPaint.setStrokeWidth(borderWidth);
        invalidate();
    }

    public void setClipType(ClipType clipType) {
        this.clipType = clipType;
    }

    public void setmHorizontalPadding(float padding) {
        this.horizontalPadding = padding;
        WindowManager wm = ((WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE));
        DisplayMetrics outMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(outMetrics);
        // Radius uses the display width, not the view width. The float is cut to int before
        // halving, so 1080 pixels with padding 40.5 gives 999, then 499. There is no redraw here;
        // setHorizontalPadding adds one.
        this.radius = (int) (outMetrics.widthPixels - (padding * 2)) / 2;
        this.rectHeight = radius * 2;
    }

    /** Clears the padding so the hole is sized again. */
    public void reset() {
        this.horizontalPadding = 0;
        this.radius = 0;
        this.rectHeight = 0;
        // With radius and height at 0, the whole view stays masked until a padding setter runs.
        invalidate();
    }

    public void setHorizontalPadding(int padding) {
        setmHorizontalPadding(padding);
        invalidate();
    }

    /** The rectangle hole leaves padding above and below it. */
    public void setVerticalPadding(int padding) {
        // Uses the current view height, so it is meaningful only after layout. For example, height
        // 1920 with padding 500 gives 920, and padding of 960 or more clamps to 0. The circle's
        // radius is left unchanged.
        this.rectHeight = Math.max(0, getHeight() - padding * 2);
        invalidate();
    }
}
