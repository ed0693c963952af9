package zendesk.core.ui.android.internal.model

import app.common.base.MessageSourceTypeCompanion

/**
 * Who produced a message, as the UI sees it; [value] is the wire form fromValue reads.
 */
public enum class MessageSourceType(public val value: String) {
    USER("user"),
    BOT("bot"),
    SURVEY("survey");

    public companion object : MessageSourceTypeCompanion()
}
