/*
 * Mutable holder for a single string k, empty by default.
 */
package com.zenreno.smart.sdk.bean

import androidx.annotation.Keep

@Keep
class SignKey {
    var k: String = ""
}
