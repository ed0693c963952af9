package app.conversation.state

import zendesk.core.ui.android.internal.model.MessageActionSize
import zendesk.core.ui.android.internal.model.MessageSourceType

/**
 * ActionButtonState class represents a state of an action button.
 * @property text The text to be displayed inside the message action button.
 * @property uri The uri which is associated with the message action button.
 * @property isSupported True if the action is supported.
 * @property urlSource Optional url source parameter.
 * @property textColor The text color of the message action button, expressed as an integer value.
 * @property backgroundColor The background color of the message action button, expressed as an integer value.
 * @property actionId The id of the action that the button can be associated with.
 * @property isLoading Indicates if the button is in loading state.
 * @property size The size of the message action button.
 * @property loadingColor Optional loading color of the message action button.
 * @property sourceType The source type of the message action button.
 */
data class ActionButtonState(
    val text: String,
    val uri: String?,
    val isSupported: Boolean,
    val urlSource: String?,
    val backgroundColor: Int?,
    val textColor: Int?,
    val actionId: String?,
    val isLoading: Boolean,
    val size: MessageActionSize,
    val loadingColor: Int?,
    val sourceType: MessageSourceType,
)
