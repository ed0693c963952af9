/*
 * Builds the object returned by OooO0O0 by filling an OooOo0O_2 builder from this host's
 * overridable members and then calling its OooO00o(). The whole build sits between the start and
 * end instance-manager ReactMarker events. Subclasses shape the result mainly through
 * bundleAssetName, jSEngineResolutionAlgorithm, getHostConfig and getJSIModulePackage.
 */
package com.zenreno.smart.react

import android.app.Application
import com.badlogic.gdx.graphics.g2d.OooOOO0_2
import com.facebook.react.JSEngineResolutionAlgorithm
import com.facebook.react.OooOo0O_2
import com.facebook.react.OooOo0_2
import com.facebook.react.OooOo0o_2
import com.facebook.react.ReactPackage
import com.facebook.react.bridge.JSIModulePackage
import com.facebook.react.bridge.ReactMarker
import com.facebook.react.bridge.ReactMarkerConstants
import com.facebook.react.common.LifecycleState
import com.zenreno.smart.statistic.WeakActivityRef
import hostconfig.ReactHostConfig
import java.lang.ref.WeakReference
import jsi.AppJSIModulePackage

abstract class AppReactNativeHost(application: Application?) : OooOo0o_2(
    application
) {
    override fun OooO0O0(): OooOo0_2 {
        ReactMarker.logMarker(ReactMarkerConstants.BUILD_REACT_INSTANCE_MANAGER_START)
        val builder: OooOo0O_2 = OooOo0O_2()
        builder.OooO0o0 = ooOO
        builder.OooO0Oo = OooO0o0()
        builder.OooO0o = OooO()
        builder.OooO0oO = OooO0OO()
        builder.OooO0oo = true
        builder.OooOOOo = OooOOO0_2(0)
        builder.OooOO0O = OooO0o()
        builder.OooOOO = getJSIModulePackage()
        builder.OooO = LifecycleState.BEFORE_CREATE
        builder.OooOOOO = getHostConfig()
        builder.OooOOo0 = jSEngineResolutionAlgorithm
        // Each item from OooO0oO() is cast to ReactPackage, so an element of any other type throws
        // ClassCastException here.
        for (reactPackage in OooO0oO()) {
            builder.OooO00o.add(reactPackage as ReactPackage)
        }

        val jsBundleFile: String? = OooO0Oo()
        if (jsBundleFile != null) {
            builder.OooO0O0(jsBundleFile)
        } else {
            // 没有 bundle 文件时从 assets 加载
            builder.OooO0O0 = "assets://$bundleAssetName"
            builder.OooO0OO = null
        }
        // OooO() also fills OooO0o above. Only when it is false does the builder get a
        // WeakActivityRef, and the WeakReference lets this host be collected even while that ref
        // is held.
        if (!OooO()) {
            var weakActivityRef = WeakActivityRef().apply {
                myActivityProperty = WeakReference<Any>(this@AppReactNativeHost)
            }
            builder.OooOO0 = weakActivityRef
        }

        val instanceManager = builder.OooO00o()
        ReactMarker.logMarker(ReactMarkerConstants.BUILD_REACT_INSTANCE_MANAGER_END)

        return instanceManager
    }

    /**
     * Open so subclasses can name the asset that is used when OooO0Oo() returns null.
     */
    open val bundleAssetName: String
        get() = ""

    // Hermes 固定启用
    open val jSEngineResolutionAlgorithm: JSEngineResolutionAlgorithm?
        get() = when (true) {
            true -> JSEngineResolutionAlgorithm.HERMES
            false -> JSEngineResolutionAlgorithm.JSC
        }

    open fun getHostConfig(): ReactHostConfig {
        return ReactHostConfig(
            11,
            false
        )
    }

    /**
     * The result is handed to builder.OooOOO, and the nullable return type lets an override supply
     * no package at all.
     */
    open fun getJSIModulePackage(): JSIModulePackage? {
        return AppJSIModulePackage(this, 13)
    }
}
