// Stand-in for gl-react-native's GLCanvasManager (npm only, no registry serves it): the JS name; GL rendering
// can't run here, so the canvas is a plain view.
package com.projectseptember.RNGL;

import android.view.View;

import com.facebook.react.uimanager.SimpleViewManager;
import com.facebook.react.uimanager.ThemedReactContext;

public class GLCanvasManager extends SimpleViewManager<View> {
    @Override
    public String getName() {
        return "GLCanvas";
    }

    @Override
    protected View createViewInstance(ThemedReactContext context) {
        return new View(context);
    }
}
