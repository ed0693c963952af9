/*
 * Builds the renderings of the conversation screen's header, connection banner, message log,
 * composer, loading indicator and wait time banner from the view model's current state, and the
 * constructor index picks the mapping. Six branches copy the incoming rendering's fields into a
 * builder and then overwrite state and callbacks with values from view.viewModel. Fields a branch
 * does not overwrite keep their incoming values. Indexes 1 and 2 ignore their input and build only
 * the connection banner state and the header state, and branches 4 and 0 reach them through fresh
 * instances. Index 3 serves as the message log's load-more listener and returns Unit.
 */
package zendesk.messaging.android.internal.conversationscreen

import android.net.Uri
import android.view.View
import androidx.camera.camera2.internal.Oooooo0_2
import composerbuilder.MessageComposerRenderingBuilder
import connectionbanner.ConnectionBannerRendering
import connectionbanner.ConnectionBannerState
import connectionbanner.ConnectionStatusType
import conversationheader.ConversationHeaderRendering
import conversationheader.ConversationHeaderState
import headerbuilder.ConversationHeaderRenderingBuilder
import loading.LoadingRendering
import loading.LoadingState
import loadingbuilder.LoadingRenderingBuilder
import messagecomposer.MessageComposerRendering
import messagecomposer.MessageComposerState
import messagelog.MessageLogRendering
import messagelog.MessageLogState
import messagelogbuilder.MessageLogRenderingBuilder
import waittimebanner.WaitTimeBannerRendering
import waittimebanner.WaitTimeBannerState
import waittimebuilder.WaitTimeBannerRenderingBuilder
import zendesk.lorlavex.android.ConnectionStatus

/**
 * Maps the renderings of the conversation screen; [index] selects which mapping this instance applies.
 */
