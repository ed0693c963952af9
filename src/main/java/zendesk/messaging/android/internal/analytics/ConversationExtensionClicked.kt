package zendesk.messaging.android.internal.analytics

import analytics.model.ConversationExtensionValueType

/**
 * Analytics event class representing a click in an extension.
 *
 * @property launchType The reason for launching the extension.
 * @property size The size used to launch the extension.
 * @constructor Creates a new ConversationExtensionClicked event.
 */
internal data class ConversationExtensionClicked(
    val launchType: String,
    val size: String
) : AnalyticsEvent(
    "extension",
    "extensionLaunched",
    "extension",
    ConversationExtensionValueType(
        launchType = launchType,
        size = size
    )
)
