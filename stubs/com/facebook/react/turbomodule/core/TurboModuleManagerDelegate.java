// Stand-in for react-android's TurboModuleManagerDelegate: its native half (libturbomodulejsijni, loaded as the class
// loads, and the C++ peer it builds at construction) can't load here, so it keeps the Java side: the lookups that the
// TurboModuleManager asks of the app's packages.
package com.facebook.react.turbomodule.core;

import com.facebook.jni.HybridData;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.turbomodule.core.interfaces.TurboModule;
import java.util.ArrayList;
import java.util.List;

public abstract class TurboModuleManagerDelegate {
    /** The native peer of a subclass; never built here. */
    protected abstract HybridData initHybrid();

    protected TurboModuleManagerDelegate() {
        maybeLoadOtherSoLibraries();
    }

    public abstract TurboModule getModule(String moduleName);

    public abstract boolean unstable_isModuleRegistered(String moduleName);

    public NativeModule getLegacyModule(String moduleName) {
        return null;
    }

    public boolean unstable_isLegacyModuleRegistered(String moduleName) {
        return false;
    }

    public List<String> getEagerInitModuleNames() {
        return new ArrayList<>();
    }

    public boolean unstable_shouldEnableLegacyModuleInterop() {
        return false;
    }

    public boolean unstable_shouldRouteTurboModulesThroughLegacyModuleInterop() {
        return false;
    }

    protected synchronized void maybeLoadOtherSoLibraries() {
    }
}
