/*
 * Turns NCPrepareResponse objects into token beans by copying their s, t and r values. The zoned
 * variants also pass through a time zone id and a second string.
 */
package com.zenreno.internal.common.bean

import com.zenreno.sdk.bean.ActivationTokenBean
import com.zenreno.sdk.bean.ActivationTokenSimpleBean

/**根据是否是多个设备激活,封装为统一的多个设备参数**/
fun ActivationResponseBean2.compositeTokens(): ArrayList<ActivationTokenSimpleBean> {
    val tokens = ArrayList<ActivationTokenSimpleBean>()
    // Only composite responses add tokens. A non-composite response or a null responses list
    // returns an empty list, and the single response field is never read here.
    if (isComposite) {
        responses?.let {
            tokens.addAll(it.map { token ->
                convertToken(token)
            })
        }
    }
    return tokens
}

fun convertToken(token: NCPrepareResponse, tzId: String, cstStr: String): ActivationTokenBean {
    return ActivationTokenBean(token.s, token.t, token.r, tzId, cstStr)
}

fun convertToken(token: NCPrepareResponse): ActivationTokenSimpleBean {
    return ActivationTokenSimpleBean(token.s, token.t, token.r)
}

/**
 * Without this JvmName, the extension would compile to the same JVM signature as the
 * three-argument top-level convertToken, and the two would clash.
 */
@JvmName("convertTokenWithZone")
fun NCPrepareResponse.convertToken(tzId: String, cstStr: String): ActivationTokenBean = convertToken(this, tzId, cstStr)
