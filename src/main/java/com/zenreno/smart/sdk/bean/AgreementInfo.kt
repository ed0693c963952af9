/*
 * Describes an agreement by a type string, such as the two companion constants, and a version
 * number.
 */
package com.zenreno.smart.sdk.bean

import androidx.annotation.Keep

@Keep
class AgreementInfo {
    companion object {
        const val TYPE_PRIVACY_POLICY = "PRIVACY_POLICY"
        const val TYPE_USER_AGREEMENT = "USER_AGREEMENT"
    }
    var type: String = ""
    var version = 0
}
