package com.zenreno.internal.common.util

import java.security.SecureRandom
import javax.crypto.Mac

object SecurityUtils {
    private val random = SecureRandom()

    /** A fresh 128-bit key for one pairing session. */
    @JvmStatic
    fun generateRandomKey(): ByteArray = ByteArray(16).also { random.nextBytes(it) }

    /** A Mac for algorithm, initialised with key. */
    @JvmStatic
    fun createMac(algorithm: String, key: ByteArray?): Mac = ArgumentChecks.getMac(algorithm, key)
}
