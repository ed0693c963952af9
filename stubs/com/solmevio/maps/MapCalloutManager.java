// Stand-in for react-native-maps' MapCalloutManager (npm only, no registry serves it; the map engine can't run here): the
// JS name AIRMapCallout and the constructor the package calls; the view is a plain container.
package com.solmevio.maps;

import com.facebook.react.uimanager.ViewGroupManager;

import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.views.view.ReactViewGroup;

public class MapCalloutManager extends ViewGroupManager<ReactViewGroup> {
    public MapCalloutManager() {
    }

    @Override
    public String getName() {
        return "AIRMapCallout";
    }

    @Override
    protected ReactViewGroup createViewInstance(ThemedReactContext context) {
        return new ReactViewGroup(context);
    }
}
