/*
 * Mutable name and pwd pair, both starting as empty strings.
 */
package com.zenreno.smart.sdk.bean

import androidx.annotation.Keep

@Keep
class TuYaInfo {
    var name: String = ""
    var pwd: String = ""
}
