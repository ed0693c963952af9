// Stand-in for react-android's TurboModuleManagerDelegate: the real one loads the TurboModule manager's native library
// (libturbomodulejsijni) as its class loads, which can't run here. Otherwise as the real base: a delegate names the
// TurboModules (and legacy modules) it can create, by module name.
package com.facebook.react.turbomodule.core;

import androidx.annotation.Nullable;
import com.facebook.jni.HybridData;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.turbomodule.core.interfaces.TurboModule;
import java.util.ArrayList;
import java.util.List;

public abstract class TurboModuleManagerDelegate {
    @SuppressWarnings("unused")
    private final HybridData mHybridData;

    protected abstract HybridData initHybrid();

    protected TurboModuleManagerDelegate() {
        maybeLoadOtherSoLibraries();
        mHybridData = initHybrid();
    }

    @Nullable
    public abstract TurboModule getModule(String moduleName);

    public abstract boolean unstable_isModuleRegistered(String moduleName);

    @Nullable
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
