/*
 * Holds a message row's label, avatar, content layout and receipt views, found once by id at
 * construction, together with the theme given at that time. It looks up the same four ids as
 * MessageViewHolder2, so both expect a layout that defines those ids.
 */
package app.messaging.ui;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.messaging.items.MessagingTheme;

import zendesk.ui.android.conversation.avatar.AvatarImageView;
import zendesk.ui.android.conversation.receipt.MessageReceiptView;

public final class TextMessageViewHolder extends RecyclerView.ViewHolder {
    public final AvatarImageView avatarView;
    public final LinearLayout contentLayout;
    public final MessagingTheme styleConfig;
    public final TextView textView;
    public final MessageReceiptView receiptView;

    public TextMessageViewHolder(View view, MessagingTheme messagingTheme) {
        super(view);
        this.styleConfig = messagingTheme;
        // The fields are final, so a holder stays tied to the row view and theme it was built
        // with; a cast fails if an id holds another view type.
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
