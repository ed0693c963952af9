/*
 * An IOException carrying an ApiErrorType, a code that defaults to 0 and an optional Throwable;
 * errorMsg becomes its message.
 */
package com.zenreno.smart.sdk.networkv2.api.retrofit

import java.io.IOException

internal data class ApiException(
    val type: ApiErrorType,
    val code: Int = 0,
    val errorMsg: String? = null,
    val error: Throwable? = null
) : IOException(errorMsg)
