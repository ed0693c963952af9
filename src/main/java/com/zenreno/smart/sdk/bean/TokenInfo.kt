/*
 * Mutable holder for one token string, which starts empty until assigned.
 */
package com.zenreno.smart.sdk.bean

import androidx.annotation.Keep

@Keep
class TokenInfo {
    var token: String = ""
}
