// Stand-in for react-native-view-overflow's RNViewOverflowManager (npm only, no registry serves it): a React view
// group that lets its children draw outside its bounds.
package com.entria.views;

import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.ViewGroupManager;
import com.facebook.react.views.view.ReactViewGroup;

public class RNViewOverflowManager extends ViewGroupManager<ReactViewGroup> {
    @Override
    public String getName() {
        return "RNViewOverflow";
    }

    @Override
    protected ReactViewGroup createViewInstance(ThemedReactContext context) {
        ReactViewGroup view = new ReactViewGroup(context);
        view.setClipChildren(false);
        view.setClipToPadding(false);
        return view;
    }
}
