/*
 * Turns an ActionHolder into a new one for an image message item. It picks a bubble colour from
 * the item's direction and sent status. It runs MessageBubbleFactory over the holder's current
 * file state to get a replacement state. It then pairs that state with a new PluginInvokeTask
 * action, so both parts of the incoming holder are replaced in the result.
 */
package app.messaging.ui;

import com.zenreno.smart.container.web.WebDispatchFunction;
import com.zenreno.smart.refactor.ui.plugins.modules.PluginInvokeTask;

import kotlin.jvm.functions.Function1;

import colors.DimensionUtils;

import app.conversation.serializers.ParamsData;
import app.conversation.serializers.SentStatus;

import app.imageviewer.ResponseCallback;

import app.callback.ActionHolder;
import app.callback.FileState;

import app.messaging.items.ImageMessageContainer;

import zendesk.core.ui.android.internal.model.MessageDirection;

public final class MessageBindingFunction implements Function1 {

    public final int bubbleRadius;
    public final WebDispatchFunction actionHandler;
    public final ParamsData content;
    public final kotlin.sequences.OooOo_2 sequence;
    public final ImageMessageContainer messageItem;
    public final int inboundColor;
    public final int outboundColor;
    public final int inboundPadding;
    public final int outboundPadding;

    public MessageBindingFunction(ImageMessageContainer messageItem, int inboundColor, int outboundColor, ParamsData content, int inboundPadding, int outboundPadding, int bubbleRadius, WebDispatchFunction actionHandler, kotlin.sequences.OooOo_2 sequence) {
        this.messageItem = messageItem;
        this.inboundColor = inboundColor;
        this.outboundColor = outboundColor;
        this.content = content;
        this.inboundPadding = inboundPadding;
        this.outboundPadding = outboundPadding;
        this.bubbleRadius = bubbleRadius;
        this.actionHandler = actionHandler;
        this.sequence = sequence;
    }

    @Override
    public final Object invoke(Object obj) {
        ActionHolder cellBuilder = (ActionHolder) obj;
        // Throws a NullPointerException when no holder is passed.
        cellBuilder.getClass();

        ImageMessageContainer container = this.messageItem;

        // Compute background color
        int currentBubbleAlpha;
        if (container.direction == MessageDirection.INBOUND) {
            currentBubbleAlpha = this.inboundColor;
        } else if (container.direction == MessageDirection.OUTBOUND && container.status instanceof SentStatus) {
            currentBubbleAlpha = this.outboundColor;
        } else {
            currentBubbleAlpha = DimensionUtils.applyAlpha(0.5f, this.outboundColor);
        }

        // Rebuild the callback with the updated file state
        ResponseCallback transition = new ResponseCallback(2);
        // Seeds the callback with the holder's action and state; both are replaced below, and the
        // original state is still needed as input to the factory.
        transition.head = cellBuilder.action;
        FileState currentState = cellBuilder.helper;
        transition.tail = currentState;
        // Arguments map by position: the colour chosen above becomes the factory's fallbackTint,
        // and inboundPadding, outboundPadding and bubbleRadius fill its inboundTint, outboundTint
        // and outboundAltTint parameters, in that order.
        MessageBubbleFactory bubbleFactory = new MessageBubbleFactory(
                this.content,
                currentBubbleAlpha,
                container,
                this.inboundPadding,
                this.outboundPadding,
                this.bubbleRadius
        );
        // The factory returns null for a status or shape it does not list, so tail can be null
        // here.
        transition.tail = (FileState) bubbleFactory.invoke(currentState);

        // Set up action
        transition.head = new PluginInvokeTask(container, this.actionHandler, this.content, this.sequence, 2);

        return new ActionHolder(transition);
    }
}
