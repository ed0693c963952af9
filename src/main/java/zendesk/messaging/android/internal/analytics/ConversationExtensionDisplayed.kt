package zendesk.messaging.android.internal.analytics

import analytics.model.ConversationExtensionValueType

/**
 * Analytics event class representing the display of an extension
 *
 * @property launchType The reason for launching the extension.
 * @property size The size used to launch the extension.
 * @constructor Creates a new ConversationExtensionDisplayed event.
 */
internal data class ConversationExtensionDisplayed(
    val launchType: String,
    val size: String
) : AnalyticsEvent(
    "extension",
    "extensionDisplayed",
    "extension",
    ConversationExtensionValueType(
        launchType = launchType,
        size = size
    )
)
