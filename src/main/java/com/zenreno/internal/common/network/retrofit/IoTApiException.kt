/*
 * Wraps a failure category, an optional code, a message and a throwable as an IOException whose
 * message is errorMsg.
 */
package com.zenreno.internal.common.network.retrofit

import java.io.IOException

data class IoTApiException(
    val type: IoTApiErrorType,
    val code: String? = "",
    val errorMsg: String? = null,
    val exception: Throwable? = null
) : IOException(errorMsg)
