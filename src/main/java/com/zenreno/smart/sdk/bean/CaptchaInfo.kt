/*
 * Carries a captcha's type and encoded content. Both parse methods decode the same content the
 * same way, then split the text at colons: the token is the first part and the key is the second.
 */
package com.zenreno.smart.sdk.bean

import androidx.annotation.Keep
import com.zenreno.internal.RRCodecApi
import com.zenreno.internal.common.util.Base642

@Keep
class CaptchaInfo {
    var type: String = ""
    var content: String = ""

    fun parseToken(): String {
        return try {
            val decode2: ByteArray = RRCodecApi.apiCodec(Base642.decode(content), "", 0)
            // For decoded text "a:b" the token is "a" and the key is "b". Any exception, such as a
            // decode failure or a missing colon in parseKey, yields an empty string.
            String(decode2).split(":").get(0)
        } catch (e: Exception) {
            ""
        }
    }
    fun parseKey(): String {
        return try {
            val decode2: ByteArray = RRCodecApi.apiCodec(Base642.decode(content), "", 0)
            String(decode2).split(":").get(1)
        } catch (e: Exception) {
            ""
        }
    }
}
