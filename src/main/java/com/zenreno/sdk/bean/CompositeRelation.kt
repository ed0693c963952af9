/*
 * Mutable pairing of a did with a list of device strings; the accessors only read and assign the
 * backing fields.
 */
package com.zenreno.sdk.bean

class CompositeRelation {
    var did: String = ""
        get() = field
        set(did) {
            field = did
        }
    /**
     * The setter keeps the given list reference without copying it.
     */
    var devices: List<String> = ArrayList()
        get() = field
        set(devices) {
            field = devices
        }

}
