/*
 * Binds conversation messages into recycler rows for one of two view types fixed at construction:
 * 0 handles form messages and form responses, and any other value handles image and file messages.
 * The adapter calls isForViewType to pick the delegate, onCreateViewHolder to build a holder
 * carrying the theme in state, and onBindViewHolder to fill that holder. Binding fills the label
 * and avatar through MessageBinder, clears the bubble, and builds at most one content view from
 * the message action and content. It then binds the receipt and position. The loosely typed extra
 * and secondary fields are cast differently by each view type, so the caller must set them to
 * match.
 */
package app.messaging.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.conversation.serializers.FormMessage
import app.conversation.serializers.FormResponse
import app.conversation.serializers.MessageStatusFailed
import app.conversation.serializers.ParamsData
import app.conversation.serializers.PendingStatus
import app.conversation.serializers.SentStatus
import app.conversation.serializers.UnsupportedMessage
import app.messaging.binder.MessageBinder
import app.messaging.items.BaseMessageItem
import app.messaging.items.FormMessageContainer
import app.messaging.items.ImageMessageContainer
import app.messaging.items.MessagingTheme
import app.ui.adapter.AdapterDelegate
import app.ui.util.DimensionUtils
import com.zenreno.smart.container.web.WebDispatchFunction
import zendesk.core.ui.android.internal.model.MessageDirection
import zendesk.messaging.android.internal.UriHandler
import zendesk.messaging.android.internal.WebViewUriHandler
import zendesk.messaging.android.internal.conversationscreen.o00OO00O_2
import zendesk.messaging.android.internal.conversationscreen.o00OO0O0_2
import zendesk.messaging.android.internal.model.MessageSize
import zendesk.ui.android.conversation.file.FileView
import zendesk.ui.android.conversation.form.FormResponseView
import zendesk.ui.android.conversation.form.FormView
import zendesk.ui.android.conversation.imagecell.ImageCellView
import zendesk.ui.android.conversation.imagecell.ImageType

/**
 * viewType is only ever compared with 0; every non-zero value selects the image and file path in
 * all three overridden methods.
 */
