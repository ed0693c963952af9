// Stand-in for react-native-maps' MapManager (npm only, no registry serves it; the map engine can't run here): the
// JS name AIRMap and the constructor the package calls; the view is a plain container.
package com.solmevio.maps;

import com.facebook.react.uimanager.ViewGroupManager;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.views.view.ReactViewGroup;

public class MapManager extends ViewGroupManager<ReactViewGroup> {
    private final ReactApplicationContext reactContext;

    public MapManager(ReactApplicationContext reactContext) {
        this.reactContext = reactContext;
    }

    private MapMarkerManager markerManager;

    public void setMarkerManager(MapMarkerManager markerManager) {
        this.markerManager = markerManager;
    }

    public MapMarkerManager getMarkerManager() {
        return markerManager;
    }

    @Override
    public String getName() {
        return "AIRMap";
    }

    @Override
    protected ReactViewGroup createViewInstance(ThemedReactContext context) {
        return new ReactViewGroup(context);
    }
}
