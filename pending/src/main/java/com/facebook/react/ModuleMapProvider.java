/*
 * Resolves NativeModule instances by name from a raw HashMap, with the lookup strategy fixed by
 * the kind number given to the constructor.
 */
package com.facebook.react;

import com.facebook.react.bridge.NativeModule;

import java.util.HashMap;

public final class ModuleMapProvider implements ReactPackageTurboModuleManagerDelegate.ModuleProvider {
    public final int kind;
    public final HashMap modules;

    public ModuleMapProvider(HashMap hashMap, int i) {
        this.kind = i;
        this.modules = hashMap;
    }

    @Override
    public final NativeModule getModule(String str) {
        // Kind 0 passes the name and map to ReactPackageTurboModuleManagerDelegate.OooO0O0; any
        // other kind is a direct map lookup, which returns null for an unknown name.
        switch (this.kind) {
            case 0:
                return ReactPackageTurboModuleManagerDelegate.OooO0O0(str, this.modules);
            default:
                return (NativeModule) this.modules.get(str);
        }
    }
}
