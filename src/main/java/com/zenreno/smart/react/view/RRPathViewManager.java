/*
 * Registers the React Native view type RRPathView and creates a new ARTSurfaceView for each
 * instance. Prop updates are handled through RRPathViewManagerDelegate and the setters here, which
 * log and then forward path data and transforms to the view, where they schedule a redraw. The
 * static measure entry point always throws, so layout cannot size the view from content and it
 * needs an explicit width and height.
 */
package com.zenreno.smart.react.view;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.module.annotations.ReactModule;
import com.facebook.react.uimanager.SimpleViewManager;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.ViewManagerDelegate;
import com.facebook.react.uimanager.annotations.ReactProp;
import com.facebook.react.viewmanagers.RRPathViewManagerDelegate;
import com.facebook.react.viewmanagers.RRPathViewManagerInterface;
import com.facebook.yoga.YogaMeasureFunction;
import com.facebook.yoga.YogaMeasureMode;
import com.facebook.yoga.YogaNodeJNIBase;
import com.horcrux.svg.o000OOo_2;

import app.logging.Logger2;

import art.PathViewBackground;

import com.facebook.yoga.YogaNode;

@ReactModule(name = RRPathViewManager.REACT_CLASS)
public class RRPathViewManager extends SimpleViewManager<ARTSurfaceView>
    implements RRPathViewManagerInterface<ARTSurfaceView> {
    private final ViewManagerDelegate<ARTSurfaceView> mDelegate;
    static final String REACT_CLASS = "RRPathView";
    private static final YogaMeasureFunction MEASURE_FUNCTION = new o000OOo_2(10);

    public RRPathViewManager() {
        this.mDelegate = new RRPathViewManagerDelegate<>(this);
    }

    @Override
    @Nullable
    public ViewManagerDelegate<ARTSurfaceView> getDelegate() {
        return this.mDelegate;
    }

    @Override
    @NonNull
    public String getName() {
        return REACT_CLASS;
    }

    @Override
    @NonNull
    public ARTSurfaceView createViewInstance(@NonNull ThemedReactContext context) {
        Logger2.log(REACT_CLASS, "createViewInstance");
        return new ARTSurfaceView(context);
    }

    @ReactProp(name = "background")
    public void setBackgroundColor(@NonNull PathViewBackground view, int value) {
        return;
    }

    @ReactProp(name = "path")
    @Override
    public void setPath(@NonNull ARTSurfaceView view, @Nullable ReadableArray value) {
        Logger2.log("RRPathView", "setPath view $view");
        view.setCustomPathData(value);
    }

    @ReactProp(name = "pathTransform")
    @Override
    public void setPathTransform(@NonNull ARTSurfaceView view, @Nullable ReadableArray value) {
        Logger2.log("RRPathView", "setPathTransform view $view");
        if (value != null) {
            view.setPathTransform(value);
        }
    }

    /**
     * Always throws, whatever the arguments; none of the parameters are read.
     */
    private static long measureRequiresExplicitSize(YogaNode node, float width, YogaMeasureMode widthMode, float height, YogaMeasureMode heightMode) {
        throw new IllegalStateException("SurfaceView should have explicit width and height set");
    }

    /**
     * Accepts a YogaNodeJNIBase, which is a YogaNode, and delegates to the private method, so
     * every call ends in the IllegalStateException.
     */
    public static long measure(YogaNodeJNIBase node, float width, YogaMeasureMode widthMode, float height, YogaMeasureMode heightMode) {
        return RRPathViewManager.measureRequiresExplicitSize(node, width, widthMode, height, heightMode);
    }
}
