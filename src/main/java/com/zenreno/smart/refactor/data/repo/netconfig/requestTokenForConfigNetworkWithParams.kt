/*
 * Reads type and model from the React Native params map and hands them, with the promise and
 * scope, to requestTokenAndFetchFakeDevicesData.
 */
package com.zenreno.smart.refactor.data.repo.netconfig

import app.util2.AppUtils
import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReadableMap
import kotlinx.coroutines.CoroutineScope

/** 从参数读取 type/model 后请求 token。 */
internal suspend fun RRConfigNetworkModule.requestTokenForConfigNetworkWithParams(
    params: ReadableMap?,
    promise: Promise?,
    scope: CoroutineScope?
) {
    val type = AppUtils.getIntOr(0, "type", params)
    val model = AppUtils.getStringOr("model", "", params)
    requestTokenAndFetchFakeDevicesData(type, model, promise, scope)
}
