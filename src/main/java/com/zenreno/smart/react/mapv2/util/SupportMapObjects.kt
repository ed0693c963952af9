/*
 * Maps numeric object types to image name strings, with a new HashMap built on each call.
 */
package com.zenreno.smart.react.mapv2.util

internal object SupportMapObjects : () -> HashMap<Number, String> {

    override fun invoke(): HashMap<Number, String> {
        // Keys are sparse, so 6 to 8 and others give null; pairs such as 3 and 4, 26 and 27, 10
        // and 34, and 18 and 42 share a name.
        return hashMapOf(
            0 to "xian",
            1 to "baba",
            2 to "shoes",
            3 to "dizuo",
            4 to "dizuo",
            5 to "chapai",
            9 to "weight",
            10 to "zhiwu",
            18 to "general",
            25 to "poqi",
            26 to "u",
            27 to "u",
            34 to "zhiwu",
            42 to "general",
            49 to "cat",
            50 to "dog"
        )
    }
}
