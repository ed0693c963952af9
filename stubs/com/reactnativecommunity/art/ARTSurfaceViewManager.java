// Stand-in for @react-native-community/art's ARTSurfaceViewManager (npm only, no registry serves it): the JS name;
// the library's shape drawing is not here, so the surface is a plain view.
package com.reactnativecommunity.art;

import android.view.View;

import com.facebook.react.uimanager.SimpleViewManager;
import com.facebook.react.uimanager.ThemedReactContext;

public class ARTSurfaceViewManager extends SimpleViewManager<View> {
    @Override
    public String getName() {
        return "ARTSurfaceView";
    }

    @Override
    protected View createViewInstance(ThemedReactContext context) {
        return new View(context);
    }
}
