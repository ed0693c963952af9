// Stand-in for react-native-maps' MapHeatmapManager (npm only, no registry serves it; the map engine can't run here): the
// JS name AIRMapHeatmap and the constructor the package calls; the view is a plain container.
package com.solmevio.maps;

import android.view.View;
import com.facebook.react.uimanager.SimpleViewManager;

import com.facebook.react.uimanager.ThemedReactContext;

public class MapHeatmapManager extends SimpleViewManager<View> {
    public MapHeatmapManager() {
    }

    @Override
    public String getName() {
        return "AIRMapHeatmap";
    }

    @Override
    protected View createViewInstance(ThemedReactContext context) {
        return new View(context);
    }
}
