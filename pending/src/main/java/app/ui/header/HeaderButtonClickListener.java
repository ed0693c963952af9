/*
 * Click handler for the conversation extension header's buttons: the kind code fixed at
 * construction picks which button name is passed to the header's configured onAction callback, so
 * the header receives one callback for every button.
 */
package app.ui.header;

import android.view.View;

import zendesk.ui.android.conversation.conversationextension.conversationextensionheader.ConversationExtensionHeaderState$ButtonName;
import zendesk.ui.android.conversation.conversationextension.conversationextensionheader.ConversationExtensionHeaderView;

public final class HeaderButtonClickListener implements View.OnClickListener {
    public final int kind;
    public final ConversationExtensionHeaderView viewInstance;

    public HeaderButtonClickListener(ConversationExtensionHeaderView viewInstance, int kind) {
        this.kind = kind;
        this.viewInstance = viewInstance;
    }

    @Override
    public final void onClick(View it) {
        // Kind 0 reports BACK; any other kind reports CLOSE, so a listener built with an
        // unexpected code acts as the close button.
        switch (kind) {
            case 0:
                viewInstance.o000000O.onAction.invoke(ConversationExtensionHeaderState$ButtonName.BACK);
                return;
            default:
                viewInstance.o000000O.onAction.invoke(ConversationExtensionHeaderState$ButtonName.CLOSE);
        }
    }
}
