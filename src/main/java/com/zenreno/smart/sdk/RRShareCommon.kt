package com.zenreno.smart.sdk

/** The states of a device offered to a user, as the cloud names them. */
object RRShareCommon {
    object DeviceStatus {
        const val PENDING = "PENDING"
        const val ACCEPTED = "ACCEPTED"
        const val REJECTED = "REJECTED"
    }
}
