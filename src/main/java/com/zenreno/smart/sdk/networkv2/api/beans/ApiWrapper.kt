/*
 * Generic serializable response envelope whose typed data payload is nullable and whose success
 * test is code 200.
 */
package com.zenreno.smart.sdk.networkv2.api.beans

import kotlinx.serialization.Serializable

/**
 * Missing fields decode to code 0, null data and empty msg, so a response without a code never
 * counts as success.
 */
@Serializable
data class ApiWrapper<T>(
    val code: Int = 0,
    val data: T? = null,
    val msg: String = "",
)

/**
 * API 响应包装类的扩展属性
 */
internal val <T> ApiWrapper<T>.isSuccess get() = code == 200
