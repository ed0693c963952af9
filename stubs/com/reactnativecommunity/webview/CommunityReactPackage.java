// Stand-in for the merged ReactPackage classes of the React Native community modules (webview and others; npm only,
// no registry serves them). The hosts pick one by kind; the stand-in registers the webview view manager for kind 1 and
// nothing for the others.
package com.reactnativecommunity.webview;

import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.ViewManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class CommunityReactPackage implements ReactPackage {
    public final int kind;

    public CommunityReactPackage(int kind) {
        this.kind = kind;
    }

    @Override
    public List<NativeModule> createNativeModules(ReactApplicationContext reactContext) {
        return Collections.emptyList();
    }

    @Override
    public List<ViewManager> createViewManagers(ReactApplicationContext reactContext) {
        List<ViewManager> managers = new ArrayList<>();
        if (kind == 1) {
            managers.add(new RNCWebViewManager());
        }
        return managers;
    }
}
