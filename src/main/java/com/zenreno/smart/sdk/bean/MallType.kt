package com.zenreno.smart.sdk.bean

/**
 * Wraps a mall type string in three fixed instances. valueOf matches only the exact strings
 * SHOPIFY and MAINLAND_MALL and maps any other input, including case variants, to NONE.
 */
@JvmInline
value class MallType private constructor(val value: String) {

    companion object {
        val NONE = MallType("")
        val SHOPIFY = MallType("SHOPIFY")
        val MAINLAND_MALL = MallType("MAINLAND_MALL")
        
        fun valueOf(value: String): MallType {
            return when (value) {
                "SHOPIFY" -> SHOPIFY
                "MAINLAND_MALL" -> MAINLAND_MALL
                else -> NONE
            }
        }
    }
}
