/*
 * Keeps a divider row's context, theme and divider view together, so the divider binding can apply
 * states without repeating the view lookup.
 */
package app.messaging.ui;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.messaging.items.MessagingTheme;

import zendesk.ui.android.conversation.messagesdivider.MessagesDividerView;

public final class MessagesDividerViewHolder extends RecyclerView.ViewHolder {
    public final Context context;
    public final MessagesDividerView dividerView;
    public final MessagingTheme listener;

    public MessagesDividerViewHolder(View view, Context context, MessagingTheme messagingTheme) {
        super(view);
        // A null theme, or a layout without the divider id, fails here with NullPointerException
        // at construction.
        messagingTheme.getClass();
        this.context = context;
        this.listener = messagingTheme;
        View findViewById = view.findViewById(R.id.zma_chat_list_messages_divider_view);
        findViewById.getClass();
        this.dividerView = (MessagesDividerView) findViewById;
    }
}
