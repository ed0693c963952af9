package com.zenreno.internal.common.util

import android.util.Base64

/** The pairing request id as the device and the cloud's logs carry it: its UTF-8 bytes in URL-safe Base64. */
object EncodeUtil {
    @JvmStatic
    fun encode(text: String): String =
        Base64.encodeToString(text.toByteArray(kotlin.text.Charsets.UTF_8), Base64.URL_SAFE or Base64.NO_WRAP or Base64.NO_PADDING)
}
