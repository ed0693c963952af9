/*
 * Holds one chat list row's views, looked up by id once when the holder is created, together with
 * the theme passed in. Binding code can then reach the time text, avatar, container and receipt
 * view without searching the layout again.
 */
package app.messaging.ui;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.messaging.items.MessagingTheme;

import zendesk.ui.android.conversation.avatar.AvatarImageView;
import zendesk.ui.android.conversation.receipt.MessageReceiptView;

public final class ChatMessageViewHolder extends RecyclerView.ViewHolder {
    public final LinearLayout container;
    public final MessagingTheme listener;
    public final MessageReceiptView receiptView;
    public final AvatarImageView avatarView;
    public final TextView timeText;

    public ChatMessageViewHolder(View view, MessagingTheme messagingTheme) {
        super(view);
        // A null theme throws NullPointerException through getClass() before any view lookup
        // happens.
        messagingTheme.getClass();
        this.listener = messagingTheme;

        View findViewById = view.findViewById(R.id.zma_chat_list_item_time);
        // Each of the four lookups is null-checked the same way, so a layout that lacks any of
        // these ids fails at construction rather than when the row is bound.
        findViewById.getClass();
        this.timeText = (TextView) findViewById;

        View findViewById2 = view.findViewById(R.id.zma_chat_list_item_avatar);
        findViewById2.getClass();
        this.avatarView = (AvatarImageView) findViewById2;

        View findViewById3 = view.findViewById(R.id.zma_chat_list_item_container);
        findViewById3.getClass();
        this.container = (LinearLayout) findViewById3;

        View findViewById4 = view.findViewById(R.id.zma_chat_list_item_receipt);
        findViewById4.getClass();
        this.receiptView = (MessageReceiptView) findViewById4;
    }
}
