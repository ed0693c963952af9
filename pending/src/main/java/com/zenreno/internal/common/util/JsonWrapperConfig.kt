/*
 * Sets six fixed flags on a kotlinx.serialization JsonBuilder, so this object can be passed
 * wherever a JsonBuilder configuration lambda is expected.
 */
package com.zenreno.internal.common.util

import kotlinx.serialization.json.JsonBuilder

internal object JsonWrapperConfig : (JsonBuilder) -> Unit {
    override fun invoke(json: JsonBuilder) {
        json.OooO0OO = true
        json.OooO0oo = true
        json.OooO0O0 = false
        json.OooO0Oo = true
        json.OooOO0o = false
        json.OooO00o = true
    }
}
