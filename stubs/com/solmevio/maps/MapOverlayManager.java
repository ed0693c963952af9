// Stand-in for react-native-maps' MapOverlayManager (npm only, no registry serves it; the map engine can't run here): the
// JS name AIRMapOverlay and the constructor the package calls; the view is a plain container.
package com.solmevio.maps;

import android.view.View;
import com.facebook.react.uimanager.SimpleViewManager;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.ThemedReactContext;

public class MapOverlayManager extends SimpleViewManager<View> {
    private final ReactApplicationContext reactContext;

    public MapOverlayManager(ReactApplicationContext reactContext) {
        this.reactContext = reactContext;
    }

    @Override
    public String getName() {
        return "AIRMapOverlay";
    }

    @Override
    protected View createViewInstance(ThemedReactContext context) {
        return new View(context);
    }
}
