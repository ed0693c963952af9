/*
 * Caps the whole hello exchange at 10 seconds and returns null on timeout, otherwise the
 * exchange's Boolean. The inner 3-second AppHello step leaves at least 7 seconds for the rest.
 */
package com.zenreno.smart.refactor.data.repo.netconfig

import android.os.Build
import androidx.annotation.RequiresApi
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.withTimeoutOrNull

@RequiresApi(Build.VERSION_CODES.S)
internal suspend fun BluetoothConfigManager.awaitConfigResult(pinCode: String?): Boolean? =
    withTimeoutOrNull(10.seconds) {
        awaitHelloAndHandle(pinCode)
    }
