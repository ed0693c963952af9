package com.zenreno.smart.refactor.ui.plugins.modules

import com.facebook.react.bridge.CatalystInstanceImpl
import com.facebook.react.bridge.ReadableNativeArray
import com.facebook.react.bridge.ReadableNativeMap
import com.zenreno.smart.waitFor

/** Calls a promise method of a native module as a plugin's JavaScript does; gives what it resolved with, or fails on a rejection. */
fun CatalystInstanceImpl.resolved(module: String, method: String, vararg args: Any?): ReadableNativeArray {
    val (resolve, reject) = settle(module, method, *args)
    check(resolve != null) { "$module.$method rejected: $reject" }
    return resolve
}

/** As [resolved], for a call that must be rejected: gives the rejection ({code, message, ...}). */
fun CatalystInstanceImpl.rejected(module: String, method: String, vararg args: Any?): ReadableNativeMap {
    val (resolve, reject) = settle(module, method, *args)
    check(reject != null) { "$module.$method resolved: $resolve" }
    return reject.getMap(0)
}

private fun CatalystInstanceImpl.settle(module: String, method: String, vararg args: Any?): Pair<ReadableNativeArray?, ReadableNativeArray?> {
    val resolve = newFunction()
    val reject = newFunction()
    callNativeModule(module, method, *args, resolve, reject)
    waitFor(seconds = 60) { (resolve.wasCalled() || reject.wasCalled()).takeIf { it } }
    return resolve.await(0) to reject.await(0)
}
