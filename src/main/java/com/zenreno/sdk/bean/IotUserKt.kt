@file:JvmName("IotUserKt")

package com.zenreno.sdk.bean

// Copies the region as well, so the clone does not share it with the original.
fun IotUser.clone(): IotUser {
    // copy() is shallow; the strings are immutable, so only r needs its own copy.
    return copy(r = r.copy())
}
