/*
 * Fetches a device's latest agreement from deviceTimer and converts it with toPrimitiveValue; a
 * null agreement stays null and a failure passes through map untouched.
 */
package com.zenreno.smart.refactor.ui.plugins.modules.omni.device

import com.zenreno.smart.refactor.extensions.toPrimitiveValue

suspend fun RROmniDeviceModuleImpl.fetchLatestAgreementInfo(duid: String): Result<Any?> {
        return deviceTimer.fetchLatestAgreementInfo(duid).map { agreement ->
            agreement?.toPrimitiveValue()
        }
    }
