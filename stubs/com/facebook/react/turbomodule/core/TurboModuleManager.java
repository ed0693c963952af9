// Stand-in for react-android's TurboModuleManager: its native half (libturbomodulejsijni, which installs the modules
// in the JavaScript runtime) can't load here. It keeps the Java side: each module is made by the delegate on first
// use, initialized once and kept until the instance is destroyed.
package com.facebook.react.turbomodule.core;

import com.facebook.react.bridge.JSIModule;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.RuntimeExecutor;
import com.facebook.react.turbomodule.core.interfaces.CallInvokerHolder;
import com.facebook.react.turbomodule.core.interfaces.NativeMethodCallInvokerHolder;
import com.facebook.react.turbomodule.core.interfaces.TurboModule;
import com.facebook.react.turbomodule.core.interfaces.TurboModuleRegistry;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class TurboModuleManager implements JSIModule, TurboModuleRegistry {
    private final TurboModuleManagerDelegate delegate;
    private final Map<String, NativeModule> modules = new LinkedHashMap<>();

    /**
     * Only the delegate is kept; the real manager passes the executor and invoker holders to its
     * native half.
     */
    public TurboModuleManager(RuntimeExecutor runtimeExecutor, TurboModuleManagerDelegate delegate,
            CallInvokerHolder jsCallInvokerHolder, NativeMethodCallInvokerHolder nativeMethodCallInvokerHolder) {
        this.delegate = delegate;
    }

    @Override
    public List<String> getEagerInitModuleNames() {
        return delegate.getEagerInitModuleNames();
    }

    @Override
    public synchronized NativeModule getModule(String moduleName) {
        NativeModule module = modules.get(moduleName);
        if (module != null) return module;
        TurboModule turbo = delegate.getModule(moduleName);
        module = turbo instanceof NativeModule ? (NativeModule) turbo : delegate.getLegacyModule(moduleName);
        if (module == null) return null;
        module.initialize();
        modules.put(moduleName, module);
        return module;
    }

    @Override
    public synchronized Collection<NativeModule> getModules() {
        return new ArrayList<>(modules.values());
    }

    @Override
    public boolean hasModule(String moduleName) {
        return delegate.unstable_isModuleRegistered(moduleName) || delegate.unstable_isLegacyModuleRegistered(moduleName);
    }

    @Override
    public void initialize() {
    }

    /**
     * No cleanup flag is set, so getModule builds modules again afterwards; the real manager
     * returns none once cleanup has started.
     */
    @Override
    public synchronized void onCatalystInstanceDestroy() {
        for (NativeModule module : modules.values()) module.invalidate();
        modules.clear();
    }
}
