/*
 * A message list item that holds an id, its text and a MessageLogType.
 */
package app.messaging.items

import zendesk.messaging.android.internal.model.MessageLogType

internal data class MessagesDivider(
    val id: String,
    val text: String,
    val type: MessageLogType
) : BaseMessageItem()
