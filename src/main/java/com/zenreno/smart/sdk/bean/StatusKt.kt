@file:JvmName("StatusKt")

package com.zenreno.smart.sdk.bean

/** Only an explicit ACCEPT counts; NEVER and REJECT do not. */
val Status.isAccept: Boolean
    get() = this == Status.ACCEPT

@JvmName("isAcceptOf")
fun isAccept(status: Status): Boolean = status.isAccept
