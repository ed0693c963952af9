/*
 * Holds a list row's quick-reply view together with two ints given at creation, named position and
 * columns, which the holder itself only stores.
 */
package app.messaging.ui;

import com.zenreno.smart.R;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import zendesk.ui.android.conversation.quickreply.QuickReplyView;

public final class QuickReplyViewHolder extends RecyclerView.ViewHolder {
    public final int columns;
    public final int position;
    public final QuickReplyView quickReplyView;

    public QuickReplyViewHolder(View view, int i, int i2) {
        super(view);
        this.position = i;
        this.columns = i2;
        View findViewById = view.findViewById(R.id.zma_chat_list_quick_reply_view);
        // A layout without the quick-reply id throws here, at creation.
        findViewById.getClass();
        this.quickReplyView = (QuickReplyView) findViewById;
    }
}
