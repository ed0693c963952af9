/*
 * Renders file and file-upload chat messages in a recycler list, as one delegate among several.
 * The list calls isForViewType to pick the delegate for an item, onCreateViewHolder to inflate a
 * row, then onBindViewHolder to fill it. Binding sets the label and avatar through MessageBinder
 * and works out text and bubble colours from direction and status. It then replaces the row's
 * content with a file view or an image cell, and binds the receipt and list position. The click
 * callbacks and URI handler are public fields read at bind time, so they must be set before rows
 * bind.
 */
package app.messaging.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.o000O00_2;

import com.zenreno.smart.container.web.WebDispatchFunction;

import java.util.List;
import java.util.Locale;

import kotlin.jvm.functions.Function1;

import app.conversation.serializers.Downloading;
import app.conversation.serializers.DownloadFailedStatus;
import app.conversation.serializers.FileContent;
import app.conversation.serializers.FileUploadContent;
import app.conversation.serializers.Message2;
import app.conversation.serializers.Message3;
import app.conversation.serializers.MessageStatus;
import app.conversation.serializers.MessageStatusFailed;
import app.conversation.serializers.PendingStatus;
import app.conversation.serializers.SentStatus;
import app.conversation.serializers.UnsupportedMessage;
import app.messaging.binding.MessageBinder;
import app.messaging.items.BaseMessageItem;
import app.messaging.items.FileMessageContainer;
import app.messaging.items.MessageReceipt;
import app.messaging.items.MessagingTheme;
import app.messagelog.MessageLogDefaults;
import app.ui.adapter.AdapterDelegate;
import app.ui.util.DimensionUtils;

import zendesk.lorlavex.android.internal.o0O000Oo_2;
import zendesk.core.ui.android.internal.model.MessageDirection;
import zendesk.messaging.android.internal.UriHandler;
import zendesk.ui.android.conversation.avatar.AvatarImageView;
import zendesk.ui.android.conversation.file.FileView;
import zendesk.ui.android.conversation.imagecell.ImageCellView;
import zendesk.ui.android.conversation.receipt.MessageReceiptView;

public final class FileMessageAdapter extends AdapterDelegate {
    /**
     * Passed to the image cell, and used as the file view's click action for uploads whose message
     * content failed.
     */
    public Function1 onItemClick;
    public UriHandler uriHandler;
    /**
     * Wrapped together with the bound item as the click action for downloadable file content.
     */
    public Function1 onFileClick;
    /**
     * Read only when a holder is created; binding uses the holder's copy, so rows already built
     * keep the theme they were made with.
     */
    public MessagingTheme styleConfig;

    @Override
    public final boolean isForViewType(Object item, List list) {
        // The cast throws ClassCastException for an item that is not a BaseMessageItem, so only
        // message items may reach this delegate.
        BaseMessageItem baseMessageItem = (BaseMessageItem) item;
        return baseMessageItem instanceof FileMessageContainer;
    }

