/*
 * Serializable envelope carrying an api name, a status and a typed result, each nullable.
 */
package com.zenreno.sdk.bean

import kotlinx.serialization.Serializable

@Serializable
data class IoTApiUni<T>(
    val api: String?,
    val status: String?,
    val result: T?,
)
