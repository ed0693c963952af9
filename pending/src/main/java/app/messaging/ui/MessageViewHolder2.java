/*
 * Caches the four views a text message row needs (label, avatar, content layout and receipt),
 * found by id once when the holder is built, along with the theme the adapter supplied.
 * MessageAdapter binds through these fields instead of searching the row on every bind.
 */
package app.messaging.ui;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.messaging.items.MessagingTheme;

import zendesk.ui.android.conversation.avatar.AvatarImageView;
import zendesk.ui.android.conversation.receipt.MessageReceiptView;

public final class MessageViewHolder2 extends RecyclerView.ViewHolder {
    public final AvatarImageView avatarView;
    public final LinearLayout contentLayout;
    public final MessagingTheme styleConfig;
    public final TextView textView;
    public final MessageReceiptView receiptView;

    public MessageViewHolder2(View view, MessagingTheme messagingTheme) {
        super(view);
        this.styleConfig = messagingTheme;
        // Each cast throws ClassCastException if the id holds another view type; a missing id
        // leaves the field null.
        View findViewById = view.findViewById(2131297389);
        this.textView = (TextView) findViewById;
        View findViewById2 = view.findViewById(2131297372);
        this.avatarView = (AvatarImageView) findViewById2;
        View findViewById3 = view.findViewById(2131297388);
        this.contentLayout = (LinearLayout) findViewById3;
        View findViewById4 = view.findViewById(2131297394);
        this.receiptView = (MessageReceiptView) findViewById4;
    }
}
