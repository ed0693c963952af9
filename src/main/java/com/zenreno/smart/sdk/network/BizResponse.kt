/*
 * Holds one server reply as its API name, code, message and data string. The reply counts as a
 * success only when code is exactly 200.
 */
package com.zenreno.smart.sdk.network

import androidx.annotation.Keep

@Keep
class BizResponse {
    var api: String? = null
    var code = 0
    var msg: String? = null
    var data: String? = null
    fun getResult(): String? {
        return data
    }

    /**
     * Any other code, including the default 0 of a fresh instance, reads as failure.
     */
    val isSuccess: Boolean
        get() = 200 == code

    companion object {
        @JvmStatic
        fun build(): BizResponse {
            return BizResponse()
        }
    }

    override fun toString(): String {
        return "[code: $code, msg: $msg, data: $data]"
    }


}