class MessageItemDelegate(
    val viewType: Int
) : AdapterDelegate<BaseMessageItem>() {

    /**
     * Handed to each created holder, so it must be set before the first onCreateViewHolder call;
     * reading an unset lateinit property throws.
     */
    lateinit var state: MessagingTheme

    /**
     * Passed with the item into FormViewCallbacksMapper for forms and into
     * CellsFactoryCallbacksAdapter for images; like the other lateinit fields it must be set
     * before binding.
     */
    lateinit var onAction: (BaseMessageItem, String) -> Unit

    /**
     * Forwarded to InternalFormViewCallbacksMapper for forms and to WebDispatchFunction for image
     * cells.
     */
    lateinit var onLinkClick: (String) -> Unit

    /**
     * Cast at bind time: for view type 0 to a two-argument callback, otherwise to a UriHandler; a
     * value of the wrong type fails with ClassCastException.
     */
    lateinit var extra: Any

    /**
     * Cast at bind time: for view type 0 to a map of form values, otherwise to a
     * WebViewUriHandler. The map cast is unchecked, so wrong key or value types only surface when
     * entries are read.
     */
    lateinit var secondary: Any

    /**
     * Any non-zero viewType accepts only ImageMessageContainer, so a delegate built with 1 and one
     * built with 5 claim the same items.
     */
    override fun isForViewType(item: BaseMessageItem, items: List<BaseMessageItem>): Boolean {
        return when (viewType) {
            0 -> item is FormMessageContainer
            else -> item is ImageMessageContainer
        }
    }

    override fun onBindViewHolder(item: BaseMessageItem, viewHolder: RecyclerView.ViewHolder, items: List<Any>) {
        when (viewType) {
            0 -> {
                // These casts rely on isForViewType having matched the item and on this delegate's
                // onCreateViewHolder having built the holder.
                item as FormMessageContainer
                viewHolder as StandardMessageViewHolder

                // Local copies fix the current callbacks into the mappers built below; reassigning
                // the properties later does not change rows already bound.
                val onAction = onAction
                val onLinkClick = onLinkClick
                @Suppress("UNCHECKED_CAST")
                val formCallback = extra as (Any?, Any?) -> Unit
                @Suppress("UNCHECKED_CAST")
                val formValues = secondary as Map<String, Any?>
                val theme = viewHolder.listener

                MessageBinder.bindText(viewHolder.textView, item.messageLabel, item.message.action, theme)
                MessageBinder.bindAvatar(
                    viewHolder.avatarView,
                    item.avatarUrl,
                    item.message.action,
                    item.size,
                    item.direction,
                    viewHolder.listener
                )

                val parentView = viewHolder.bubbleLayout
                // Holders are recycled, so views left from an earlier bind are removed before the
                // new form view is added.
                parentView.removeAllViews()

                val messageAction = item.message.action
                val content = item.message.content
                val isFormResponse = messageAction is FormResponse
                // For a response the form id is the quoted message id. Any action that is neither
                // FormResponse nor FormMessage fails the cast here.
                val formId = if (messageAction is FormResponse) messageAction.quotedMessageId else (messageAction as FormMessage).formId
                val fields = if (messageAction is FormResponse) messageAction.fields else (messageAction as FormMessage).fields

                var formView: ViewGroup? = null
                // A response has three outcomes. Pending or failed content shows FormView, and
                // sent content shows FormResponseView. Any other content leaves formView null, so
                // nothing is added to the bubble.
                if (messageAction !is FormMessage) {
                    if (isFormResponse) {
                        val isPending = content is PendingStatus
                        if (isPending || content is MessageStatusFailed) {
                            // The last integer passed to both mappers is 1 for responses and 0 for
                            // fresh forms. The two status flags come from content, so a failed
                            // response renders with the pending flag false and the failed flag
                            // true.
                            val rendering = o00OO0O0_2(
                                fields,
                                FormViewCallbacksMapper(onAction, item, 1),
                                InternalFormViewCallbacksMapper(onLinkClick, 1),
                                formCallback,
                                formValues,
                                formId,
                                theme.actionColor,
                                theme.messageColor,
                                theme.onMessageColor,
                                DimensionUtils.scaleFraction(0.55f, theme.disabledColor),
                                theme.notifyColor,
                                theme.onActionColor,
                                theme.disabledColor,
                                theme.backgroundColor,
                                theme.onBackgroundColor,
                                isPending,
                                content is MessageStatusFailed,
                                theme.successColor
                            )
                            formView = FormView<Any>(parentView.context).apply {
                                OooO0OO(rendering)
                            }
                        } else if (content is SentStatus) {
                            // Built only from fields and background colors, with no callbacks, so
                            // this view gets no action or link handlers.
                            val rendering = o00OO00O_2(
                                fields,
                                theme.backgroundColor,
                                theme.onBackgroundColor,
                                DimensionUtils.scaleFraction(0.12f, theme.elevatedColor),
                                0
                            )
                            formView = FormResponseView(parentView.context).apply {
                                OooO0OO(rendering)
                            }
                        }
                    }
                } else {
                    // A FormMessage takes this path whatever its content; pending and failed
                    // states are passed as flags rather than choosing another view.
                    val rendering = o00OO0O0_2(
                        fields,
                        FormViewCallbacksMapper(onAction, item, 0),
                        InternalFormViewCallbacksMapper(onLinkClick, 0),
                        formCallback,
                        formValues,
                        formId,
                        theme.actionColor,
                        theme.messageColor,
                        theme.onMessageColor,
                        DimensionUtils.scaleFraction(0.55f, theme.disabledColor),
                        theme.notifyColor,
                        theme.onActionColor,
                        theme.disabledColor,
                        theme.backgroundColor,
                        theme.onBackgroundColor,
                        content is PendingStatus,
                        content is MessageStatusFailed,
                        theme.successColor
                    )
                    formView = FormView<Any>(parentView.context).apply {
                        OooO0OO(rendering)
                    }
                }

                // bindMessageView runs before the view is attached to parentView.
                if (formView != null) {
                    MessageBinder.bindMessageView(formView, messageAction, item.direction, parentView)
                    parentView.addView(formView)
                }
                // Receipt, status and the error flag are bound after the content, so they apply
                // whether or not a form view was added.
                MessageBinder.bindReceipt(
                    viewHolder.receiptView,
                    item.receipt,
                    item.direction,
                    item.status,
                    showError = item.message.action is UnsupportedMessage || item.message.content is MessageStatusFailed,
                    isUnsupportedMessage = item.message.action is UnsupportedMessage,
                    action = item.message.action,
                    listener = viewHolder.listener
                )
                MessageBinder.bindPosition(viewHolder.itemView, item.position)
            }
            else -> {
                item as ImageMessageContainer
                viewHolder as AlternateMessageViewHolder
                // extra and secondary must hold the handler types for this view type; values of
                // another type throw ClassCastException here.
                val uriHandler = extra as UriHandler
                val urlHandler = secondary as WebViewUriHandler
                val onAction = onAction
                val onLinkClick = onLinkClick
                val listener = viewHolder.listener

                MessageBinder.bindText(viewHolder.textView, item.messageLabel, item.message.action, listener)
                // Image rows use MessageSize.NORMAL for the avatar, unlike form rows, which take
                // item.size.
                MessageBinder.bindAvatar(
                    viewHolder.avatarView,
                    item.avatarUrl,
                    item.message.action,
                    MessageSize.NORMAL,
                    item.direction,
                    viewHolder.listener
                )

                // The authorization token is passed only to the image cell adapter; the file path
                // does not receive it.
                val accessToken = item.authorizationToken
                val bubbleLayout = viewHolder.bubbleLayout
                // Cleared for the same recycling reason as the form branch; an action that is not
                // ParamsData leaves the bubble empty.
                bubbleLayout.removeAllViews()

                val action = item.message.action
                if (action is ParamsData) {
                    // Built before the type check but used only by the image cell path, as is
                    // linkResolver.
                    val inboundImageListener = WebDispatchFunction(viewHolder, item, onLinkClick, 18)
                    val linkResolver = AlternateLinkResolver(urlHandler, 0)
                    val imageType = action.imageType
                    // Known image types are shown in an image cell, anything else as a file
                    val isImage = ImageType.values().any { it.value == imageType }
                    val cellView: ViewGroup
                    if (!isImage) {
                        // The file path receives the item and both the inbound and outbound color
                        // pairs, while the image path picks one pair from the direction below.
                        val fileView = FileView(bubbleLayout.context)
                        val rendering = FileViewCallbackFunction(
                            item,
                            listener.inboundMessageColor,
                            listener.outboundMessageColor,
                            action,
                            listener.onInboundMessageColor,
                            listener.onOutboundMessageColor,
                            listener.messageColor,
                            WebDispatchFunction(19, uriHandler, action),
                            kotlin.sequences.OooOo_2(14)
                        )
                        fileView.OooO0OO(rendering)
                        cellView = fileView
                    } else {
                        val imageCellView = ImageCellView(bubbleLayout.context)
                        // For example, INBOUND selects inboundMessageColor and
                        // onInboundMessageColor; any other direction selects the outbound pair.
                        val isInbound = item.direction == MessageDirection.INBOUND
                        val bubbleColor = if (isInbound) listener.inboundMessageColor else listener.outboundMessageColor
                        val textColor = if (isInbound) listener.onInboundMessageColor else listener.onOutboundMessageColor
                        val rendering = CellsFactoryCallbacksAdapter(
                            action,
                            bubbleLayout,
                            item,
                            imageCellView,
                            bubbleColor,
                            listener.messageColor,
                            listener.iconColor,
                            textColor,
                            listener.actionColor,
                            listener.onActionColor,
                            listener.elevatedColor,
                            listener.dangerColor,
                            accessToken,
                            uriHandler,
                            inboundImageListener,
                            viewHolder,
                            linkResolver,
                            onAction
                        )
                        imageCellView.OooO0OO(rendering)
                        cellView = imageCellView
                    }
                    // Both paths meet here, so the chosen cell gets the same message binding and
                    // is attached once.
                    MessageBinder.bindMessageView(cellView, action, item.direction, bubbleLayout)
                    bubbleLayout.addView(cellView)
                }
                // Unlike the form branch, showError is true for every ParamsData action as well as
                // for failed content.
                MessageBinder.bindReceipt(
                    viewHolder.receiptView,
                    item.receipt,
                    item.direction,
                    item.status,
                    showError = item.message.action is ParamsData || item.message.content is MessageStatusFailed,
                    isUnsupportedMessage = item.message.action is UnsupportedMessage,
                    action = item.message.action,
                    listener = viewHolder.listener
                )
                MessageBinder.bindPosition(viewHolder.itemView, item.position)
            }
        }
    }

    /**
     * Both view types inflate the same layout resource and differ only in holder class, which
     * onBindViewHolder casts to. state must already be set.
     */
    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        return when (viewType) {
            0 -> StandardMessageViewHolder(
                LayoutInflater.from(parent.context).inflate(2131493127, parent, false),
                state
            )
            else -> AlternateMessageViewHolder(
                LayoutInflater.from(parent.context).inflate(2131493127, parent, false),
                state
            )
        }
    }
}
