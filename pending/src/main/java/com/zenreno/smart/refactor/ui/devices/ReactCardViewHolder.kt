/*
 * Shows a React Native device card in a view holder through a ReactCardDelegate. The first bind
 * starts the React application on a root view with properties built from the item. Later binds
 * update the host's item and properties and emit OnAppPropertiesChanged to JavaScript, without
 * restarting the app. onPageSelected reports the host's current device as selected.
 */
package com.zenreno.smart.refactor.ui.devices

import com.facebook.react.ReactRootView
import com.facebook.react.bridge.Arguments
import com.facebook.react.modules.core.DeviceEventManagerModule
import com.zenreno.smart.react.ReactCardHost
import logging.AppLogger
import reactcard.ReactCardDelegate
import reactcardbinding.ReactCardBinding
import recycler.BaseViewHolder

class ReactCardViewHolder(
    private val adapter: DevicesPageAdapter,
    private val binding: ReactCardBinding,
    initialTopPx: Int,
    reactNativeCode: String,
) : BaseViewHolder(initialTopPx, binding.root) {

    private val delegate = ReactCardDelegate(
        binding.root.context,
        adapter.deviceRepository,
        adapter.deviceItemUIState,
        reactNativeCode,
    )
    /**
     * Set after the first startReactApplication; it decides whether bindItem starts the app or
     * only pushes new properties.
     */
    var appStarted: Boolean = false

    fun onPageSelected() {
        val delegateView = delegate.reactHost as ReactCardHost
        // Only when OooOO0() on the host returns true is anything logged or reported; if there is
        // no current item, nothing is sent.
        if (delegateView.reactNativeHost().OooOO0()) {
            val did = delegateView.currentItem?.device?.duid
            val name = delegateView.currentItem?.device?.name
            AppLogger.log("ReactCardDelegate", "onPageSelected did $did name: $name")
            val currentItem = delegateView.currentItem
            if (currentItem != null) {
                delegateView.notifyPageSelected(currentItem.device.duid, true)
            }
        }
    }

    override fun bindItem(item: Any, isLargeCard: Boolean) {
        val item = item as DeviceListItem
        val device = item.device
        if (appStarted) {
            AppLogger.log("DeviceCardPluginView", "resetAppProperties[" + device.duid + "][" + device.name + "]")
            val reactView = delegate.reactHost as ReactCardHost
            reactView.updateItem(item)
            val bundle = ReactCardDelegate.buildAppProperties(item)
            reactView.appProperties = bundle
            val context = reactView.reactNativeHost().reactInstanceManager.currentReactContext
            // With no current React context, jsModule is null and no event is emitted, though the
            // host's properties are still updated.
            val jsModule = context?.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter::class.java)
            val map = Arguments.makeNativeMap(bundle)
            jsModule?.emit("OnAppPropertiesChanged", map)
        } else {
            AppLogger.log("DeviceCardPluginView", "startReactApp[" + device.duid + "][" + device.name + "]")
            val bundle = ReactCardDelegate.buildAppProperties(item)
            val reactView = delegate.reactHost as ReactCardHost
            reactView.updateItem(item)
            reactView.appProperties = bundle
            // A root view is created only if the host has none yet; the app then starts with the
            // moduleName and the properties just assigned.
            if (reactView.rootView == null) {
                reactView.rootView = ReactRootView(reactView.context)
            }
            reactView.reactNativeHost().reactInstanceManager
            reactView.rootView?.startReactApplication(
                reactView.reactNativeHost().reactInstanceManager,
                reactView.moduleName,
                reactView.appProperties
            )
            appStarted = true
        }
    }
}
