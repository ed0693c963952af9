/*
 * Zero-cost typed wrapper for a scope string, with MALL predefined.
 */
package com.zenreno.smart.sdk.bean

@JvmInline
value class HtmlScope(val value: String) {
    companion object {
        val MALL = HtmlScope("MALL")
    }
}
