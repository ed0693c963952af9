/*
 * Declares device calls for React Native: publishing dps and calling named methods on the device
 * given by did, plus queries for device and product lists. Commands report back through a Callback
 * and queries through a Promise. Every argument may be null.
 */
package com.zenreno.smart.refactor.ui.plugins.modules

import com.facebook.react.bridge.Callback
import com.facebook.react.bridge.Dynamic
import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReadableMap

interface IRRDevicesModule {
    fun publishDps(did: String?, dps: ReadableMap?, callback: Callback?)
    fun callMethod(did: String?, method: String?, rawData: Dynamic?, callback: Callback?)
    fun callMethodFromCloud(did: String?, method: String?, rawData: Dynamic?, callback: Callback?)
    fun callMethodFromLocal(did: String?, method: String?, rawData: Dynamic?, callback: Callback?)
    fun getDeviceListInfo(promise: Promise?)
    fun getAllDeviceProductRaw(promise: Promise?)
    fun getConnectedRawProductModels(promise: Promise?)
    fun getDeviceMainPluginDownloadVersion(model: String?, promise: Promise?)
}
