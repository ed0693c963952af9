/*
 * Image view that, when its scale type is MATRIX, builds its own image matrix from the drawable's
 * intrinsic size, the padded view size, the mode in scaleTypeMatrix and the layout direction.
 * updateMatrix runs on every size change and every requestLayout, and setScaleTypeMatrixExt goes
 * through requestLayout, so a new mode takes effect at once.
 */
package com.zenreno.smart.widget;

import android.content.Context;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class ImageViewExt extends AppCompatImageView {
    public int scaleTypeMatrix = 2;

    @Retention(RetentionPolicy.RUNTIME)
    public @interface ScaleTypeMatrixExt {
    }

    public ImageViewExt(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setScaleTypeMatrixExt(@ScaleTypeMatrixExt int type) {
        scaleTypeMatrix = type;
        requestLayout();
    }

    public final void updateMatrix() {
        float dy, dx;
        // Any other scale type, or mode -1, leaves the matrix already set. A missing drawable does
        // the same.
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
        final int vwidth = getWidth() - getPaddingStart() - getPaddingEnd();
        final int vheight = getHeight() - getPaddingTop() - getPaddingBottom();
        // Mode 4 scales so the whole image fits. For example, a 50x100 drawable in a 200x200 view
        // scales by 2 to 100x200, dx = 50 centres it, and dy = -20 lifts it by a tenth of the view
        // height.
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
        // In RTL the image is mirrored and its right edge pinned to vwidth; centring modes keep dx.
        if (isRTL) {
            m.setScale(-scale, scale);
            // Rounding keeps the translation on whole pixels.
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
