/*
 * Builds a new map from numeric dock types to name strings on every call.
 */
package com.zenreno.smart.react.mapv2.util

internal object SupportDocks : () -> HashMap<Number, String> {

    override fun invoke(): HashMap<Number, String> {
        // Key 4 is absent, so looking it up gives null; 3 and 6 share o3, and 8 and 9 share
        // opearl. Keys are boxed Ints, so a Long key never matches.
        return hashMapOf(
            0 to "o0",
            1 to "o1",
            2 to "o2",
            3 to "o3",
            5 to "oc",
            6 to "o3",
            7 to "o4",
            8 to "opearl",
            9 to "opearl",
        )
    }
}
