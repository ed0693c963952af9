/*
 * Settles a JS promise with the result of one asynchronous SDK scene operation, choosing the log
 * wording and the rejection shape by operationType. An instance is built for each call and holds
 * four things: the operation code, the promise to settle, the module whose truncateForLog shortens
 * logged payloads, and an identifier that appears only in log lines. Whichever of onError or
 * onSuccess the SDK invokes logs the outcome and then settles the promise. When the promise is
 * null, the result is only logged.
 */
package com.zenreno.smart.react

import com.facebook.react.bridge.Promise
import com.zenreno.sdk.api.IResultDataCallback
import com.zenreno.smart.activity.GeneralUtils
import com.zenreno.smart.refactor.ui.plugins.modules.CryptoExecutor

/**
 * Routes [IResultDataCallback] responses to the appropriate JS promise
 * based on the operation type.
 *
 * Operation types:
 *   0 = addSmartScene
 *   1 = addSmartSceneV2
 *   2 = deleteSmartScene
 *   3 = getSceneOrders
 *   4 = getSmartSceneList
 *   5 = putSmartScene
 *   6 = putSmartSceneTriggers
 *   7 = setSceneOrders
 *   other = updateSmartScene
 */
class SceneResultCallback(
    @JvmField val operationType: Int,
    @JvmField val promise: Promise?,
    @JvmField val module: PluginSDKModule,
    @JvmField val targetId: String?
) : IResultDataCallback<String> {

    /**
     * Types 0, 1 and every value outside 0 to 7 pass the SDK's own code and message to reject.
     * Types 2 through 7 replace them with the fixed code "-1001" and a message naming the
     * operation, so JS callers of those operations never see the SDK detail. For example,
     * onError("500", "x") on type 3 rejects with ("-1001", "getSceneOrders error").
     */
    override fun onError(code: String, message: String) {
        when (operationType) {
            0 -> { GeneralUtils.logError("addSmartScene error: ", code, ", ", message, "RRPluginSDK"); promise?.reject(code, message) }
            1 -> { GeneralUtils.logError("addSmartSceneV2 error: ", code, ", ", message, "RRPluginSDK"); promise?.reject(code, message) }
            2 -> { GeneralUtils.logError("deleteSmartScene error: ", code, ", ", message, "RRPluginSDK"); promise?.reject("-1001", "deleteSmartScene error") }
            3 -> { GeneralUtils.logError("getSceneOrders error: ", code, ", ", message, "RRPluginSDK"); promise?.reject("-1001", "getSceneOrders error") }
            // Unlike the other error branches, this one logs through CryptoExecutor and includes
            // targetId, labelled duid, in the message.
            4 -> { CryptoExecutor.logError("RRPluginSDK", "[scene] getSmartSceneList onError, duid=$targetId, code=$code, message=$message"); promise?.reject("-1001", "getSmartSceneList error") }
            5 -> { GeneralUtils.logError("putSmartScene error: ", code, ", ", message, "RRPluginSDK"); promise?.reject("-1001", "putSmartScene error") }
            6 -> { GeneralUtils.logError("putSmartSceneTriggers error: ", code, ", ", message, "RRPluginSDK"); promise?.reject("-1001", "putSmartSceneTriggers error") }
            7 -> { GeneralUtils.logError("setSceneOrders error: ", code, ", ", message, "RRPluginSDK"); promise?.reject("-1001", "setSceneOrders error") }
            else -> { GeneralUtils.logError("updateSmartScene error: ", code, ", ", message, "RRPluginSDK"); promise?.reject(code, message) }
        }
    }

    /**
     * Every branch resolves with the raw data string unchanged. The branches differ only in the
     * label the log gives targetId: name for 0 and 1, dids for 3, duid for 4, did for 7, and
     * sceneId for 2, 5, 6 and all other values.
     */
    override fun onSuccess(data: String) {
        when (operationType) {
            // Only the logged copy of data goes through truncateForLog. The promise still receives
            // the full string.
            0 -> { CryptoExecutor.logDebug("RRPluginSDK", "[scene] addSmartScene onSuccess, name=$targetId, data=${module.truncateForLog(data)}"); promise?.resolve(data) }
            1 -> { CryptoExecutor.logDebug("RRPluginSDK", "[scene] addSmartSceneV2 onSuccess, name=$targetId, data=${module.truncateForLog(data)}"); promise?.resolve(data) }
            2 -> { CryptoExecutor.logDebug("RRPluginSDK", "[scene] deleteSmartScene onSuccess, sceneId=$targetId, data=${module.truncateForLog(data)}"); promise?.resolve(data) }
            3 -> { CryptoExecutor.logDebug("RRPluginSDK", "[scene] getSceneOrders onSuccess, dids=$targetId, data=${module.truncateForLog(data)}"); promise?.resolve(data) }
            4 -> {
                CryptoExecutor.logDebug("RRPluginSDK", "[scene] getSmartSceneList onSuccess, duid=$targetId, data=${module.truncateForLog(data)}")
                promise?.resolve(data)
            }
            5 -> { CryptoExecutor.logDebug("RRPluginSDK", "[scene] putSmartScene onSuccess, sceneId=$targetId, data=${module.truncateForLog(data)}"); promise?.resolve(data) }
            6 -> { CryptoExecutor.logDebug("RRPluginSDK", "[scene] putSmartSceneTriggers onSuccess, sceneId=$targetId, data=${module.truncateForLog(data)}"); promise?.resolve(data) }
            7 -> { CryptoExecutor.logDebug("RRPluginSDK", "[scene] setSceneOrders onSuccess, did=$targetId, data=${module.truncateForLog(data)}"); promise?.resolve(data) }
            else -> { CryptoExecutor.logDebug("RRPluginSDK", "[scene] updateSmartScene onSuccess, sceneId=$targetId, data=${module.truncateForLog(data)}"); promise?.resolve(data) }
        }
    }
}
