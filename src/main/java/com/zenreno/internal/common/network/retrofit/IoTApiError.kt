/*
 * Holds an error code and message pair; @Keep stops code shrinking from removing or renaming it.
 */
package com.zenreno.internal.common.network.retrofit

import androidx.annotation.Keep

@Keep
data class IoTApiError(val code: String, val msg: String)
