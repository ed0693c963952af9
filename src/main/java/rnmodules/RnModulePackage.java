/*
 * Registers the app's TurboModules with React Native and adds no custom views. Each call to
 * createNativeModules builds a new instance of each of the seventeen listed modules for the given
 * ReactApplicationContext, so no module instance is shared between contexts. A host that lists
 * this package gets exactly these modules.
 */
package rnmodules;

import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.ViewManager;
import com.zenreno.smart.refactor.ui.plugins.modules.RRAppSysTurboModule;
import com.zenreno.smart.refactor.ui.plugins.modules.RRAuthTurboModule;
import com.zenreno.smart.refactor.ui.plugins.modules.RRFileTurboModule;
import com.zenreno.smart.refactor.ui.plugins.modules.RROmniAppSysTurboModule;
import com.zenreno.smart.refactor.ui.plugins.modules.RROmniCompressionTurboModule;
import com.zenreno.smart.refactor.ui.plugins.modules.RROmniUserTurboModule;
import com.zenreno.smart.refactor.ui.plugins.modules.RRPluginHttpTurboModule;
import com.zenreno.smart.refactor.ui.plugins.modules.RRPluginRuntimeTurboModule;
import com.zenreno.smart.refactor.ui.plugins.modules.RRPluginStateSyncTurboModule;
import com.zenreno.smart.refactor.ui.plugins.modules.RRProfilePlusTurboModule;
import com.zenreno.smart.refactor.ui.plugins.modules.RRProfileTurboModule;
import com.zenreno.smart.refactor.ui.plugins.modules.RRSecretTurboModule;
import com.zenreno.smart.refactor.ui.plugins.modules.RRGeolocation.RRGeolocationTurboModule;
import com.zenreno.smart.refactor.ui.plugins.modules.RROmniPermissionTurboModule.RROmniPermissionTurboModule;
import com.zenreno.smart.refactor.ui.plugins.modules.SuperCryptoTurboModule;
import com.zenreno.smart.refactor.ui.plugins.modules.omni.device.RROmniDeviceTurboModule;
import com.zenreno.smart.refactor.ui.plugins.modules.omni.file.RROmniFileTurboModule;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/** The app's own native modules (the TurboModules whose specs stand in fbreact), for the hosts that list this package. */
public final class RnModulePackage implements ReactPackage {

    /**
     * Every module is built with the same reactContext passed in by the host. A new module must be
     * added to this list and imported above.
     */
    @Override
    public List<NativeModule> createNativeModules(ReactApplicationContext reactContext) {
        // Arrays.asList returns a fixed-size list, so callers can replace entries but cannot add
        // or remove modules from the returned list.
        return Arrays.asList(new RRAuthTurboModule(reactContext), new RROmniAppSysTurboModule(reactContext),
                new RROmniCompressionTurboModule(reactContext), new RRPluginRuntimeTurboModule(reactContext),
                new RRProfilePlusTurboModule(reactContext), new RROmniPermissionTurboModule(reactContext),
                new SuperCryptoTurboModule(reactContext), new RROmniDeviceTurboModule(reactContext),
                new RROmniFileTurboModule(reactContext), new RRGeolocationTurboModule(reactContext),
                new RRAppSysTurboModule(reactContext), new RRFileTurboModule(reactContext),
                new RROmniUserTurboModule(reactContext), new RRPluginHttpTurboModule(reactContext),
                new RRPluginStateSyncTurboModule(reactContext), new RRProfileTurboModule(reactContext),
                new RRSecretTurboModule(reactContext));
    }

    /**
     * The package supplies no view managers, so any native UI components must be registered by
     * another package.
     */
    @Override
    public List<ViewManager> createViewManagers(ReactApplicationContext reactContext) {
        return Collections.emptyList();
    }
}
