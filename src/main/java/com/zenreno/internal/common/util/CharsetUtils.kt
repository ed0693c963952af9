package com.zenreno.internal.common.util

import java.nio.charset.Charset

object CharsetUtils {
    /** Text sent to devices and the cloud is UTF-8. */
    @JvmField
    val DEFAULT_CHARSET: Charset = Charsets.UTF_8
}
