/*
 * Adapts a scene-execution Result to an optional promise: success resolves true, and any failure
 * rejects with code -1001 and a fixed message that drops the original exception.
 */
package com.zenreno.smart.react

import com.facebook.react.bridge.Promise
import kotlin.Result

internal class ExecuteSmartSceneCallback(private val promise: Promise?) : (Result<Unit>) -> Unit {
    override fun invoke(result: Result<Unit>) {
        if (result.isSuccess) {
            promise?.resolve(true)
        } else {
            promise?.reject(
                "-1001",
                "executeSmartScene error"
            )
        }
    }
}
