// Stand-in for @react-native-masked-view's RNCMaskedViewManager (npm only, no registry serves it): the JS name and
// a view group whose first child (the mask element) masks the other children by its alpha.
package org.reactnative.maskedview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.view.View;

import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.ViewGroupManager;
import com.facebook.react.views.view.ReactViewGroup;

public class RNCMaskedViewManager extends ViewGroupManager<RNCMaskedViewManager.MaskedView> {
    @Override
    public String getName() {
        return "RNCMaskedView";
    }

    @Override
    protected MaskedView createViewInstance(ThemedReactContext context) {
        return new MaskedView(context);
    }

    public static class MaskedView extends ReactViewGroup {
        private final Paint maskPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

        public MaskedView(Context context) {
            super(context);
            setLayerType(LAYER_TYPE_SOFTWARE, null);
            maskPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
        }

        @Override
        protected boolean drawChild(Canvas canvas, View child, long drawingTime) {
            // The mask element is drawn last, through the DST_IN paint, in dispatchDraw.
            if (child == getChildAt(0)) {
                return false;
            }
            return super.drawChild(canvas, child, drawingTime);
        }

        @Override
        protected void dispatchDraw(Canvas canvas) {
            super.dispatchDraw(canvas);
            if (getChildCount() == 0 || getWidth() == 0 || getHeight() == 0) {
                return;
            }
            View mask = getChildAt(0);
            Bitmap bitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
            Canvas maskCanvas = new Canvas(bitmap);
            maskCanvas.translate(mask.getLeft(), mask.getTop());
            mask.draw(maskCanvas);
            canvas.drawBitmap(bitmap, 0, 0, maskPaint);
            bitmap.recycle();
        }
    }
}
