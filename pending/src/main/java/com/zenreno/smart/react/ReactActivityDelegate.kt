/*
 * Keeps the React hosts and related state for one activity. Subclasses supply both hosts through
 * createReactNativeHost and createReactHost, and the non-bridgeless host is built lazily on first
 * access and cached in reactInstanceManager. clearCaches needs gdxApp to be set beforehand. It
 * calls gdxApp first, then calls into either the bridgeless host or the other host, depending on
 * ReactFeatureFlags.enableBridgelessArchitecture.
 */
package com.zenreno.smart.react

import android.os.Bundle
import com.badlogic.gdx.utils.OooOOo0_2
import com.facebook.react.OooOOO0_2
import com.facebook.react.OooO_2
import com.facebook.react.OooOo0o_2
import com.facebook.react.ReactHost
import com.facebook.react.config.ReactFeatureFlags
import com.facebook.react.modules.core.PermissionListener
import com.facebook.react.runtime.OooOoo_2

abstract class ReactActivityDelegate(
    val activity: OooO_2,
    val mainComponentName: String?
) {
    var reactNativeHostDelegate: OooOOO0_2? = null

    var permissionListener: PermissionListener? = null
    var initialProps: Bundle? = null

    var gdxApp: OooOOo0_2? = null

    open fun clearCaches() {
        gdxApp!!.OooOO0()

        if (isReactEnabled) {
            if (ReactFeatureFlags.enableBridgelessArchitecture) {
                createReactHost().OooO0oO("clear", null)
            } else {
                getReactNativeHost().OooO00o()
            }
        }
    }

    // 首次访问时才创建
    fun getReactNativeHost(): OooOo0o_2 {
        // Setting reactInstanceManager back to null makes the next call build a fresh host.
        if (reactInstanceManager == null) {
            reactInstanceManager = createReactNativeHost()
        }
        return reactInstanceManager!!
    }

    open val isReactEnabled: Boolean
        get() = true

    var reactInstanceManager: OooOo0o_2? = null

    var reactHost: ReactHost? = null
    abstract fun createReactNativeHost(): OooOo0o_2

    abstract fun createReactHost(): OooOoo_2
}
