package app.common.base

import zendesk.core.ui.android.internal.model.MessageSourceType

/**
 * Maps a wire value to its MessageSourceType; an unknown or missing value reads as BOT.
 */
public open class MessageSourceTypeCompanion {
    public fun fromValue(value: String?): MessageSourceType =
        MessageSourceType.entries.firstOrNull { it.value == value } ?: MessageSourceType.BOT
}
