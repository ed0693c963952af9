/*
 * Supplies a card's native modules and view managers to React Native. Each createNativeModules
 * call builds one plugin module for the current device and plugin, paired with a dialog module,
 * and the package keeps the newest module so the host can reach it. The reactInstanceManager field
 * lets the host pass in its manager either before or after the modules are created. The enabled
 * flag set by the host is copied into each new module.
 */
package com.zenreno.smart.react;

import com.facebook.react.ReactInstanceManager;
import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.modules.dialog.DialogModuleProxy;
import com.facebook.react.uimanager.SimpleViewManager;
import com.zenreno.smart.react.view.RRCustomImageViewNativeManager;
import com.zenreno.smart.react.view.RRPAGAnimationNativeManager;
import com.zenreno.smart.react.view.RRPAGSimpleNativeManager;
import com.zenreno.smart.refactor.data.repo.RNCardRepository;
import com.zenreno.smart.refactor.ui.devices.DeviceItem;

import java.util.List;

public final class PluginReactPackage implements ReactPackage {
    public final com.zenreno.smart.refactor.ui.devices.DeviceItemUIState deviceManager;
    public boolean enabled;
    public DeviceItem device;
    public final String pluginName;
    public RRPluginMultiModule pluginModule;
    public final RNCardRepository repository;
    /**
     * Set by the host after the manager is built, so it may still be null when modules are first
     * created.
     */
    public ReactInstanceManager reactInstanceManager;

    public PluginReactPackage(DeviceItem device, String pluginName, RNCardRepository repository, com.zenreno.smart.refactor.ui.devices.DeviceItemUIState deviceManager) {
        this.device = device;
        this.pluginName = pluginName;
        this.repository = repository;
        this.deviceManager = deviceManager;
        // Defaults to true; AppReactNativeHost overwrites it from bundleIsInternal right after
        // construction.
        this.enabled = true;
    }

    @Override
    public List<NativeModule> createNativeModules(ReactApplicationContext reactContext) {
        DeviceItem uiDevice = this.device;
        // Without a device the module receives a null device id. enabled is passed by value, so
        // later changes to this field do not reach a module that already exists.
        RRPluginMultiModule pluginModule = new RRPluginMultiModule(reactContext, uiDevice != null ? uiDevice.getDevice().getDuid() : null, this.pluginName, this.repository, this.deviceManager, this.enabled);
        ReactInstanceManager reactInstanceManager = this.reactInstanceManager;
        // If the host has already set its manager, it is passed on now; otherwise the host passes
        // it after the build.
        if (reactInstanceManager != null) {
            pluginModule.updateReactInstanceManager(reactInstanceManager);
        }
        // Replaced on every call, so only the newest module is reachable from here.
        this.pluginModule = pluginModule;
        return java.util.Arrays.asList(new NativeModule[]{pluginModule, new DialogModuleProxy(reactContext)});
    }

    @Override 
    public List createViewManagers(ReactApplicationContext reactContext) {
        // The same three view managers are registered for every card.
        return java.util.Arrays.asList(new SimpleViewManager[]{new RRPAGAnimationNativeManager(), new RRPAGSimpleNativeManager(), new RRCustomImageViewNativeManager()});
    }
}
