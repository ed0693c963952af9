// Stand-in for react-android's TurboModuleManager, whose native half (libturbomodulejsijni) installs the modules into
// the JavaScript runtime and can't load here. It keeps the Java half: each module is created once, on first use, by the
// delegate (a TurboModule, else a legacy module), and is invalidated with the instance.
package com.facebook.react.turbomodule.core;

import androidx.annotation.Nullable;
import com.facebook.react.bridge.JSIModule;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.RuntimeExecutor;
import com.facebook.react.turbomodule.core.interfaces.CallInvokerHolder;
import com.facebook.react.turbomodule.core.interfaces.NativeMethodCallInvokerHolder;
import com.facebook.react.turbomodule.core.interfaces.TurboModuleRegistry;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class TurboModuleManager implements JSIModule, TurboModuleRegistry {
    private final TurboModuleManagerDelegate mDelegate;
    private final Map<String, NativeModule> mModules = new LinkedHashMap<>();

    public TurboModuleManager(RuntimeExecutor runtimeExecutor, TurboModuleManagerDelegate delegate,
            CallInvokerHolder jsCallInvokerHolder, NativeMethodCallInvokerHolder nativeMethodCallInvokerHolder) {
        mDelegate = delegate;
    }

    @Override
    public List<String> getEagerInitModuleNames() {
        return mDelegate == null ? new ArrayList<>() : mDelegate.getEagerInitModuleNames();
    }

    @Override
    @Nullable
    public synchronized NativeModule getModule(String moduleName) {
        NativeModule module = mModules.get(moduleName);
        if (module == null && mDelegate != null) {
            module = (NativeModule) mDelegate.getModule(moduleName);
            if (module == null) module = mDelegate.getLegacyModule(moduleName);
            if (module != null) {
                module.initialize();
                mModules.put(moduleName, module);
            }
        }
        return module;
    }

    @Override
    public synchronized Collection<NativeModule> getModules() {
        return new ArrayList<>(mModules.values());
    }

    @Override
    public synchronized boolean hasModule(String moduleName) {
        return mModules.containsKey(moduleName);
    }

    @Override
    public void initialize() {
    }

    @Override
    public synchronized void onCatalystInstanceDestroy() {
        for (NativeModule module : mModules.values()) module.invalidate();
        mModules.clear();
    }
}
