package com.zenreno.smart.refactor.extensions

/** A session or frame number as logged: its 32 bits in hex. */
fun Number.toLogText(): String = "0x" + Integer.toHexString(toInt())

/** A device id as logged: its last 4 characters behind "****", like the Int form keeps the low 4 hex digits. */
fun formatMaskedId(id: String): String = "****" + id.takeLast(4)
