/*
 * Holds the theme and optional authorization token for the image viewer.
 */
package zendesk.messaging.android.internal.conversationscreen

import app.messaging.items.MessagingTheme

internal data class ImageViewerState(
    val messagingTheme: MessagingTheme,
    val authorizationToken: String?,
)
