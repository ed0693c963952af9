// Stand-in for the BlurView library's PreDrawBlurController (Dimezis BlurView, JitPack only, no registry serves it):
// before each frame it draws the root view, scaled down, into a bitmap at the blur view's position, blurs it and
// draws it under the overlay colour. Fields carry the names the app uses: o0OO00O = the drawable cleared under
// the frame (the window background), o0OoOo0 = blur radius.
package eightbitlab.com.blurview;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

public class PreDrawBlurController implements BlurController {
    public static final float DEFAULT_BLUR_RADIUS = 16f;
    static final float SCALE_FACTOR = 6f;

    public Drawable o0OO00O;
    public float o0OoOo0 = DEFAULT_BLUR_RADIUS;

    private final BlurView blurView;
    private final ViewGroup rootView;
    private final BlurAlgorithm algorithm;
    private final int[] rootLocation = new int[2];
    private final int[] blurViewLocation = new int[2];
    private final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private int overlayColor;
    private Bitmap internalBitmap;
    private boolean capturing;

    private final ViewTreeObserver.OnPreDrawListener drawListener = () -> {
        updateBlur();
        return true;
    };

    PreDrawBlurController(BlurView blurView, ViewGroup rootView, int overlayColor, BlurAlgorithm algorithm) {
        this.blurView = blurView;
        this.rootView = rootView;
        this.overlayColor = overlayColor;
        this.algorithm = algorithm;
        blurView.setWillNotDraw(false);
        rootView.getViewTreeObserver().addOnPreDrawListener(drawListener);
    }

    private void updateBlur() {
        int width = (int) Math.ceil(blurView.getMeasuredWidth() / SCALE_FACTOR);
        int height = (int) Math.ceil(blurView.getMeasuredHeight() / SCALE_FACTOR);
        if (width <= 0 || height <= 0) {
            return;
        }
        if (internalBitmap == null || internalBitmap.getWidth() != width || internalBitmap.getHeight() != height) {
            internalBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        }
        Canvas canvas = new Canvas(internalBitmap);
        if (o0OO00O != null) {
            o0OO00O.draw(canvas);
        } else {
            internalBitmap.eraseColor(0);
        }
        rootView.getLocationOnScreen(rootLocation);
        blurView.getLocationOnScreen(blurViewLocation);
        canvas.save();
        canvas.scale(1f / SCALE_FACTOR, 1f / SCALE_FACTOR);
        canvas.translate(rootLocation[0] - blurViewLocation[0], rootLocation[1] - blurViewLocation[1]);
        capturing = true;
        try {
            rootView.draw(canvas);
        } finally {
            capturing = false;
        }
        canvas.restore();
        internalBitmap = algorithm.blur(internalBitmap, o0OoOo0 / SCALE_FACTOR);
    }

    @Override
    public boolean draw(Canvas canvas) {
        if (capturing) {
            // The root is being drawn into the blur source: this view leaves itself out.
            return false;
        }
        if (internalBitmap != null) {
            canvas.save();
            canvas.scale(SCALE_FACTOR, SCALE_FACTOR);
            canvas.drawBitmap(internalBitmap, 0f, 0f, paint);
            canvas.restore();
        }
        if (overlayColor != 0) {
            canvas.drawColor(overlayColor);
        }
        return true;
    }

    @Override
    public void OooO(float radius) {
        o0OoOo0 = radius;
    }

    @Override
    public void OooO0OO(int overlayColor) {
        if (this.overlayColor != overlayColor) {
            this.overlayColor = overlayColor;
            blurView.invalidate();
        }
    }

    @Override
    public void destroy() {
        rootView.getViewTreeObserver().removeOnPreDrawListener(drawListener);
    }
}