    @Override
    public final void onBindViewHolder(Object item, RecyclerView.ViewHolder fileItemViewHolder, List list) {
        FileMessageContainer fileMessageContainer = (FileMessageContainer) item;
        // The holder must come from onCreateViewHolder below; any other type fails this cast.
        ChatMessageViewHolder chatMessageViewHolder = (ChatMessageViewHolder) fileItemViewHolder;
        Function1 onItemClick = this.onItemClick;
        UriHandler uriHandler = this.uriHandler;
        Function1 function1 = this.onFileClick;
        TextView timeText = chatMessageViewHolder.timeText;
        String str = fileMessageContainer.messageLabel;
        Message2 message = fileMessageContainer.message;
        Message3 action = message.action;
        MessageStatus content = message.content;
        MessagingTheme messagingTheme = chatMessageViewHolder.styleConfig;
        MessageBinder.bindText(timeText, str, action, messagingTheme);
        AvatarImageView imAvatar = chatMessageViewHolder.avatarView;
        MessageBinder.bindAvatar(imAvatar, fileMessageContainer.avatarUrl, action, fileMessageContainer.size, fileMessageContainer.direction, chatMessageViewHolder.styleConfig);
        LinearLayout llCont = chatMessageViewHolder.container;
        // Rows are recycled, so views added by an earlier bind are removed first; without this
        // each rebind would stack another bubble in the container.
        llCont.removeAllViews();
        int inboundTextColor = messagingTheme.inboundTextColor;
        // The text colour starts as the failed colour and stays so only when none of the branches
        // below replaces it.
        int textColor = messagingTheme.failedTextColor;
        int outboundTextColor = messagingTheme.outboundTextColor;
        MessageDirection messageDirection = fileMessageContainer.direction;
        MessageStatus status = fileMessageContainer.status;

        // Example: an outbound pending upload fails the Sent test and is neither failed kind, so
        // its text gets the outbound colour at half alpha; an inbound download failure keeps the
        // failed colour.
        MessageDirection messageDirection2 = MessageDirection.INBOUND;
        if (messageDirection == messageDirection2) {
          if (!(status instanceof DownloadFailedStatus)) {
            textColor = inboundTextColor;
          }
        } else if (messageDirection == MessageDirection.OUTBOUND && status instanceof SentStatus) {
          textColor = outboundTextColor;
        } else if (!(status instanceof MessageStatusFailed) && !(status instanceof DownloadFailedStatus)) {
          textColor = DimensionUtils.withAlpha(0.5f, outboundTextColor);
        }
        int inboundBubbleColor = messagingTheme.inboundBubbleColor;
        int bubbleColor = messagingTheme.outboundBubbleColor;
        int failedBubbleColor = DimensionUtils.withAlpha(0.5f, messagingTheme.failedBubbleColor);
        // An inbound row uses the inbound colour, or the half-alpha failed colour on a failed
        // download; a non-inbound row that is sent or downloading keeps the plain outbound colour.
        if (messageDirection == messageDirection2) {
          if (!(status instanceof DownloadFailedStatus)) {
            bubbleColor = inboundBubbleColor;
          } else {
            bubbleColor = failedBubbleColor;
          }
        } else if (status instanceof PendingStatus) {
          bubbleColor = DimensionUtils.withAlpha(0.5f, bubbleColor);
        } else if (!(status instanceof SentStatus) && !(status instanceof Downloading)) {
          if (!(status instanceof MessageStatusFailed) && !(status instanceof DownloadFailedStatus)) {
            // Any status outside the five handled kinds ends the bind here, before the content,
            // receipt and position are set.
            o000O00_2.OooO0Oo();
            return;
          }
          bubbleColor = failedBubbleColor;
        }
        Message3 action2 = message.action;
        // Only FileContent and FileUploadContent produce a child view; any other action leaves the
        // container empty, but the receipt and position are still bound.
        if (action2 instanceof FileContent) {
          FileContent fileContent = (FileContent) action2;
          // Wraps onFileClick with this item as the file view's click action.
          WebDispatchFunction fileClick = new WebDispatchFunction(17, function1, fileMessageContainer);
          FileView fileView = new FileView(llCont.getContext());
          fileView.OooO0OO(new ModuleActionMapper(fileContent, textColor, bubbleColor, fileMessageContainer, fileClick, 0));
          MessageBinder.bindLayout(fileView, action2, messageDirection, llCont);
          llCont.addView(fileView);
        } else if (action2 instanceof FileUploadContent) {
          FileUploadContent fileUploadContent = (FileUploadContent) action2;
          String mimeType = fileUploadContent.mimeType;
          // Locale.ROOT keeps the result the same on every device; under a Turkish default locale
          // "IMAGE" would otherwise lowercase with a dotless i and fail the type match.
          String lowerCase = mimeType.toLowerCase(Locale.ROOT);
          ViewGroup group;
          // Image types get an image cell, everything else a file view
          if (kotlin.collections.o000oOoO_2.OooOoo(lowerCase, o0O000Oo_2.OooO00o)) {
            // The image cell gets the theme's failed text colour as well as the text colour worked
            // out above.
            int failedTextColor = messagingTheme.failedTextColor;
            ImageCellView imCell = new ImageCellView(llCont.getContext());
            imCell.OooO0OO(new ImageCellMapper(fileUploadContent, fileMessageContainer, textColor, failedTextColor, bubbleColor, onItemClick, uriHandler));
            group = imCell;
          } else {
            Function1 firstMapper;
            // This test reads message.content, not the container status used for the colours; only
            // a failed upload is clickable through onItemClick, and others get
            // MessageLogDefaults.secondMapper.
            if (!(content instanceof MessageStatusFailed)) {
              firstMapper = MessageLogDefaults.secondMapper;
            } else {
              firstMapper = onItemClick;
            }
            FileView fileView2 = new FileView(llCont.getContext());
            fileView2.OooO0OO(new ModuleActionMapper(fileUploadContent, textColor, bubbleColor, fileMessageContainer, firstMapper, 1));
            group = fileView2;
          }
          MessageBinder.bindLayout(group, action2, messageDirection, llCont);
          llCont.addView(group);
        }
        MessageReceiptView receiptView = chatMessageViewHolder.receiptView;
        MessageReceipt messageReceipt = fileMessageContainer.receipt;
        MessageDirection messageDirection3 = fileMessageContainer.direction;
        MessageStatus messageStatus2 = fileMessageContainer.status;
        // The first flag is true for both content kinds handled above, for unsupported messages,
        // and for content that failed, is downloading or failed to download; the second flag marks
        // unsupported messages.
        MessageBinder.bindReceipt(receiptView, messageReceipt, messageDirection3, messageStatus2, action2 instanceof FileContent || action2 instanceof FileUploadContent || (action2 instanceof UnsupportedMessage) || (content instanceof MessageStatusFailed) || (content instanceof Downloading) || (content instanceof DownloadFailedStatus), action2 instanceof UnsupportedMessage, action2, chatMessageViewHolder.styleConfig);
        View view = chatMessageViewHolder.itemView;
        // Position is bound last, so it runs for every row that got past the status check.
        MessageBinder.bindPosition(view, fileMessageContainer.position);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup) {
        // attachToRoot is false because RecyclerView adds the row itself; the parent is passed
        // only so the inflated root gets its layout params.
        View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(2131493127, viewGroup, false);
        return new ChatMessageViewHolder(inflate, this.styleConfig);
    }
}
