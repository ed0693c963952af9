package com.zenreno.internal.android.service.sock

/**
 * Where a device socket connection keeps its session data between connects, and the user name it
 * presents to the device.
 */
interface KiiePersistence {

    fun save(data: ByteArray?)

    fun load(): ByteArray?

    fun userName(): ByteArray
}
