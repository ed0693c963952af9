/*
 * Three-value match mode: NONE, AND or OR.
 */
package com.zenreno.sdk.bean

import androidx.annotation.Keep

@Keep
enum class MatchType {
    NONE,
    AND,
    OR
}
