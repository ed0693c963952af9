package com.zenreno.smart.utils

import java.security.MessageDigest

/** Encodes a password for one sign-in: hex SHA-256 of the challenge's salt followed by the password. */
object PasswordEncoder {
    @JvmStatic
    fun encode(password: String, salt: String): String =
        MessageDigest.getInstance("SHA-256").digest((salt + password).toByteArray()).joinToString("") { "%02x".format(it) }
}
