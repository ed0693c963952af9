// Stand-in for react-native-linear-gradient's LinearGradientManager (npm only, no registry serves it): the JS name
// and the colors/locations/startPoint/endPoint props, drawn with the platform LinearGradient shader.
package com.rnlineargradient;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.view.View;

import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.uimanager.SimpleViewManager;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.annotations.ReactProp;

public class LinearGradientManager extends SimpleViewManager<LinearGradientManager.GradientView> {
    @Override
    public String getName() {
        return "BVLinearGradient";
    }

    @Override
    protected GradientView createViewInstance(ThemedReactContext context) {
        return new GradientView(context);
    }

    @ReactProp(name = "colors")
    public void setColors(GradientView view, ReadableArray colors) {
        int[] values = new int[colors == null ? 0 : colors.size()];
        for (int i = 0; i < values.length; i++) {
            values[i] = colors.getInt(i);
        }
        view.colors = values;
        view.invalidate();
    }

    @ReactProp(name = "locations")
    public void setLocations(GradientView view, ReadableArray locations) {
        float[] values = null;
        if (locations != null) {
            values = new float[locations.size()];
            for (int i = 0; i < values.length; i++) {
                values[i] = (float) locations.getDouble(i);
            }
        }
        view.locations = values;
        view.invalidate();
    }

    @ReactProp(name = "startPoint")
    public void setStartPoint(GradientView view, ReadableMap point) {
        view.start = point == null ? new float[] {0.5f, 0f} : new float[] {(float) point.getDouble("x"), (float) point.getDouble("y")};
        view.invalidate();
    }

    @ReactProp(name = "endPoint")
    public void setEndPoint(GradientView view, ReadableMap point) {
        view.end = point == null ? new float[] {0.5f, 1f} : new float[] {(float) point.getDouble("x"), (float) point.getDouble("y")};
        view.invalidate();
    }

    public static class GradientView extends View {
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        int[] colors = new int[0];
        float[] locations;
        float[] start = {0.5f, 0f};
        float[] end = {0.5f, 1f};

        public GradientView(Context context) {
            super(context);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            super.onDraw(canvas);
            if (colors.length < 2 || getWidth() == 0 || getHeight() == 0) {
                return;
            }
            float[] stops = locations != null && locations.length == colors.length ? locations : null;
            paint.setShader(new LinearGradient(start[0] * getWidth(), start[1] * getHeight(),
                    end[0] * getWidth(), end[1] * getHeight(), colors, stops, Shader.TileMode.CLAMP));
            canvas.drawRect(0, 0, getWidth(), getHeight(), paint);
        }
    }
}
