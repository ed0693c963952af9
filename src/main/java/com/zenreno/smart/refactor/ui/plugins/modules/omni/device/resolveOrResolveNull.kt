/*
 * Settles a promise without ever rejecting it: it resolves with the value on success and with null
 * on failure.
 */
package com.zenreno.smart.refactor.ui.plugins.modules.omni.device

import com.facebook.react.bridge.Promise

internal fun resolveOrResolveNull(result: Result<Any?>, promise: Promise?) {
    if (result.isSuccess) promise?.resolve(result.getOrNull())

    result.exceptionOrNull()?.let { promise?.resolve(null) }
}
