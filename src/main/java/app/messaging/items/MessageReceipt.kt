package app.messaging.items

import zendesk.messaging.android.internal.model.MessageStatusIcon

/**
 * Receipt to be displayed underneath a message. Usually the delivery state with additional details
 * if the message is failed.
 *
 * @property label the logStatus message to display as the receipt.
 * @property icon the optional icon associated with this receipt.
 * @property shouldAnimateReceipt should the animation animate receipt creation
 */
data class MessageReceipt(
    val label: String,
    val icon: MessageStatusIcon,
    val shouldAnimateReceipt: Boolean = false
)
