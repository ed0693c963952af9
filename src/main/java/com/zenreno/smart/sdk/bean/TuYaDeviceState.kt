/*
 * Java-serializable holder for one integer device state, which is zero until set.
 */
package com.zenreno.smart.sdk.bean

import androidx.annotation.Keep
import java.io.Serializable

@Keep
class TuYaDeviceState: Serializable {
    var tuyaDeviceState = 0
}
