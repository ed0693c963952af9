/*
 * Holds one carousel message row: the theme and the title, avatar, content and receipt views are
 * looked up once at construction, so binding reads fields instead of searching the view tree. Each
 * lookup is null-checked and cast. A layout lacking one of these ids therefore throws
 * NullPointerException when the holder is created, and a view of another type throws
 * ClassCastException.
 */
package app.messaging.ui;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import zendesk.ui.android.conversation.avatar.AvatarImageView;
import zendesk.ui.android.conversation.receipt.MessageReceiptView;

import app.messaging.items.MessagingTheme;

public final class MessageViewHolder extends RecyclerView.ViewHolder {

    /**
     * The theme fixed at creation, which ContentAdapter reads on every bind.
     */
    public final MessagingTheme theme;

    public final TextView titleView;

    public final AvatarImageView avatarView;

    public final LinearLayout contentLayout;

    public final MessageReceiptView receiptView;

    public MessageViewHolder(View view, MessagingTheme messagingTheme) {
        super(view);
        messagingTheme.getClass();
        this.theme = messagingTheme;
        View findViewById = view.findViewById(R.id.message_text);
        findViewById.getClass();
        this.titleView = (TextView) findViewById;
        View findViewById2 = view.findViewById(R.id.avatar_view);
        findViewById2.getClass();
        this.avatarView = (AvatarImageView) findViewById2;
        View findViewById3 = view.findViewById(R.id.content_layout);
        findViewById3.getClass();
        this.contentLayout = (LinearLayout) findViewById3;
        View findViewById4 = view.findViewById(R.id.receipt_text);
        findViewById4.getClass();
        this.receiptView = (MessageReceiptView) findViewById4;
    }
}
