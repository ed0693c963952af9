/*
 * Acts as a Kotlin one-argument function that rebuilds a message item with receipt data chosen
 * from the constructor's direction, status and failed flag. In mode 0 it unwraps an
 * NpsArgInitializer, hands the inner MessageItem to a new mapper in mode 1, and wraps the result
 * again. In any other mode it copies the item with the receipt label and tail flag, then sets
 * position, spinner and primary and secondary colors through a ReceiptBuilder. Colors come from
 * the MessagingTheme: the failed color for failures, otherwise the result of
 * DimensionUtils.blendColor(0.65f, baseColor) as primary.
 */
package app.messaging.ui;

import kotlin.jvm.functions.Function1;

import app.graphics.DimensionUtils;

import app.extension.ExtensionData;

import app.receipt.ReceiptBuilder;

import app.items.MessageItem;
import app.items.NpsArgInitializer;

import app.messaging.items.MessageReceipt;
import app.messaging.items.MessagingTheme;

import app.conversation.serializers.DownloadFailedStatus;
import app.conversation.serializers.Downloading;
import app.conversation.serializers.MessageStatus;
import app.conversation.serializers.MessageStatusFailed;
import app.conversation.serializers.PendingStatus;
import app.conversation.serializers.SentStatus;

import zendesk.core.ui.android.internal.model.MessageDirection;
import zendesk.ui.android.conversation.receipt.MessageReceiptPosition;

// Maps a message item to its receipt: position, spinner and colors follow from direction and status.
public final class ReceiptStatusMapper implements Function1 {

    /**
     * Every field is passed unchanged to the mode-1 mapper that mode 0 creates, so both passes see
     * the same settings.
     */
    public final int mode; // 0 = map the wrapped item, otherwise map a MessageItem
    public final MessagingTheme style;
    public final MessageReceipt message;
    public final boolean showTail;
    public final MessageDirection direction;
    public final MessageStatus status;
    /**
     * Only inbound messages consult this flag; an outbound item's receipt depends on status alone.
     */
    public final boolean failed;

    public ReceiptStatusMapper(MessagingTheme style, MessageReceipt message, boolean showTail,
                        MessageDirection direction, MessageStatus status, boolean failed, int mode) {

        this.mode = mode;
        this.style = style;
        this.message = message;
        this.showTail = showTail;
        this.direction = direction;
        this.status = status;
        this.failed = failed;
    }

    @Override
    public Object invoke(Object msg) {

        switch (mode) {
            case 0: {
                // In mode 0 the argument must be an NpsArgInitializer, or this cast throws
                // ClassCastException.
                NpsArgInitializer outer = (NpsArgInitializer) msg;
                // The item is moved into a fresh holder and replaced there, so the object passed
                // in is not written to by this code.
                ExtensionData copy = new ExtensionData(12, (byte) 0);
                copy.item = outer.item;
                MessageItem inner = (MessageItem) copy.item;
                // The mode-1 branch below does the real mapping; mode 0 only unwraps and rewraps
                // around it.
                copy.item = (MessageItem) new ReceiptStatusMapper(style, message, showTail,
                        direction, status, failed, 1).invoke(inner);
                return new NpsArgInitializer(copy);
            }
            default: {
                MessageItem tailOld = (MessageItem) msg;
                int tail = DimensionUtils.blendColor(0.65f, style.baseColor);
                int colorOrganizationPolicy = style.failedColor;

                ReceiptBuilder builder = new ReceiptBuilder(9, (byte) 0);
                builder.item = tailOld;
                // The first copy takes the label from the receipt and the second takes showTail;
                // every branch below starts from this x0.
                MessageItem newTail = MessageItem.copy(tailOld, message.label, null, false, null, null, false, 62);
                builder.item = newTail;
                MessageItem x0 = MessageItem.copy(newTail, null, null, showTail, null, null, false, 59);
                builder.item = x0;

                // Any of three conditions marks an inbound failure, for example an INBOUND item
                // with SentStatus but failed set to true ends up INBOUND_FAILED with both colors
                // equal to failedColor.
                if ((direction == MessageDirection.INBOUND && status instanceof MessageStatusFailed)
                        || (direction == MessageDirection.INBOUND && failed)
                        || (direction == MessageDirection.INBOUND && status instanceof DownloadFailedStatus)) {
                    builder.setPosition(MessageReceiptPosition.INBOUND_FAILED);
                    builder.setSpinner(false);
                    builder.setPrimaryColor(colorOrganizationPolicy);
                    builder.setSecondaryColor(colorOrganizationPolicy);
                } else if (direction == MessageDirection.INBOUND) {
                    builder.setSpinner(false);
                    int inboundColor = style.inboundColor;
                    builder.setPosition(MessageReceiptPosition.INBOUND);
                    builder.setPrimaryColor(tail);
                    builder.setSecondaryColor(inboundColor);
                } else {
                    int sec = style.outboundColor;
                    // A pending outbound message is the only case that shows a spinner, and its
                    // secondary color is the outbound color blended with 0.66f.
                    if (status instanceof PendingStatus) {
                        builder.setPosition(MessageReceiptPosition.OUTBOUND_SENDING);
                        builder.setSpinner(true);
                        builder.setPrimaryColor(tail);
                        builder.setSecondaryColor(DimensionUtils.blendColor(0.66f, sec));
                    } else if (status instanceof SentStatus) {
                        builder.setPosition(MessageReceiptPosition.OUTBOUND_SENT);
                        builder.setSpinner(false);
                        builder.setPrimaryColor(tail);
                        builder.setSecondaryColor(sec);
                    } else if (!(status instanceof MessageStatusFailed) && !(status instanceof DownloadFailedStatus)) {
                        // An outbound status that is not Pending, Sent, either failure type or
                        // Downloading ends here, returning null after the call.
                        if (!(status instanceof Downloading)) {
                            androidx.recyclerview.widget.o000O00_2.OooO0Oo();
                            return null;
                        }
                        // Downloading forces the tail flag to true whatever showTail was, then the
                        // item is shown exactly like a sent message.
                        builder.item = MessageItem.copy(x0, null, null, true, null, null, false, 59);
                        builder.setPosition(MessageReceiptPosition.OUTBOUND_SENT);
                        builder.setSpinner(false);
                        builder.setPrimaryColor(tail);
                        builder.setSecondaryColor(sec);
                    } else {
                        // An outbound MessageStatusFailed or DownloadFailedStatus uses failedColor
                        // for both colors, as an inbound failure does.
                        builder.setPosition(MessageReceiptPosition.OUTBOUND_FAILED);
                        builder.setSpinner(false);
                        builder.setPrimaryColor(colorOrganizationPolicy);
                        builder.setSecondaryColor(colorOrganizationPolicy);
                    }
                }
                // Returns whichever item the builder holds last, which is x0 unless the
                // Downloading branch replaced it.
                return (MessageItem) builder.item;
            }
        }
    }
}
