/*
 * Enum of decision states, each holding its wire text; NEVER carries null and prints as an empty
 * string.
 */
package com.zenreno.smart.sdk.bean

import androidx.annotation.Keep

@Keep
enum class Status(var status: String?) {
    NEVER(null),
    ACCEPT("ACCEPT"),
    REJECT("REJECT");

    override fun toString(): String {
        return status ?: ""
    }

    companion object {
        /**
         * Exact, case-sensitive match: null, "accept" or any other text yields NEVER.
         */
        fun valueOf(status: String?): Status {
            status ?: return NEVER
            return when (status) {
                "ACCEPT" -> ACCEPT
                "REJECT" -> REJECT
                else -> NEVER
            }

        }
    }
}
