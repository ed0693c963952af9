/*
 * Draws a list of stroked path elements onto a TextureView surface for React Native. Props arrive
 * through setCustomPathData, setPathTransform and setBackgroundColor, which update state and
 * schedule drawRunnable on a main-looper handler. The Surface exists only between
 * onSurfaceTextureAvailable and onSurfaceTextureDestroyed, and drawAllPaths does nothing outside
 * that window. Above API 24 the view also listens to host lifecycle events while attached and
 * redraws on resume.
 */
package com.zenreno.smart.react.view;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.SurfaceTexture;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.view.Surface;
import android.view.TextureView;

import androidx.annotation.NonNull;

import com.facebook.react.bridge.LifecycleEventListener;
import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.annotations.ReactProp;

import com.google.android.material.sidesheet.OooO_2;

import java.util.ArrayList;

import javax.annotation.Nullable;

import app.util2.AppUtils;

import app.logging.Logger2;

import app.log.LogUtil;

import art.ShapePathElement;
import art.DrawableElement;

public final class ARTSurfaceView
    extends TextureView
    implements TextureView.SurfaceTextureListener, LifecycleEventListener {
    /**
     * Null skips the fill, so only the clear pass runs and the content behind the view shows
     * through, since the constructor calls setOpaque(false).
     */
    public Integer backgroundColor;
    public Paint strokePaint;
    /**
     * Wraps surfaceTexture; it is set when the texture becomes available and nulled when the
     * texture is destroyed.
     */
    public Surface surface;
    public SurfaceTexture surfaceTexture;
    // Redraws all path elements on the main thread.
    public final OooO_2 drawRunnable = new OooO_2(this, 9);
    /**
     * Holds DrawableElement objects, rebuilt wholesale by setCustomPathData and drawn in list
     * order.
     */
    public final ArrayList pathElements = new ArrayList<>(4);
    /**
     * Kept so that elements created later by setCustomPathData get the same transform as existing
     * ones.
     */
    public ReadableArray pathTransform = null;
    public final ThemedReactContext themedContext;
    /**
     * Bound to the main looper, so every posted redraw runs on the UI thread.
     */
    public final Handler handler;

    public ARTSurfaceView(ThemedReactContext context) {
        super(context);
        setOpaque(false);
        this.themedContext = context;
        this.handler = new Handler(Looper.getMainLooper());
        // Registering in the constructor, before attachment, means onSurfaceTextureAvailable is
        // delivered when the texture is first created.
        setupSurfaceTextureListener(this);
    }

    public void setupSurfaceTextureListener(ARTSurfaceView arsurfaceview) {
        arsurfaceview.getSurfaceTexture();
        arsurfaceview.setSurfaceTextureListener(this);
    }

    @Override
    public void setSurfaceTexture(@NonNull SurfaceTexture texture) {
        SurfaceTexture surfaceTexture2 = texture;
        super.setSurfaceTexture(surfaceTexture2);
    }

    /**
     * Draws synchronously on the calling thread, so later elements paint over earlier ones; each
     * element's markUpdateSeen is called right after it is drawn. The Paint is created on the
     * first draw and reused for every element and frame.
     */
    public final void drawAllPaths() {
        ArrayList arrayList = pathElements;
        Surface surface = this.surface;
        if (surface != null && surface.isValid()) {
            Canvas canvas = null;
            try {
                canvas = this.surface.lockCanvas(null);
                // Clearing with color 0 in CLEAR mode wipes the previous frame, since the locked
                // buffer can still hold old pixels.
                canvas.drawColor(0, PorterDuff.Mode.CLEAR);
                Integer backgroundColor = this.backgroundColor;
                if (backgroundColor != null) {
                    canvas.drawColor(backgroundColor.intValue());
                }
                if (strokePaint == null) {
                    strokePaint = new Paint();
                }
                for (int i = 0; i < arrayList.size(); i++) {
                    DrawableElement pathElement = (DrawableElement) arrayList.get(i);
                    pathElement.draw(canvas, strokePaint, 1.0f);
                    pathElement.markUpdateSeen();
                }
            } catch (IllegalArgumentException | IllegalStateException exception) {
                LogUtil.errorMessage("ReactNative", exception.getClass().getSimpleName() + " message: " + exception.getMessage());
            } finally {
                // Unlocking posts the frame and releases the lock; a failure there is logged and
                // swallowed.
                if (canvas != null) {
                    Surface surface2 = this.surface;
                    if (surface2 != null) {
                        try {
                            surface2.unlockCanvasAndPost(canvas);
                        } catch (Exception exception) {
                            LogUtil.errorMessage("ReactNative", exception.getClass().getSimpleName() + " message: " + exception.getMessage() + " in Surface.unlockCanvasAndPost");
                        }
                    }
                }
            }
        }
    }

    @ReactProp(
            customType = "Color",
            name = "backgroundColor"
    )
    public void setBackgroundColor(@Nullable Integer backgroundColor) {
        this.backgroundColor = backgroundColor;
        // Removing before posting leaves at most one pending drawRunnable, so several prop changes
        // in a row produce one redraw.
        this.handler.removeCallbacks(drawRunnable);
        this.handler.post(drawRunnable);
    }

    /**
     * Stores the transform for future elements, pushes it to every current element, then schedules
     * one redraw; null is stored and forwarded as is.
     */
    public void setPathTransform(@Nullable ReadableArray arr) {
        ReadableArray readableArray = arr;
        this.pathTransform = readableArray;
        for (DrawableElement drawableElement : (ArrayList<DrawableElement>) this.pathElements) {
            drawableElement.setTransform(readableArray);
        }
        this.handler.removeCallbacks(drawRunnable);
        this.handler.post(drawRunnable);
    }

    /**
     * A null array returns early, keeping the old paths and skipping the redraw, while an empty
     * array clears every path and redraws an empty frame.
     */
    public void setCustomPathData(@Nullable ReadableArray data) {
        if (data != null) {
            ArrayList arrayList = this.pathElements;
            arrayList.clear();
            int size = data.size();
            for (int i = 0; i < size; i++) {
                ReadableMap pathElement = data.getMap(i);
                ReadableArray shapePath = null;
                if (pathElement != null) {
                    Object obj = AppUtils.getValueOf(pathElement, "d", ReadableArray.class, null);
                    shapePath = obj instanceof ReadableArray ? (ReadableArray) obj : null;
                }
                int stroke = AppUtils.getIntOr(0, "stroke", pathElement);
                float f = 1.0f;
                if (pathElement != null) {
                    // The width stays 1.0 unless the lookup returns a Double; any other result
                    // keeps the default.
                    Object obj = AppUtils.getValueOf(pathElement, "strokeWidth", double.class, 1.0);
                    Double strokeWidthValue = obj instanceof Double ? (Double) obj : null;
                    if (strokeWidthValue != null) {
                        f = (float) strokeWidthValue.doubleValue();
                    }
                }
                float strokeWidth = f;
                ReadableArray strokeDash = null;
                if (pathElement != null) {
                    Object obj = AppUtils.getValueOf(pathElement, "strokeDash", ReadableArray.class, null);
                    strokeDash = obj instanceof ReadableArray ? (ReadableArray) obj : null;
                }
                int strokeCap = AppUtils.getIntOr(1, "strokeCap", pathElement);
                ShapePathElement shapePathElement = new ShapePathElement();
                if (shapePath != null) {
                    shapePathElement.setShapePath(shapePath);
                }
                // Formats the stroke as eight uppercase hex digits: 0xFF00FF00 becomes "#FF00FF00"
                // and 0 becomes "#00000000", and negative ints print their unsigned 32-bit form.
                shapePathElement.setStroke(String.format("#%08X", Integer.valueOf(stroke)));
                shapePathElement.setStrokeWidth(strokeWidth);
                if (strokeDash != null) {
                    shapePathElement.setStrokeDash(strokeDash);
                }
                shapePathElement.setStrokeCap(strokeCap);
                // Because the shared transform is applied here, the order in which the path and
                // pathTransform props arrive does not change the result.
                ReadableArray transform = pathTransform;
                if (transform != null) {
                    shapePathElement.setTransform(transform);
                }
                arrayList.add(shapePathElement);
            }
            this.handler.removeCallbacks(drawRunnable);
            this.handler.post(drawRunnable);
        }
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        setThemedContext(this.themedContext);
        Logger2.log("RRARTSurfaceView", "onAttachedToWindow");
    }

    /**
     * Adds the lifecycle listener only above API 24, the same check onDetachedFromWindow uses for
     * removal, so adds and removes stay paired; at 24 and below onHostResume never fires.
     */
    public void setThemedContext(ThemedReactContext themedReactContext) {
        if (Build.VERSION.SDK_INT > 24) {
            themedReactContext.addLifecycleEventListener(this);
        }
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (Build.VERSION.SDK_INT > 24) {
            this.themedContext.removeLifecycleEventListener(this);
        }
        Logger2.log("RRARTSurfaceView", "onDetachedFromWindow");
    }

    @Override
    public final void onSurfaceTextureAvailable(@NonNull SurfaceTexture surface, int width, int height) {
        Logger2.log("RRARTSurfaceView", "onSurfaceTextureAvailable surface " + surface);
        this.surfaceTexture = surface;
        this.surface = new Surface(surface);
        // Resizes the buffer when the reported size differs from the view's, e.g. a 0x0 texture on
        // a 300x200 view gets a 300x200 buffer.
        if (!(width == getWidth() && height == getHeight())) {
            SurfaceTexture surfaceTexture2 = this.surfaceTexture;
            surfaceTexture2.setDefaultBufferSize(getWidth(), getHeight());
        }
        // Schedules a redraw because draws attempted before this point found no surface and did
        // nothing.
        Handler handler = this.handler;
        if (handler != null) {
            handler.removeCallbacks(drawRunnable);
            handler.post(drawRunnable);
        }
    }

    @Override
    public final void onSurfaceTextureSizeChanged(@NonNull SurfaceTexture surface, int width, int height) {
    }

    /**
     * Releases the texture and its Surface and nulls both fields, so drawAllPaths skips until a
     * new texture arrives; returning true tells TextureView that nothing more will render into
     * this texture.
     */
    @Override
    public final boolean onSurfaceTextureDestroyed(@NonNull SurfaceTexture surface) {
        Logger2.log("RRARTSurfaceView", "onSurfaceTextureDestroyed surface " + surface);
        surface.release();
        Surface surface2 = this.surface;
        if (surface2 != null) {
            surface2.release();
            this.surface = null;
        }
        this.surfaceTexture = null;
        return true;
    }

    @Override
    public final void onSurfaceTextureUpdated(@NonNull SurfaceTexture surface) {
    }

    /**
     * Draws immediately instead of posting drawRunnable.
     */
    @Override
    public final void onHostResume() {
        drawAllPaths();
    }

    @Override
    public final void onHostPause() {
    }

    @Override
    public final void onHostDestroy() {
    }
}
