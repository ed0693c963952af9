package app.conversation.serializers

import zendesk.lorlavex.android.model.MessageSourceType

object MessageSourceTypeUtil {
    // "android" maps to USER; any value without a matching entry falls back to BOT.
    fun fromValue(value: String): MessageSourceType {
        // Checked before the entry lookup, so "android" yields USER even if some entry carries
        // that value.
        if (value == "android") {
            return MessageSourceType.USER
        }
        // If several entries share a value, the first declared one wins.
        val messageSourceType = MessageSourceType.entries.firstOrNull() { it.value == value }
        if (messageSourceType == null) {
            return MessageSourceType.BOT
        }
        return messageSourceType
    }
}
