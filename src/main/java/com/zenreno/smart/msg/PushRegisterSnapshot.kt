/*
 * Serializable record of one push registration. Its fingerprint tells requests apart, and
 * sameContent compares it with the stored copy; both ignore registeredAt.
 */
package com.zenreno.smart.msg

import kotlinx.serialization.Serializable

@Serializable
data class PushRegisterSnapshot(
    var uid: String? = null,
    var token: String? = null,
    var lang: String? = null,
    var locale: String? = null,
    var osType: String? = null,
    var pushChannel: String? = null,
    var registeredAt: Long = 0L,
) {
    // Length-prefixed join of every field except registeredAt.
    fun fingerprint(): String {
        val builder = StringBuilder()
        listOf(
            this.uid,
            this.token,
            this.lang,
            this.locale,
            this.osType,
            this.pushChannel
        ).forEach { value: String? ->
            val part = value ?: ""
            // The length prefix keeps fields apart: uid "a|b" gives "3:a|b|", which differs from
            // uid "a" plus token "b" ("1:a|1:b|"). Null and empty both give "0:|".
            builder.append(part.length).append(':').append(part).append('|')
        }
        return builder.toString()
    }

    /**
     * A null other never matches; null fields match only null.
     */
    fun sameContent(other: PushRegisterSnapshot?): Boolean {
        return other != null &&
                uid == other.uid &&
                token == other.token &&
                lang == other.lang &&
                locale == other.locale &&
                osType == other.osType &&
                pushChannel == other.pushChannel
    }

}