class ConversationScreenRenderingMapper(
    @JvmField val view: ConversationScreenView,
    @JvmField val index: Int
) : (Any?) -> Any? {

    @Suppress("LongMethod")
    override fun invoke(value: Any?): Any? = when (index) {
        0 -> {
            val rendering = value as ConversationHeaderRendering
            val builder = ConversationHeaderRenderingBuilder(8)
            builder.headerConfig = rendering.headerConfig
            builder.state = rendering.state
            // The copied state is replaced by a fresh ConversationHeaderState from index 2, which
            // ignores the value passed to it.
            builder.state = ConversationScreenRenderingMapper(view, 2).invoke(builder.state)
            // The header config copied above is overwritten by the view model's, so the incoming
            // config is never kept.
            builder.headerConfig = view.viewModel.headerConfig
            ConversationHeaderRendering(builder)
        }

        1 -> {
            // Only the three listed realtime statuses map to a named banner type, and any other
            // connection status becomes NONE.
            val status = when (view.viewModel.state.connectionStatus) {
                ConnectionStatus.DISCONNECTED -> ConnectionStatusType.DISCONNECTED
                ConnectionStatus.CONNECTING_REALTIME -> ConnectionStatusType.CONNECTING
                ConnectionStatus.CONNECTED_REALTIME -> ConnectionStatusType.CONNECTED
                else -> ConnectionStatusType.NONE
            }
            val screenState = view.viewModel.state
            val messagingTheme = screenState.messagingTheme
            // All banner colors come from the current messaging theme, and the input value is not
            // read.
            ConnectionBannerState(
                connectionStatusType = status,
                defaultColor = messagingTheme.connectionColor,
                textColor = messagingTheme.onBackgroundColor,
                imageColor = messagingTheme.connectionIconColor,
                strokeColor = messagingTheme.connectionBorderColor
            )
        }

        2 -> {
            val screenState = view.viewModel.state
            // Title, description, image and accessibility title are read from the view model's
            // current screen state, and the colors come from its messaging theme.
            ConversationHeaderState(
                title = screenState.title,
                description = screenState.description,
                headerImageUrl = Uri.parse(screenState.toolbarImageUrl),
                accessibilityTitle = screenState.accessibilityTitle,
                backgroundColor = screenState.messagingTheme.primaryColor,
                textColor = screenState.messagingTheme.primaryColor,
                iconColor = screenState.messagingTheme.onPrimaryColor,
                imageTintColor = screenState.messagingTheme.onPrimaryColor
            )
        }

        3 -> {
            // The Boolean is whatever the message log passes to its load-more listener, which
            // index 5 sets to an instance with this index.
            val isDisplayed = value as Boolean
            val conversation = view.viewModel.state.conversation
            // Nothing is reported when there is no conversation or the flag is false.
            if (conversation != null && isDisplayed) {
                // The scroll percent of the first conversation item goes to the view model, and
                // first() throws NoSuchElementException when the item list is empty.
                val lastTypingItem = conversation.conversationItems.first()
                view.viewModel.onScrollPercentChanged(lastTypingItem.scrollPercent)
            }
            // Returns Unit because the mapper's function type requires a value.
            Unit
        }

        4 -> {
            val rendering = value as ConnectionBannerRendering
            // Oooooo0_2 serves as the builder that ConnectionBannerRendering is constructed from.
            val builder = Oooooo0_2(13)
            builder.o00Oo0 = rendering.onRetryClicked
            builder.o00Ooo = rendering.state
            // The retry callback copied from the rendering is replaced by the view model's.
            builder.o00Oo0 = view.viewModel.onRetryClicked
            // Index 1 rebuilds the state from the current connection status, whatever was copied
            // into it.
            builder.o00Ooo = ConversationScreenRenderingMapper(view, 1).invoke(builder.o00Ooo)
            ConnectionBannerRendering(builder)
        }

        5 -> {
            val rendering = value as MessageLogRendering
            val builder = MessageLogRenderingBuilder(1)
            // Every field copied from the incoming rendering in this block is overwritten further
            // down, so the result reflects only the view model and this view.
            builder.onReplyActionSelected = rendering.onReplyActionSelected
            builder.onFailedMessageClicked = rendering.onFailedMessageClicked
            builder.uriHandler = rendering.uriHandler
            builder.onFormFocusChangedListener = rendering.onFormFocusChangedListener
            builder.onFormDisplayedFieldsChanged = rendering.onFormDisplayedFieldsChanged
            builder.onLoadMoreListener = rendering.onLoadMoreListener
            builder.onMessageLogCallback = rendering.onMessageLogCallback
            builder.onSeeLatestClickedListener = rendering.onSeeLatestClickedListener
            builder.onCopyTextAction = rendering.onCopyTextAction
            builder.onFileAttachmentClicked = rendering.onFileAttachmentClicked
            builder.state = rendering.state
            val screenState = view.viewModel.state
            // The incoming state is replaced at once by a MessageLogState built from nine screen
            // state fields, including the theme and log title.
            builder.state = MessageLogState(
                screenState.messageLog,
                screenState.scrollToTheBottom,
                screenState.mapOfDisplayedFields,
                screenState.showPostbackErrorBanner,
                screenState.shouldSeeLatestViewBeDisplayed,
                screenState.isFormFocused,
                screenState.postbackErrorText,
                screenState.messagingTheme,
                screenState.messageLogTitle
            )
            // These callbacks come from the view model, along with webViewUriHandler,
            // onCarouselAction, onSendPostbackMessage and onFormCompleted, which are never copied
            // from the rendering.
            builder.onReplyActionSelected = view.viewModel.onReplyActionSelected
            builder.onFailedMessageClicked = view.viewModel.onFailedMessageClicked
            builder.uriHandler = view.viewModel.uriHandler
            builder.webViewUriHandler = view.viewModel.webViewUriHandler
            builder.onCarouselAction = view.viewModel.onCarouselAction
            builder.onSendPostbackMessage = view.viewModel.onSendPostbackMessage
            builder.onCopyTextAction = view.viewModel.onCopyTextAction
            builder.onFormCompleted = view.viewModel.onFormCompleted
            builder.onFormFocusChangedListener = view.viewModel.onFormFocusChangedListener
            builder.onFormDisplayedFieldsChanged = view.viewModel.onFormDisplayedFieldsChanged
            // Load-more goes to a mapper with index 3, and message log callbacks go to a
            // ConversationScreenViewCallback with index 2 on this view.
            builder.onLoadMoreListener = ConversationScreenRenderingMapper(view, 3)
            builder.onMessageLogCallback = ConversationScreenViewCallback(view, 2)
            builder.onSeeLatestClickedListener = view.viewModel.onSeeLatestClickedListener
            builder.onFileAttachmentClicked = view.viewModel.onFileAttachmentClicked
            MessageLogRendering(builder)
        }

        6 -> {
            val rendering = value as MessageComposerRendering
            val builder = MessageComposerRenderingBuilder(18, 0.toByte())
            builder.onSendButtonClicked = rendering.onSendButtonClicked
            builder.onTyping = rendering.onTyping
            builder.onTextChanges = rendering.onTextChanges
            builder.state = rendering.state
            // All three copied callbacks are overwritten here, and onAttachButtonClicked is set
            // only from the view model.
            builder.onSendButtonClicked = view.viewModel.onSendButtonClicked
            builder.onAttachButtonClicked = view.viewModel.onAttachButtonClicked
            builder.onTyping = view.viewModel.onTyping
            builder.onTextChanges = view.viewModel.onTextChanges
            val screenState = view.viewModel.state
            val messagingTheme = screenState.messagingTheme
            // The composer state takes its flags and composer text from screen state and passes
            // the constant 4096. It uses View.GONE when isComposerHidden is true and View.VISIBLE
            // otherwise, and fills its colors from the theme.
            builder.state = MessageComposerState(
                !screenState.isSendEnabled,
                screenState.isAttachmentsEnabled,
                screenState.cameraSupported,
                screenState.gallerySupported,
                if (screenState.isComposerHidden) View.GONE else View.VISIBLE,
                4096,
                messagingTheme.accentColor,
                messagingTheme.onBackgroundColor,
                messagingTheme.onBackgroundColor,
                messagingTheme.accentColor,
                messagingTheme.onBackgroundColor,
                messagingTheme.composerHintColor,
                messagingTheme.composerTextColor,
                screenState.composerText
            )
            MessageComposerRendering(builder)
        }

        7 -> {
            val rendering = value as LoadingRendering
            val status = view.viewModel.state.conversationScreenStatus
            val builder = LoadingRenderingBuilder(7)
            builder.state = rendering.state
            // The loading flag is true only while the screen status is LOADING, so any other
            // status gives loading = false.
            builder.state = LoadingState(
                loading = status == ConversationScreenStatus.LOADING,
                loadingColor = view.viewModel.state.messagingTheme.onBackgroundColor
            )
            LoadingRendering(builder)
        }

        else -> {
            // Any index outside 0 to 7 builds the wait time banner, and its type comes from the
            // current screen state.
            val rendering = value as WaitTimeBannerRendering
            val builder = WaitTimeBannerRenderingBuilder(4)
            builder.state = rendering.state
            val screenState = view.viewModel.state
            val messagingTheme = screenState.messagingTheme
            // Background and icon tint come from the theme's wait time colors, and the text uses
            // the accent color.
            builder.state = WaitTimeBannerState(
                waitTimeBannerType = screenState.waitTimeBannerType,
                backgroundColor = messagingTheme.waitTimeColor,
                iconTint = messagingTheme.waitTimeIconColor,
                textColor = messagingTheme.accentColor
            )
            WaitTimeBannerRendering(builder)
        }
    }
}
