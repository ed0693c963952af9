/*
 * Lottie animation view that, in MATRIX scale type, positions its drawable with a matrix computed
 * from the intrinsic drawable size, the padded view size, the mode in scaleTypeMatrix and the
 * layout direction. updateMatrix runs after each size change and each requestLayout, and
 * setScaleTypeMatrixExt calls requestLayout, so changing the mode redraws with the new matrix.
 */
package com.zenreno.smart.widget;

import android.content.Context;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.airbnb.lottie.LottieAnimationView;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class LottieViewExt extends LottieAnimationView {
    public int scaleTypeMatrix = 2;

    @Retention(RetentionPolicy.RUNTIME)
    public @interface ScaleTypeMatrixExt {
    }

    public LottieViewExt(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setScaleTypeMatrixExt(@ScaleTypeMatrixExt int type) {
        scaleTypeMatrix = type;
        requestLayout();
    }

    public final void updateMatrix() {
        float dy, dx;
        // The matrix is left untouched unless the scale type is MATRIX, the mode is not -1 and a
        // drawable exists.
        if (getScaleType() != ImageView.ScaleType.MATRIX || scaleTypeMatrix == -1) {
            return;
        }

        if (getDrawable() == null) {
            return;
        }

        boolean isRTL = (getLayoutDirection() == View.LAYOUT_DIRECTION_RTL);

        float scale;

        final int dwidth = getDrawable().getIntrinsicWidth();
        final int dheight = getDrawable().getIntrinsicHeight();
        final int vwidth = getWidth() - getPaddingLeft() - getPaddingRight();
        final int vheight = getHeight() - getPaddingTop() - getPaddingBottom();
        // In mode 4 the image fits inside the view. For example, a 300x100 drawable in a 150x150
        // view gives 45000 < 15000 false, so it scales by 0.5 to 150x50, dx = 0 and dy = 50
        // centres it.
        if (scaleTypeMatrix == 4) {
            if (dwidth * vheight < dheight * vwidth) {
                scale = (float) vheight / (float) dheight;
                dx = (vwidth - dwidth * scale) * 0.5f;
                dy = -0.1f * vheight;
            } else {
                scale = (float) vwidth / (float) dwidth;
                dx = 0;
                dy = (vheight - dheight * scale) * 0.5f;
            }
        } else if (dwidth * vheight > vwidth * dheight) {
            scale = (float) vheight / (float) dheight;
            dx = 0;
            dy = 0;

            switch (scaleTypeMatrix) {
                case 3: {
                    dx = (vwidth - dwidth * scale) * 0.5f;
                }
                break;

                case 2: {
                    dx = vwidth - dwidth * scale;
                }
                break;
            }
        } else {
            scale = (float) vwidth / (float) dwidth;
            dx = 0;
            dy = 0;

            switch (scaleTypeMatrix) {
                case 3: {
                    dy = (vheight - dheight * scale) * 0.5f;
                }
                break;

                case 2: {
                    dy = vheight - dheight * scale;
                }
                break;
            }
        }

        final Matrix m = new Matrix();
        // The negative x scale mirrors the image, and translating by vwidth keeps it inside the
        // view, anchored to the right; the centring modes also keep their horizontal offset.
        if (isRTL) {
            m.setScale(-scale, scale);
            // For example, with vwidth 200 and a 400-wide mode 3 image, dx = -100, so the
            // translation is 300 and the mirrored image spans -100 to 300, the same span as in
            // LTR.
            m.postTranslate(Math.round(scaleTypeMatrix == 2 ? vwidth : vwidth - dx), Math.round(dy));
        } else {
            m.setScale(scale, scale);
            m.postTranslate(Math.round(dx), Math.round(dy));
        }

        setImageMatrix(m);
    }

    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        updateMatrix();
    }

    @Override
    public final void requestLayout() {
        super.requestLayout();
        updateMatrix();
    }
}
