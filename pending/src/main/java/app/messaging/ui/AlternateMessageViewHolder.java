/*
 * Holds one message row's root view, its listener and four child views found by id: a text view,
 * an avatar, a bubble layout and a receipt view. Each is cast to its widget type once, so binding
 * code can use the fields without repeating the lookups.
 */
package app.messaging.ui;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.o00O0OOO_2;

import app.messaging.items.MessagingTheme;

import zendesk.ui.android.conversation.avatar.AvatarImageView;
import zendesk.ui.android.conversation.receipt.MessageReceiptView;

public final class AlternateMessageViewHolder extends o00O0OOO_2 {
    public final AvatarImageView avatarView;
    public final LinearLayout bubbleLayout;
    public final MessagingTheme listener;
    public final MessageReceiptView receiptView;
    public final TextView textView;

    public AlternateMessageViewHolder(View view, MessagingTheme listener) {
        super(view);
        // Calling getClass on the listener and on each found view throws a NullPointerException
        // when it is null. A layout that lacks any of these ids therefore fails here rather than
        // later, when the row is bound.
        listener.getClass();
        this.listener = listener;
        View foundText = view.findViewById(2131297389);
        foundText.getClass();
        this.textView = (TextView) foundText;
        View foundAvatar = view.findViewById(2131297372);
        foundAvatar.getClass();
        this.avatarView = (AvatarImageView) foundAvatar;
        View foundBubble = view.findViewById(2131297388);
        foundBubble.getClass();
        this.bubbleLayout = (LinearLayout) foundBubble;
        View foundReceipt = view.findViewById(2131297394);
        foundReceipt.getClass();
        this.receiptView = (MessageReceiptView) foundReceipt;
    }
}
