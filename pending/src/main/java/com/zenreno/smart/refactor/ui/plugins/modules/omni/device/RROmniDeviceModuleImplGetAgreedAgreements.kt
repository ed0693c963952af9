/*
 * Loads a device's agreed agreements from deviceTimer and copies them into a React Native
 * WritableArray for the bridge.
 */
package com.zenreno.smart.refactor.ui.plugins.modules.omni.device

import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.WritableArray
import com.zenreno.smart.refactor.extensions.pushJsonValue

suspend fun RROmniDeviceModuleImpl.getAgreedAgreements(duid: String): Result<WritableArray> {
        return deviceTimer.getAgreedAgreements(duid).map { agreements ->
            Arguments.createArray().apply {
                // Items are pushed in list order through pushJsonValue; an empty list gives an
                // empty array, and a failed Result skips this block.
                agreements.forEach { item ->
                    pushJsonValue(item)
                }
            }
        }
    }
