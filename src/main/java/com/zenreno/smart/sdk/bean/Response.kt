/*
 * Generic API envelope with message, payload and numeric code, where only code 200 counts as
 * success.
 */
package com.zenreno.smart.sdk.bean

import androidx.annotation.Keep

@Keep
class Response<T> {
    /**
     * 接口消息
     */
    var msg: String? = null

    /**
     * 接口数据
     */
    var data: T? = null

    /**
     * 接口编码 200表示成功，其他则表示失败
     */
    var code = 0

    /**
     * 是否成功
     */
    val isSuccess: Boolean
        get() = 200 == code
}
