/*
 * Renders text and unsupported messages as a recycler list delegate, with the same
 * create-then-bind flow as the file delegate. Binding sets the avatar and label, clears the row's
 * content layout, then adds one TextCellView. A text message gets a mapper loaded with theme
 * colours and click wrappers; unsupported content gets a mapper with failed colours. The receipt
 * and list position are bound afterwards for every item. Callback and handler fields are read on
 * each bind, while the theme is copied into each holder when it is created.
 */
package app.messaging.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.messaging.binding.MessageBinder;
import app.messaging.items.BaseMessageItem;
import app.messaging.items.MessageReceipt;
import app.messaging.items.MessagingTheme;
import app.messaging.items.TextMessageContainer;
import app.conversation.serializers.FileContent;
import app.conversation.serializers.FileUploadContent;
import app.conversation.serializers.Message2;
import app.conversation.serializers.Message3;
import app.conversation.serializers.MessageStatus;
import app.conversation.serializers.MessageStatusFailed;
import app.conversation.serializers.ParamsData;
import app.conversation.serializers.TextMessage;
import app.conversation.serializers.UnsupportedMessage;
import app.ui.adapter.AdapterDelegate;

import com.zenreno.smart.container.web.WebDispatchFunction;

import java.util.List;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import zendesk.core.ui.android.internal.model.MessageDirection;
import zendesk.messaging.android.internal.UriHandler;
import zendesk.messaging.android.internal.WebViewUriHandler;
import zendesk.messaging.android.internal.model.MessageSize;
import zendesk.ui.android.conversation.avatar.AvatarImageView;
import zendesk.ui.android.conversation.receipt.MessageReceiptView;
import zendesk.ui.android.conversation.textcell.TextCellView;

public final class MessageAdapter extends AdapterDelegate {
    /**
     * Handed to the text mapper both on its own and wrapped with the holder and item.
     */
    public Function1 onMessageClick;
    /**
     * Wrapped in a CallbackAdapter to act as the cell's retry action.
     */
    public Function1 onRetryClick;
    public Function2 onActionClick;
    public MessagingTheme styleConfig;
    public UriHandler uriHandler;
    /**
     * Wrapped in a WebViewActionAdapter and passed to the text mapper.
     */
    public WebViewUriHandler webViewUriHandler;

    @Override
    public final boolean isForViewType(Object item, List list) {
        // The cast throws ClassCastException for items that are not BaseMessageItem.
        BaseMessageItem baseMessageItem = (BaseMessageItem) item;
        return baseMessageItem instanceof TextMessageContainer;
    }

