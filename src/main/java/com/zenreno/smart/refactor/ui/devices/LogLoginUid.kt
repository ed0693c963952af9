/*
 * Writes a debug line with the login uid, which is null when the response is null.
 */
package com.zenreno.smart.refactor.ui.devices

import com.zenreno.smart.sdk.networkv2.api.beans.LoginResponse
import app.logging.Logger2

internal fun logLoginUid(response: LoginResponse?) {
    Logger2.debug("DevicesViewModel", "[FLOW] user: uid=${response?.uid}")
}
