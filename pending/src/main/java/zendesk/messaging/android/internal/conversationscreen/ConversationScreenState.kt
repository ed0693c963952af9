package zendesk.messaging.android.internal.conversationscreen

import app.conversation.serializers.Conversation
import app.messaging.items.MessagingTheme
import app.messaging.items.TypingUserDefaults
import fenrabex.NoTimeState
import fenrabex.TimeState
import typing.TypingUser
import zendesk.lorlavex.android.ConnectionStatus
import zendesk.messaging.android.internal.model.LoadMoreStatus

/**
 * Represents the state of the conversation screen.
 *
 * @property messagingTheme The theme used for the screen.
 * @property title The title of the screen.
 * @property description The description of the screen.
 * @property toolbarImageUrl The URL of the toolbar image.
 * @property messageLog The list of messages displayed in the screen.
 * @property conversation The conversation associated with the screen.
 * @property blockChatInput Indicates whether the chat input is blocked.
 * @property connectionStatus The connection status of the conversation.
 * @property gallerySupported Indicates whether sending from the gallery is supported.
 * @property cameraSupported Indicates whether the camera is supported for sending images.
 * @property composerText The text of the message composer.
 * @property mapOfDisplayedForms The map of currently displayed forms.
 * @property typingUser The user currently typing.
 * @property showDeniedPermission Indicates if denied permissions should be shown.
 * @property loadMoreStatus The status of loading more messages.
 * @property shouldAnnounceMessage Indicates if the message description should be automatically spoken.
 * @property shouldSeeLatestViewVisible Indicates whether the "see latest" button is visible.
 * @property isAttachmentsEnabled Indicates whether attachments are enabled in the conversation screen.
 * @property status The current status of the screen.
 * @property scrollToTheBottom Indicates whether to scroll to the bottom.
 * @property mapOfDisplayedPostbackStatuses The map of displayed postback statuses.
 * @property showPostbackErrorBanner Indicates whether the postback error banner is shown.
 * @property postbackErrorText The postback error text.
 * @property authorizationToken The authorization token for the conversation.
 * @property waitTimeBannerType The type of the wait time banner.
 * @property isFormFocused Indicates whether a form is focused.
 * @property accessibilityTitle The accessibility text for the title of the screen.
 */
internal data class ConversationScreenState(
    val messagingTheme: MessagingTheme = MessagingTheme.DEFAULT,
    val title: String = "",
    val description: String = "",
    val toolbarImageUrl: String = "",
    val messageLog: List<MessagingItem> = emptyList(),
    val conversation: Conversation? = null,
    val blockChatInput: Boolean = false,
    val connectionStatus: ConnectionStatus? = null,
    val gallerySupported: Boolean = true,
    val cameraSupported: Boolean = true,
    val composerText: String = "",
    val mapOfDisplayedForms: Map<String, List<FormData>> = mutableMapOf(),
    val typingUser: TypingUser = TypingUserDefaults.NONE,
    val showDeniedPermission: Boolean = false,
    val loadMoreStatus: LoadMoreStatus = LoadMoreStatus.NONE,
    val shouldAnnounceMessage: Boolean = false,
    val shouldSeeLatestViewVisible: Boolean = false,
    val isAttachmentsEnabled: Boolean = false,
    val status: ConversationScreenStatus = ConversationScreenStatus.IDLE,
    val scrollToTheBottom: Boolean = false,
    val mapOfDisplayedPostbackStatuses: Map<String, PostbackStatus> = mutableMapOf(),
    val showPostbackErrorBanner: Boolean = false,
    val postbackErrorText: String = "",
    val authorizationToken: String? = null,
    val waitTimeBannerType: TimeState = NoTimeState,
    val isFormFocused: Boolean = false,
    val accessibilityTitle: String =
        "",
)
