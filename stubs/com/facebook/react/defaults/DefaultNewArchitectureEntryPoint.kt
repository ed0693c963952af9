// Stand-in for react-android's new-architecture entry point: the native libraries its load() opens can't run here, so it only keeps the flags the app asks for.
package com.facebook.react.defaults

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
        this.fabricEnabled = fabricEnabled
        this.bridgelessEnabled = bridgelessEnabled
    }
}
