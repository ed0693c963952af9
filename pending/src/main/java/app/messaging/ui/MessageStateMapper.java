/*
 * Builds the display state for one text cell from the message item and the colours given to the
 * constructor. The returned state carries the text, optional HTML, an action list, a single
 * contextual menu option, and every colour and drawable. Text and bubble colours depend on
 * direction and status, and the bubble drawable on direction and the item's group shape. An
 * unhandled status or shape makes invoke call o000O00_2.OooO0Oo() and return null.
 */
package app.messaging.ui;

import android.content.Context;

import androidx.recyclerview.widget.o000O00_2;

import java.util.ArrayList;

import kotlin.jvm.functions.Function1;

import app.conversation.serializers.DownloadFailedStatus;
import app.conversation.serializers.Downloading;
import app.conversation.serializers.Message2;
import app.conversation.serializers.Message3;
import app.conversation.serializers.MessageStatus;
import app.conversation.serializers.MessageStatusFailed;
import app.conversation.serializers.PendingStatus;
import app.conversation.serializers.SentStatus;
import app.conversation.serializers.TextMessage;
import app.messaging.binding.MessageBinder;
import app.messaging.items.TextMessageContainer;
import app.ui.textcell.MessageCellState;
import app.ui.util.DimensionUtils;
import app.ui.util2.ContextualMenuOption;

import zendesk.core.ui.android.internal.model.MessageDirection;
import zendesk.core.ui.android.internal.model.MessageShape;
import zendesk.lorlavex.android.model.AuthorSubtype;
import zendesk.ui.android.conversation.textcell.TextCellView;

public final class MessageStateMapper implements Function1<MessageCellState, MessageCellState> {
    public final int avatarColor;
    public final int bubblePadding;
    public final int bubbleShapeDrawable;
    public final int outboundTextColor;
    /**
     * Bubble colour for outbound messages that failed or failed to download.
     */
    public final int fallbackBubbleColor;
    public final TextMessageContainer item;
    public final int linkColor;
    public final int inboundTextColor;
    public final int inboundBubbleColor;
    public final int outboundBubbleColor;
    public final int failedTextColor;
    public final int receiptColor;
    public final int receiptIconColor;
    public final int receiptTextColor;
    /**
     * Supplies the context for building actions and reading the menu string.
     */
    public final TextCellView textCell;
    public final int timestampColor;
    public final int titleColor;

    public MessageStateMapper(TextMessageContainer textMessageContainer, int inboundTextColor, int failedTextColor, int outboundTextColor, int inboundBubbleColor, int outboundBubbleColor, int fallbackBubbleColor, TextCellView textCellView, MessageViewHolder2 messageViewHolder2, int avatarColor, int titleColor, int timestampColor, int linkColor, int bubbleShapeDrawable, int bubblePadding, int receiptColor, int receiptIconColor, int receiptTextColor) {
        this.item = textMessageContainer;
        this.inboundTextColor = inboundTextColor;
        this.failedTextColor = failedTextColor;
        this.outboundTextColor = outboundTextColor;
        this.inboundBubbleColor = inboundBubbleColor;
        this.outboundBubbleColor = outboundBubbleColor;
        this.fallbackBubbleColor = fallbackBubbleColor;
        this.textCell = textCellView;
        this.avatarColor = avatarColor;
        this.titleColor = titleColor;
        this.timestampColor = timestampColor;
        this.linkColor = linkColor;
        this.bubbleShapeDrawable = bubbleShapeDrawable;
        this.bubblePadding = bubblePadding;
        this.receiptColor = receiptColor;
        this.receiptIconColor = receiptIconColor;
        this.receiptTextColor = receiptTextColor;
    }

