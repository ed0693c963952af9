/*
 * Restyles a text cell, with one class playing two roles selected by kind. Kind 0 takes a
 * TextCellRendering and copies its click handler and state into a builder. It then replaces the
 * state by invoking a new kind-1 TextCellMapper built from the same view, colors and container.
 * Any other kind takes a MessageCellState and returns a copy. That copy carries a string from the
 * cell view's context, the text color, the accent color at half alpha, and a constant chosen from
 * the container's direction and shape.
 */
package app.messaging.ui;

import androidx.recyclerview.widget.o000O00_2;

import kotlin.jvm.functions.Function1;

import app.messaging.items.TextMessageContainer;

import rendering.TextCellBuilder;

import textcell.MessageCellState;
import textcell.TextCellRendering;

import util.DimensionUtils;

import zendesk.core.ui.android.internal.model.MessageDirection;
import zendesk.core.ui.android.internal.model.MessageShape;
import zendesk.ui.android.conversation.textcell.TextCellView;

public final class TextCellMapper implements Function1 {

    public final int kind;
    public final TextCellView textCellView;
    public final int textColor;
    public final int accentColor;
    public final TextMessageContainer container;

    public TextCellMapper(TextCellView textCellView, int i2, int i3, TextMessageContainer textMessageContainer, int i) {
        this.kind = i;
        this.textCellView = textCellView;
        this.textColor = i2;
        this.accentColor = i3;
        this.container = textMessageContainer;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        int i = this.kind;
        // Each switch branch assigns a value before the final return; only the early returns in
        // the shape tables produce null.
        Object obj2 = null;
        TextMessageContainer textMessageContainer = this.container;
        TextCellView textCellView = this.textCellView;
        switch (i) {
            case 0:
                TextCellRendering rendering = (TextCellRendering) obj;
                rendering.getClass();
                TextCellBuilder builder = new TextCellBuilder();
                builder.onClick = rendering.onClick;
                MessageCellState state2 = rendering.state;
                builder.state = state2;
                // The nested mapper runs the kind-1 path, so both roles share one set of fields
                // and one lookup table.
                builder.state = ((MessageCellState) new TextCellMapper(textCellView, this.textColor, this.accentColor, textMessageContainer, 1).invoke(state2));
                obj2 = new TextCellRendering(builder);
                break;
            default:
                MessageCellState state3 = (MessageCellState) obj;
                state3.getClass();
                // Resolved from the view's context on every call, then null-checked before use.
                String string = textCellView.getContext().getString(2131821356);
                string.getClass();
                Integer valueOf = Integer.valueOf(this.textColor);
                // withAlpha with 0.5 is applied to the accent color before it is boxed.
                Integer valueOf2 = Integer.valueOf(DimensionUtils.withAlpha(0.5f, this.accentColor));
                MessageShape messageShape = textMessageContainer.shape;
                MessageDirection messageDirection = textMessageContainer.direction;
                MessageDirection messageDirection2 = MessageDirection.INBOUND;
                int i2;
                // Same table as the file bubbles use. For example, INBOUND with STANDALONE gives
                // 2131232018, while any other direction with STANDALONE gives 2131232022.
                if (messageDirection == messageDirection2) {
                    switch (messageShape) {
                        case STANDALONE:
                            i2 = 2131232018;
                            break;
                        case GROUP_TOP:
                            i2 = 2131232019;
                            break;
                        case GROUP_MIDDLE:
                            i2 = 2131232017;
                            break;
                        case GROUP_BOTTOM:
                            i2 = 2131232016;
                            break;
                        default:
                            o000O00_2.OooO0Oo();
                            return null;
                    }
                } else {
                    switch (messageShape) {
                        case STANDALONE:
                            i2 = 2131232022;
                            break;
                        case GROUP_TOP:
                            i2 = 2131232023;
                            break;
                        case GROUP_MIDDLE:
                            i2 = 2131232021;
                            break;
                        case GROUP_BOTTOM:
                            i2 = 2131232020;
                            break;
                        default:
                            o000O00_2.OooO0Oo();
                            return null;
                    }
                }
                // The string, text color, half-alpha accent and chosen constant go into the
                // second, fifth, sixth and seventh positions of copy. The nulls and the final
                // 129278 are passed as given.
                state3 = MessageCellState.copy(state3, string, null, null, valueOf, valueOf2, Integer.valueOf(i2), null, null, null, null, 129278);
                obj2 = state3;
                break;
        }
        return obj2;
    }
}
