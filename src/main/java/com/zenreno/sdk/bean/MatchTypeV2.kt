/*
 * The three MatchType values preceded by UNDEFINED, which therefore takes ordinal 0.
 */
package com.zenreno.sdk.bean

enum class MatchTypeV2 {
    UNDEFINED,
    NONE,
    AND,
    OR
}
