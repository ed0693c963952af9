// Stand-in for @react-native-community/art's ARTRenderableViewManager (npm only, no registry serves it): the JS
// names of the group, shape and text managers and their factories; their nodes are virtual (drawn by the surface,
// never a native view of their own), as in the library.
package com.reactnativecommunity.art;

import android.view.View;

import com.facebook.react.uimanager.ReactShadowNodeImpl;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.ViewManager;

public class ARTRenderableViewManager extends ViewManager<View, ReactShadowNodeImpl> {
    public static final String CLASS_GROUP = "ARTGroup";
    public static final String CLASS_SHAPE = "ARTShape";
    public static final String CLASS_TEXT = "ARTText";

    private final String className;

    ARTRenderableViewManager(String className) {
        this.className = className;
    }

    public static ARTRenderableViewManager createARTGroupViewManager() {
        return new ARTRenderableViewManager(CLASS_GROUP);
    }

    public static ARTRenderableViewManager createARTShapeViewManager() {
        return new ARTRenderableViewManager(CLASS_SHAPE);
    }

    public static ARTRenderableViewManager createARTTextViewManager() {
        return new ARTRenderableViewManager(CLASS_TEXT);
    }

    @Override
    public String getName() {
        return className;
    }

    @Override
    public ReactShadowNodeImpl createShadowNodeInstance() {
        return new VirtualNode();
    }

    @Override
    public Class<? extends ReactShadowNodeImpl> getShadowNodeClass() {
        return VirtualNode.class;
    }

    @Override
    protected View createViewInstance(ThemedReactContext context) {
        throw new IllegalStateException(className + " does not map into a native view");
    }

    @Override
    public void updateExtraData(View root, Object extraData) {
        throw new IllegalStateException(className + " does not map into a native view");
    }

    public static class VirtualNode extends ReactShadowNodeImpl {
        @Override
        public boolean isVirtual() {
            return true;
        }
    }
}
