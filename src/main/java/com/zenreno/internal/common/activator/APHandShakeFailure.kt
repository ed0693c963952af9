/*
 * Handshake failure payload: an error-source type with optional details, whose toString prints the
 * APHandleShakeFail label.
 */
package com.zenreno.internal.common.activator

internal data class APHandShakeFailure(
    val errorSource: APHandShakeErrorType,
    val failureInfo: HandShakeFailureInfo?
) : ApConfigPayload() {

    override fun toString(): String =
        "APHandleShakeFail(errorSource=$errorSource, failureInfo=$failureInfo)"
}
