/*
 * Converts NPS status strings to constants and back; INVALID holds null, so it prints as an empty
 * string.
 */
package com.zenreno.smart.refactor.data.models

import androidx.annotation.Keep

@Keep
enum class NpsStatus(var status: String?) {
    INVALID(null),  // 无效的NPS
    CANCELED("CANCELED"),
    SUBMITTED("SUBMITTED"); // 调查问卷提交

    override fun toString(): String {
        return status ?: ""
    }

    companion object {
        /**
         * Exact, case-sensitive match, so "canceled" or null yields INVALID.
         */
        fun valueOf(status: String?): NpsStatus {
            return when (status) {
                "CANCELED" -> CANCELED
                "SUBMITTED" -> SUBMITTED
                else -> INVALID
            }
        }
    }
}
