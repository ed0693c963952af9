/*
 * Creates the over-scroll edge effects of a RecyclerView, tinted with the message log theme's
 * edgeEffectColor.
 */
package app.messagelog;

import android.widget.EdgeEffect;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.o000OO00_2;

import zendesk.messaging.android.internal.conversationscreen.messagelog.MessageLogView;

public final class MessageLogEdgeEffectFactory extends o000OO00_2 {
    public final MessageLogView messageLogView;

    public MessageLogEdgeEffectFactory(MessageLogView messageLogView) {
        this.messageLogView = messageLogView;
    }

    @Override
    public final EdgeEffect OooO00o(RecyclerView recyclerView) {
        EdgeEffect edgeEffect = new EdgeEffect(recyclerView.getContext());
        // The colour is read at each creation, so only effects created after a theme change pick
        // up the new colour.
        edgeEffect.setColor(this.messageLogView.o000000.state.messagingTheme.edgeEffectColor);
        return edgeEffect;
    }
}