    @Override
    public final MessageCellState invoke(MessageCellState messageCellState) {
        TextMessageContainer textMessageContainer = this.item;
        Message2 message = textMessageContainer.message;
        MessageStatus status = textMessageContainer.status;
        MessageDirection messageDirection = textMessageContainer.direction;
        Message3 action = message.action;
        TextMessage textMessage = action instanceof TextMessage ? (TextMessage) action : null;
        String text = textMessage != null ? textMessage.text : null;
        // Non-text actions and text messages with null text both yield an empty string, so the
        // state never carries null text; htmlText below may stay null.
        if (text == null) {
            text = "";
        }
        Message3 action2 = message.action;
        TextMessage textMessage2 = action2 instanceof TextMessage ? (TextMessage) action2 : null;
        String htmlText = textMessage2 != null ? textMessage2.htmlText : null;
        // True when the author's subtypes include AI; passed through as a flag on the state.
        boolean contains = message.author.subtypes.contains(AuthorSubtype.AI);
        MessageDirection inbound = MessageDirection.INBOUND;
        // Outbound text uses its own colour once the message failed
        int textColor = messageDirection == inbound ? this.inboundTextColor : status instanceof MessageStatusFailed ? this.failedTextColor : this.outboundTextColor;
        int color;
        // Example: an outbound pending message gets the outbound bubble colour at 66% alpha, where
        // the file delegate uses 50%.
        if (messageDirection == inbound) {
            color = this.inboundBubbleColor;
        } else {
            color = this.outboundBubbleColor;
            if (status instanceof PendingStatus) {
                color = DimensionUtils.withAlpha(0.66f, color);
            } else if (!(status instanceof SentStatus) && !(status instanceof Downloading)) {
                if (!(status instanceof MessageStatusFailed) && !(status instanceof DownloadFailedStatus)) {
                    o000O00_2.OooO0Oo();
                    // Any other status yields null instead of a state.
                    return null;
                }
                color = this.fallbackBubbleColor;
            }
        }
        // shape must be non-null, because a switch on a null enum throws NullPointerException.
        MessageShape shape = this.item.shape;
        int bubbleDrawable;
        // Each of the four shapes maps to its own drawable resource, with separate sets for
        // inbound and non-inbound messages; any other shape returns null.
        if (messageDirection == inbound) {
          switch (shape) {
            case STANDALONE:
              bubbleDrawable = 2131232018;
              break;
            case GROUP_TOP:
              bubbleDrawable = 2131232019;
              break;
            case GROUP_MIDDLE:
              bubbleDrawable = 2131232017;
              break;
            case GROUP_BOTTOM:
              bubbleDrawable = 2131232016;
              break;
            default:
              o000O00_2.OooO0Oo();
              return null;
          }
        } else {
          switch (shape) {
            case STANDALONE:
              bubbleDrawable = 2131232022;
              break;
            case GROUP_TOP:
              bubbleDrawable = 2131232023;
              break;
            case GROUP_MIDDLE:
              bubbleDrawable = 2131232021;
              break;
            case GROUP_BOTTOM:
              bubbleDrawable = 2131232020;
              break;
            default:
              o000O00_2.OooO0Oo();
              return null;
          }
        }
        Message3 action3 = textMessageContainer.message.action;
        Context context = this.textCell.getContext();
        // Action buttons are built from the message action with the cell's context.
        ArrayList list = MessageBinder.buildActions(action3, context);
        Context context2 = this.textCell.getContext();
        // Exactly one contextual menu option is offered, labelled from a string resource.
        ArrayList menuOptions = new ArrayList<>();
        menuOptions.add(new ContextualMenuOption(context2.getString(2131821347)));
        // Ints are boxed to Integer; avatar, title and timestamp colours come straight from the
        // constructor, while text colour, bubble colour and drawable are the values worked out
        // above.
        return new MessageCellState(text, htmlText, list, menuOptions, contains, Integer.valueOf(this.avatarColor), Integer.valueOf(this.titleColor), Integer.valueOf(this.timestampColor), Integer.valueOf(textColor), Integer.valueOf(color), Integer.valueOf(bubbleDrawable), Integer.valueOf(this.linkColor), Integer.valueOf(this.bubbleShapeDrawable), Integer.valueOf(this.bubblePadding), Integer.valueOf(this.receiptColor), Integer.valueOf(this.receiptIconColor), Integer.valueOf(this.receiptTextColor));
    }
}
