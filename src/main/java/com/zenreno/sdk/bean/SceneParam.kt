/*
 * Holds match type, tag id, triggers and action; equality ignores tagId.
 */
package com.zenreno.sdk.bean

import androidx.annotation.Keep

@Keep
class SceneParam {
    var matchType: MatchType? = null
    var tagId: String? = null
    var triggers: List<Trigger>? = null
    var action: Action? = null

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SceneParam) return false
        // A null triggers list equals an empty one, since both become empty arrays first.
        return matchType == other.matchType &&
                triggers.orEmpty().toTypedArray()
                    .contentEquals(other.triggers.orEmpty().toTypedArray()) &&
                action == other.action
    }

    /**
     * Null parts add 0; triggers are weighted by 1000, action by 1000000.
     */
    override fun hashCode(): Int =
        (matchType?.hashCode() ?: 0) +
                triggers.orEmpty().hashCode() * 1000 +
                (action?.hashCode() ?: 0) * 1000000
}
