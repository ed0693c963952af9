// Stand-in for react-native-linear-gradient's LinearGradientManager (npm only, no registry serves it): the JS name
// and the props of its codegen interface (colors, locations, start/end points, angle, border radii), drawn with
// the platform LinearGradient shader.
package com.rnlineargradient;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Shader;
import android.view.View;

import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.uimanager.PixelUtil;
import com.facebook.react.uimanager.SimpleViewManager;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.annotations.ReactProp;
import com.facebook.react.viewmanagers.RNLinearGradientManagerInterface;

public class LinearGradientManager extends SimpleViewManager<LinearGradientManager.GradientView>
        implements RNLinearGradientManagerInterface<LinearGradientManager.GradientView> {
    @Override
    public String getName() {
        return "BVLinearGradient";
    }

    @Override
    protected GradientView createViewInstance(ThemedReactContext context) {
        return new GradientView(context);
    }

    private static float[] point(ReadableMap map, float[] fallback) {
        return map == null ? fallback : new float[] {(float) map.getDouble("x"), (float) map.getDouble("y")};
    }

    @Override
    @ReactProp(name = "colors")
    public void setColors(View view, ReadableArray colors) {
        int[] values = new int[colors == null ? 0 : colors.size()];
        for (int i = 0; i < values.length; i++) {
            values[i] = colors.getInt(i);
        }
        ((GradientView) view).colors = values;
        view.invalidate();
    }

    @Override
    @ReactProp(name = "locations")
    public void setLocations(View view, ReadableArray locations) {
        float[] values = null;
        if (locations != null) {
            values = new float[locations.size()];
            for (int i = 0; i < values.length; i++) {
                values[i] = (float) locations.getDouble(i);
            }
        }
        ((GradientView) view).locations = values;
        view.invalidate();
    }

    @Override
    @ReactProp(name = "startPoint")
    public void setStartPoint(View view, ReadableMap point) {
        ((GradientView) view).start = point(point, new float[] {0.5f, 0f});
        view.invalidate();
    }

    @Override
    @ReactProp(name = "endPoint")
    public void setEndPoint(View view, ReadableMap point) {
        ((GradientView) view).end = point(point, new float[] {0.5f, 1f});
        view.invalidate();
    }

    @Override
    @ReactProp(name = "useAngle", defaultBoolean = false)
    public void setUseAngle(View view, boolean useAngle) {
        ((GradientView) view).useAngle = useAngle;
        view.invalidate();
    }

    @Override
    @ReactProp(name = "angle", defaultFloat = 45f)
    public void setAngle(View view, float angle) {
        ((GradientView) view).angle = angle;
        view.invalidate();
    }

    @Override
    @ReactProp(name = "angleCenter")
    public void setAngleCenter(View view, ReadableMap center) {
        ((GradientView) view).angleCenter = point(center, new float[] {0.5f, 0.5f});
        view.invalidate();
    }

    @Override
    @ReactProp(name = "borderRadii")
    public void setBorderRadii(View view, ReadableArray radii) {
        float[] values = new float[8];
        if (radii != null) {
            for (int i = 0; i < Math.min(radii.size(), 8); i++) {
                values[i] = PixelUtil.toPixelFromDIP(radii.getDouble(i));
            }
        }
        ((GradientView) view).radii = values;
        view.invalidate();
    }

    public static class GradientView extends View {
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final Path path = new Path();
        int[] colors = new int[0];
        float[] locations;
        float[] start = {0.5f, 0f};
        float[] end = {0.5f, 1f};
        boolean useAngle;
        float angle = 45f;
        float[] angleCenter = {0.5f, 0.5f};
        float[] radii = new float[8];

        public GradientView(Context context) {
            super(context);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            super.onDraw(canvas);
            int w = getWidth();
            int h = getHeight();
            if (colors.length < 2 || w == 0 || h == 0) {
                return;
            }
            float x0;
            float y0;
            float x1;
            float y1;
            if (useAngle) {
                // CSS-style angle: 0 points up, clockwise; the line spans the box through the centre.
                double rad = Math.toRadians(angle);
                float dx = (float) Math.sin(rad);
                float dy = (float) -Math.cos(rad);
                float half = (Math.abs(w * dx) + Math.abs(h * dy)) / 2f;
                float cx = angleCenter[0] * w;
                float cy = angleCenter[1] * h;
                x0 = cx - dx * half;
                y0 = cy - dy * half;
                x1 = cx + dx * half;
                y1 = cy + dy * half;
            } else {
                x0 = start[0] * w;
                y0 = start[1] * h;
                x1 = end[0] * w;
                y1 = end[1] * h;
            }
            // Stops whose count differs from the colours are dropped and the gradient is still
            // drawn with even spacing, whereas the library's view skips drawing until the two
            // counts match.
            float[] stops = locations != null && locations.length == colors.length ? locations : null;
            paint.setShader(new LinearGradient(x0, y0, x1, y1, colors, stops, Shader.TileMode.CLAMP));
            path.reset();
            path.addRoundRect(new RectF(0, 0, w, h), radii, Path.Direction.CW);
            canvas.drawPath(path, paint);
        }
    }
}
