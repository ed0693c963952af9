/*
 * Binds one of two kinds of conversation rows, chosen by the viewType fixed at construction. One
 * kind is a carousel message, drawn as a title, a freshly built carousel cell and a receipt inside
 * a MessageViewHolder. The other is a quick reply, rendered into a QuickReplyViewHolder. The list
 * adapter asks isForViewType which delegate owns an item, then calls onCreateViewHolder to inflate
 * a row and onBindViewHolder to fill it. The public fields theme and actionCallback are shared
 * mutable state and must be set beforehand: theme is read when holders are created, and
 * actionCallback on every bind.
 */
package app.messaging.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zenreno.smart.refactor.data.repo.product.MultiActionFunction;

import java.util.List;
import java.util.Objects;

import kotlin.jvm.functions.Function1;

import app.conversation.serializers.CarouselContent;
import app.conversation.serializers.DownloadFailedStatus;
import app.conversation.serializers.Downloading;
import app.conversation.serializers.FileContent;
import app.conversation.serializers.FileUploadContent;
import app.conversation.serializers.Message;
import app.conversation.serializers.MessageContent;
import app.conversation.serializers.MessageStatus;
import app.conversation.serializers.MessageStatusFailed;
import app.conversation.serializers.UnsupportedMessage;
import app.messaging.binding.MessageBinder;
import app.messaging.items.BaseItemModel;
import app.messaging.items.CarouselContainer;
import app.messaging.items.MessageReceipt;
import app.messaging.items.MessagingTheme;
import app.messaging.items.QuickReply;
import app.ui.adapter.AdapterDelegate;

import zendesk.core.ui.android.internal.model.MessageDirection;
import zendesk.messaging.android.internal.model.MessageSize;
import zendesk.ui.android.conversation.carousel.CarouselCellView;
import zendesk.ui.android.conversation.receipt.MessageReceiptView;

public final class ContentAdapter extends AdapterDelegate {

    /**
     * Handed to carousel cells and quick replies as their action handler; it is read and
     * null-checked on every bind, so a null value throws NullPointerException there.
     */
    public Function1 actionCallback;

    /**
     * Read only in onCreateViewHolder; carousel binding uses the copy stored in each
     * MessageViewHolder, so changing this field later leaves already created holders on the old
     * theme.
     */
    public MessagingTheme theme;

    // 0 handles carousel messages, any other value quick replies
    public final int viewType;

    public ContentAdapter(int viewType) {
        super();
        this.viewType = viewType;
    }

    @Override
    public final boolean isForViewType(Object item, List items) {
        // Both branches cast the item to BaseItemModel, so an item of another type throws
        // ClassCastException instead of returning false; the getClass calls only make a null item
        // or list fail fast, and the list plays no other part.
        switch (this.viewType) {
            case 0:
                {
                    BaseItemModel baseItemModel = (BaseItemModel) item;
                    baseItemModel.getClass();
                    items.getClass();
                    return baseItemModel instanceof CarouselContainer;
                }
            default:
                {
                    BaseItemModel baseItemModel = (BaseItemModel) item;
                    baseItemModel.getClass();
                    items.getClass();
                    return baseItemModel instanceof QuickReply;
                }
        }
    }

