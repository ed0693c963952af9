package com.zenreno.smart.sdk.networkv2.api.beans

/**
 * API 响应包装类的扩展属性
 */
internal val <T> ApiWrapper<T>.isSuccess get() = code == 200
