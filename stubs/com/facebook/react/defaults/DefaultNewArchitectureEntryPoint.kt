// Stand-in for react-android's new-architecture entry point: the native libraries its load() opens can't run here, so it only keeps the flags the app asks for.
package com.facebook.react.defaults

import com.facebook.react.config.ReactFeatureFlags

object DefaultNewArchitectureEntryPoint {
    @JvmStatic
    var turboModulesEnabled: Boolean = false
        private set

    @JvmStatic
    var fabricEnabled: Boolean = false
        private set

    @JvmStatic
    var bridgelessEnabled: Boolean = false
        private set

    @JvmStatic
    val concurrentReactEnabled: Boolean
        get() = fabricEnabled

    @JvmStatic
    @JvmOverloads
    fun load(turboModulesEnabled: Boolean = true, fabricEnabled: Boolean = true, bridgelessEnabled: Boolean = true) {
        this.turboModulesEnabled = turboModulesEnabled
        // As the real entry point does: with TurboModules on, a TurboReactPackage's TurboModules stay out of the
        // bridge's module registry (so a package's DialogModuleProxy is not overridden by MainReactPackage's).
        ReactFeatureFlags.useTurboModules = turboModulesEnabled
        this.fabricEnabled = fabricEnabled
        this.bridgelessEnabled = bridgelessEnabled
    }
}
