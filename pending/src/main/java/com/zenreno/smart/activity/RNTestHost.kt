/*
 * Supplies the React Native hosts for the test activity under the component name "Test": a
 * MainReactNativeHost built on the activity's application, and a React host that the factory
 * builds from it.
 */
package com.zenreno.smart.activity

import com.facebook.react.OooOo0o_2
import com.facebook.react.runtime.OooOoo_2
import com.zenreno.smart.react.AppReactNativeHost
import com.zenreno.smart.react.ReactActivityDelegate
import reacthost.ReactHostFactory

class RNTestHost(val activity: RNTestActivity) :
    ReactActivityDelegate(activity, "Test") {
    override fun createReactNativeHost(): OooOo0o_2 {
        return MainReactNativeHost(activity.application)
    }

    override fun createReactHost(): OooOoo_2 {
        // Each call creates a fresh native host. The cast throws unless that host is an
        // AppReactNativeHost.
        return ReactHostFactory.create(
            activity, createReactNativeHost() as AppReactNativeHost
        )
    }
}
