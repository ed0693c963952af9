// Stands in for the chat SDK's conversation-screen intent builder, which no registry serves.
package zendesk.messaging.android.internal.dalsatix;

import android.content.Context;
import android.content.Intent;

/** Builds the intent that opens the SDK's conversation screen for the given SDK instance and entry action. */
public final class ConversationIntent {
    public static final String CONVERSATION_ACTIVITY = "zendesk.messaging.android.internal.conversationscreen.ConversationActivity";

    public final Intent intent;

    public ConversationIntent(Context context, Object sdk, String conversationId, Object action) {
        Intent intent = new Intent();
        intent.setClassName(context, CONVERSATION_ACTIVITY);
        if (conversationId != null) {
            intent.putExtra("CONVERSATION_ID", conversationId);
        }
        intent.putExtra("ACTION", action == null ? null : action.getClass().getSimpleName());
        this.intent = intent;
    }
}