    @Override
    public final void onBindViewHolder(Object item, RecyclerView.ViewHolder textMessageViewHolder, List list) {
        TextMessageContainer textMessageContainer = (TextMessageContainer) item;
        // Must be a holder made by onCreateViewHolder; any other type fails the cast.
        MessageViewHolder2 viewHolder = (MessageViewHolder2) textMessageViewHolder;
        Function1 onMessageClick = this.onMessageClick;
        UriHandler uriHandler = this.uriHandler;
        WebViewUriHandler webViewUriHandler = this.webViewUriHandler;
        Function1 onRetryClick = this.onRetryClick;
        Function2 onActionClick = this.onActionClick;
        AvatarImageView avatarView = viewHolder.avatarView;
        String avatarUrl = textMessageContainer.avatarUrl;
        Message2 message = textMessageContainer.message;
        Message3 action = message.action;
        MessageSize messageSize = textMessageContainer.size;
        MessageDirection messageDirection = textMessageContainer.direction;
        MessagingTheme messagingTheme = viewHolder.styleConfig;
        MessageBinder.bindAvatar(avatarView, avatarUrl, action, messageSize, messageDirection, messagingTheme);
        TextView textView = viewHolder.textView;
        MessageBinder.bindText(textView, textMessageContainer.label, action, messagingTheme);
        LinearLayout ll = viewHolder.contentLayout;
        // Clears children left by an earlier bind of this recycled row before the one new cell is
        // added.
        ll.removeAllViews();
        // Only the two branches below add a cell; any other action type leaves the layout empty,
        // while the avatar, label, receipt and position are still bound.
        if (action instanceof TextMessage) {
            int linkColor = messagingTheme.linkColor;
            int outboundBubbleColor = messagingTheme.outboundBubbleColor;
            int inboundBubbleColor = messagingTheme.inboundBubbleColor;
            int inboundTextColor = messagingTheme.inboundTextColor;
            int outboundTextColor = messagingTheme.outboundTextColor;
            int bubbleShapeDrawable = messagingTheme.bubbleShapeDrawable;
            int bubblePadding = messagingTheme.bubblePadding;
            int receiptColor = messagingTheme.receiptColor;
            int failedBubbleColor = messagingTheme.failedBubbleColor;
            int failedTextColor = messagingTheme.failedTextColor;
            int receiptIconColor = messagingTheme.receiptIconColor;
            int receiptTextColor = messagingTheme.receiptTextColor;
            // The wrappers capture the current item and handlers, so each bind builds new ones for
            // the item it shows.
            WebDispatchFunction messageClick = new WebDispatchFunction(viewHolder, textMessageContainer, onMessageClick, 23);
            WebDispatchFunction uriClick = new WebDispatchFunction(24, uriHandler, textMessageContainer);
            CallbackAdapter retryClick = new CallbackAdapter(onRetryClick, 2);
            WebViewActionAdapter webViewClick = new WebViewActionAdapter(webViewUriHandler, 1);
            TextCellView textCellView = new TextCellView(ll.getContext(), null, 0, 0, 14, null);
            textCellView.OooO0OO(new MessageListMapper(textMessageContainer, inboundTextColor, failedTextColor,
                    outboundTextColor, inboundBubbleColor, outboundBubbleColor, failedBubbleColor, textCellView,
                    viewHolder, inboundTextColor, inboundTextColor, inboundTextColor, linkColor, bubbleShapeDrawable,
                    bubblePadding, receiptColor, receiptIconColor, receiptTextColor, onMessageClick, messageClick,
                    uriClick, uriHandler, webViewClick, retryClick, onActionClick));
            MessageBinder.bindLayout(textCellView, action, messageDirection, ll);
            ll.addView(textCellView);
        } else if (action instanceof UnsupportedMessage) {
            // Unsupported content always uses the failed colours for text and bubble, whatever its
            // direction or status.
            int failedTextColor = messagingTheme.failedTextColor;
            int failedBubbleColor = messagingTheme.failedBubbleColor;
            TextCellView textCellView2 = new TextCellView(ll.getContext(), null, 0, 0, 14, null);
            textCellView2.OooO0OO(new TextCellMapper(textCellView2, failedTextColor, failedBubbleColor, textMessageContainer, 0));
            MessageBinder.bindLayout(textCellView2, action, messageDirection, ll);
            ll.addView(textCellView2);
        }
        MessageReceiptView receiptView = viewHolder.receiptView;
        MessageReceipt messageReceipt = textMessageContainer.receipt;
        MessageStatus messageStatus = textMessageContainer.status;
        boolean isText = action instanceof TextMessage;
        // Unlike the file delegate, this flag also covers ParamsData and counts only failed
        // message content, not the downloading states; the second flag marks unsupported messages.
        MessageBinder.bindReceipt(receiptView, messageReceipt, messageDirection, messageStatus, isText || (action instanceof FileContent) || (action instanceof ParamsData) || (action instanceof FileUploadContent) || (action instanceof UnsupportedMessage) || (message.content instanceof MessageStatusFailed), action instanceof UnsupportedMessage, action, viewHolder.styleConfig);
        View view = viewHolder.itemView;
        MessageBinder.bindPosition(view, textMessageContainer.position);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup) {
        // Inflates the same layout resource as the file delegate; MessageViewHolder2 then finds
        // the label, avatar, content and receipt views in it.
        View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(2131493127, viewGroup, false);
        return new MessageViewHolder2(inflate, this.styleConfig);
    }
}
