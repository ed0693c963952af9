// Stand-in for the merged ReactPackage classes of the map and other React Native modules that no registry serves.
// The hosts pick one by kind; the stand-in registers no modules or views.
package com.solmevio.maps;

import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.ViewManager;

import java.util.Collections;
import java.util.List;

public final class o00000O0_2 implements ReactPackage {
    public final int kind;

    public o00000O0_2(int kind) {
        this.kind = kind;
    }

    @Override
    public List<NativeModule> createNativeModules(ReactApplicationContext reactContext) {
        return Collections.emptyList();
    }

    @Override
    public List<ViewManager> createViewManagers(ReactApplicationContext reactContext) {
        return Collections.emptyList();
    }
}
