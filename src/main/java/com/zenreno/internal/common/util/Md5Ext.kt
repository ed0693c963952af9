@file:JvmName("Md5Ext")

package com.zenreno.internal.common.util

import java.io.File
import java.security.MessageDigest

/** MD5 of these bytes as lower-case hex. */
fun ByteArray.toMD5(): String = ArgumentChecks.hashHex(this)

/** MD5 of the file's content as lower-case hex, read in chunks. */
fun File.getFileMD5(): String {
    val digest = MessageDigest.getInstance("MD5")
    inputStream().use { input ->
        val buffer = ByteArray(8192)
        while (true) {
            val n = input.read(buffer)
            if (n < 0) break
            digest.update(buffer, 0, n)
        }
    }
    return digest.digest().joinToString("") { "%02x".format(it) }
}
