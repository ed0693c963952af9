/*
 * Turns view callbacks into calls on the ConversationScreenCoordinator passed at construction.
 * Each method returns a lambda that forwards its argument to the coordinator, to its URL handlers,
 * or to its view model's dispatchAction. The coordinator is the only state the handlers share. The
 * loading callbacks always dispatch a loading action to the view model before calling any
 * coordinator hook.
 */
package zendesk.messaging.android.internal.conversationscreen

import action.CarouselAction
import action.ConversationAction
import action.NoOpAction
import action.PostbackAction
import action.WebViewMessageAction
import media.CapturedPhoto
import model.FileMessageContent
import model.MessageViewAction
import zendesk.android.messaging.UrlSource

/**
 * Class handles actions received from the view (such as button press).
 */
internal class ConversationScreenActionHandler(private val coordinator: ConversationScreenCoordinator) {

    /**
     * The returned lambda builds a new CoordinatorKeyedCallback on every call, and the key may be
     * null.
     */
    fun onKeyedCallback(): (String?) -> CoordinatorKeyedCallback = { key ->
        CoordinatorKeyedCallback(0, coordinator, key)
    }

    /**
     * Like onKeyedCallback, this gives one new CoordinatorKeyedTask per call, and a null key is
     * passed on unchanged.
     */
    fun onKeyedTask(): (String?) -> CoordinatorKeyedTask = { key ->
        CoordinatorKeyedTask(key, coordinator)
    }

    /**
     * The action is matched by type. PostbackAction sends a postback, CarouselAction opens its
     * URL, and WebViewMessageAction opens a web view with its payload. NoOpAction and any other
     * action type do nothing.
     */
    fun onActionListener(): (ConversationAction) -> Unit = { conversationAction ->
        when (conversationAction) {
            is PostbackAction -> {
                coordinator.sendPostbackMessage(
                    conversationAction.actionId,
                    conversationAction.text
                )
            }
            is CarouselAction -> {
                // Carousel URLs are handled with click-through disallowed, and the message id is
                // passed positionally as the last argument.
                coordinator.urlActionHandler.handleUrl(
                    conversationAction.url,
                    UrlSource.CAROUSEL,
                    isClickThroughAllowed = false,
                    conversationAction.messageId
                )
            }
            is WebViewMessageAction -> {
                coordinator.webViewUrlActionHandler.handleWebViewUrl(
                    url = conversationAction.url,
                    triggeringMessageId = conversationAction.messageId,
                    source = UrlSource.WEBVIEW_MESSAGE_ACTION,
                    conversationAction.payload
                )
            }
            is NoOpAction -> {
                // Nothing to handle
            }
            else -> {
                // Nothing to handle
            }
        }
    }

    /**
     * Both branches dispatch LoadingStopped. Only true also calls coordinator.onLoadingFinished,
     * and only after the dispatch.
     */
    fun onLoadingFinished(): (isFinished: Boolean) -> Unit = { isFinished ->
        if (isFinished) {
            coordinator.viewModel.dispatchAction(LoadingStopped)
            coordinator.onLoadingFinished()
        } else {
            coordinator.viewModel.dispatchAction(LoadingStopped)
        }
    }

    /**
     * A false value dispatches LoadingStopped rather than being ignored. For example,
     * onLoadingStart()(false) ends loading just as onLoadingFinished()(false) does.
     */
    fun onLoadingStart(): (isStart: Boolean) -> Unit = { isStart ->
        if (isStart) {
            coordinator.viewModel.dispatchAction(LoadingStarted)
            coordinator.onLoadingStarted()
        } else {
            coordinator.viewModel.dispatchAction(LoadingStopped)
        }
    }

    /**
     * The single photo is wrapped in a one-element list, so it takes the same upload path as
     * onSendMessageWithAttachment.
     */
    fun onFilesDroppedAction(): (CapturedPhoto) -> Unit = { capturedPhoto ->
        coordinator.dispatchUploadFilesAction(
            listOf(capturedPhoto)
        )
    }

    /**
     * The cast throws ClassCastException when the content is not FileMessageContent, so
     * OpenFileMessageAction is dispatched only for file messages.
     */
    fun onLongClickFileListener(): (MessageViewAction) -> Unit = { messageViewAction ->
        // The message is expected to hold file content
        messageViewAction.content as FileMessageContent
        coordinator.viewModel.dispatchAction(
            OpenFileMessageAction(
                messageViewAction
            )
        )
    }

    /**
     * The selected list is forwarded unchanged, including when it is empty.
     */
    fun onSendMessageWithAttachment(): (List<CapturedPhoto>) -> Unit =
        { selectedFiles ->
            coordinator.dispatchUploadFilesAction(
                selectedFiles
            )
        }
}