    @Override
    public final void onBindViewHolder(Object item, RecyclerView.ViewHolder viewHolder, List payloads) {
        switch (this.viewType) {
            case 0:
                {
                    // These casts rely on isForViewType having matched a CarouselContainer and on
                    // the holder coming from this delegate's own onCreateViewHolder.
                    CarouselContainer carouselContainer = (CarouselContainer) item;
                    MessageViewHolder messageViewHolder = (MessageViewHolder) viewHolder;
                    carouselContainer.getClass();
                    MessageDirection direction = carouselContainer.direction;
                    Function1 onActionClick = this.actionCallback;
                    MessagingTheme messagingTheme = messageViewHolder.theme;
                    Message message = carouselContainer.message;
                    onActionClick.getClass();
                    // 8 is View.GONE, so a full-width carousel drops its avatar from the layout;
                    // other sizes leave the avatar's visibility untouched here.
                    if (MessageSize.FULL_WIDTH == carouselContainer.size) {
                        messageViewHolder.avatarView.setVisibility(8);
                    }
                    TextView textView = messageViewHolder.titleView;
                    String messageLabel = carouselContainer.label;
                    MessageContent messageContent = message.content;
                    MessageBinder.bindTitle(textView, messageLabel, messageContent, messagingTheme);
                    LinearLayout linearLayout = messageViewHolder.contentLayout;
                    // A recycled holder still holds the previous item's cell, so clearing first
                    // keeps exactly one carousel cell per row.
                    linearLayout.removeAllViews();
                    // The message content must be a CarouselContent here, or this cast throws
                    // ClassCastException.
                    CarouselContent carouselContent = (CarouselContent) messageContent;
                    int leftPadding = messagingTheme.leftPadding;
                    int rightPadding = messagingTheme.rightPadding;
                    int bottomPadding = messagingTheme.bottomPadding;
                    int maxGroupsPerRow = messagingTheme.maxGroupsPerRow;
                    int groupCellSize = messagingTheme.groupCellSize;
                    int imageHeight = messagingTheme.imageHeight;
                    int topPadding = messagingTheme.topPadding;
                    int avatarCornerRadius = messagingTheme.avatarCornerRadius;
                    int avatarSize = messagingTheme.avatarSize;
                    CarouselCellView carouselCellView = new CarouselCellView(Objects.requireNonNull(linearLayout.getContext()), null, 0);
                    // The spacing is the sum of three dimension resources in pixels; with values
                    // of 8, 4 and 12 px it becomes 24.
                    int spacing = 0;
                    for (Number number : (List<Number>) com.badlogic.gdx.utils.OooOOOO_2.OooOOo0(new Integer[]{2131166222,
                            2131166277, 2131166235})) {
                        int dimenId = number.intValue();
                        spacing += linearLayout.getResources().getDimensionPixelSize(dimenId);
                    }
                    // The cell calls the MessageGroupBuilder to turn the theme measurements, the
                    // container and the callback into its groups, style and avatar.
                    carouselCellView.render(new MessageGroupBuilder(carouselContainer, leftPadding, rightPadding, topPadding,
                            bottomPadding, spacing, maxGroupsPerRow, groupCellSize, imageHeight, imageHeight, avatarCornerRadius,
                            avatarSize, messageViewHolder, linearLayout, carouselContent, onActionClick));
                    // Runs after render and before the cell is attached to the layout.
                    MessageBinder.bindCell(carouselCellView, messageContent, direction, linearLayout);
                    linearLayout.addView(carouselCellView);
                    MessageReceiptView messageReceiptView = messageViewHolder.receiptView;
                    MessageReceipt messageReceipt = carouselContainer.receipt;
                    MessageStatus containerStatus = carouselContainer.status;
                    MessageContent currentContent = message.content;
                    MessageStatus messageStatus;
                    boolean isFileOrTransfer;
                    // File content and failed or transferring messages get their status shown differently
                    if (!(currentContent instanceof FileContent) && !(currentContent instanceof FileUploadContent)
                            && !(currentContent instanceof UnsupportedMessage)
                            && !((messageStatus = message.status) instanceof MessageStatusFailed)
                            && !(messageStatus instanceof Downloading) && !(messageStatus instanceof DownloadFailedStatus)) {
                        // For example, a carousel whose message status is Downloading still takes
                        // the true branch, because the status checks apply whatever the content
                        // type.
                        isFileOrTransfer = false;
                    } else {
                        isFileOrTransfer = true;
                    }
                    // The receipt shows the container's status, while isFileOrTransfer was derived
                    // from the message's own status and content.
                    MessageBinder.bindReceipt(messageReceiptView, messageReceipt, direction, containerStatus, isFileOrTransfer,
                            currentContent instanceof UnsupportedMessage, currentContent, messagingTheme);
                    View view = messageViewHolder.itemView;
                    view.getClass();
                    // The item's position within its group is applied to the whole row view.
                    MessageBinder.bindPosition(view, carouselContainer.position);
                    return;
                }
            default:
                {
                    QuickReply quickReply = (QuickReply) item;
                    QuickReplyViewHolder quickReplyViewHolder = (QuickReplyViewHolder) viewHolder;
                    // Both the item and the callback are null-checked before rendering.
                    quickReply.getClass();
                    Function1 onActionClick = this.actionCallback;
                    onActionClick.getClass();
                    // The quick reply view renders through a MultiActionFunction built with
                    // selector 5 from the item, the holder and the callback.
                    quickReplyViewHolder.quickReplyView.render(new MultiActionFunction(quickReply, 5, quickReplyViewHolder, onActionClick));
                    return;
                }
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        switch (this.viewType) {
            case 0:
                {
                    // Inflated with attachToRoot false because RecyclerView attaches the row
                    // itself.
                    View inflate = LayoutInflater.from(parent.getContext()).inflate(2131493127, parent, false);
                    inflate.getClass();
                    return new MessageViewHolder(inflate, this.theme);
                }
            default:
                {
                    View inflate = LayoutInflater.from(parent.getContext()).inflate(2131493130, parent, false);
                    inflate.getClass();
                    MessagingTheme messagingTheme;
                    // Quick reply holders receive only the theme's two quick reply styles, not the
                    // theme; this.theme must be set by now or this line throws
                    // NullPointerException.
                    return new QuickReplyViewHolder(inflate, (messagingTheme = this.theme).quickReplyStyle, messagingTheme.quickReplyTextStyle);
                }
        }
    }
}
