/*
 * Serves two orderings from one Comparator, chosen by mode. Mode 0 compares Conversation objects
 * by lastUpdatedAt with the arguments swapped. Any other mode compares ConversationItem2 objects
 * by timestamp() in argument order. Passing an element of the wrong type for the mode throws
 * ClassCastException.
 */
package zendesk.messaging.android.internal.conversationscreen;

import java.util.Comparator;

import androidx.camera.core.OooO0o0_2;
import model.Conversation;
import model.ConversationItem2;

public final class ScoreViewHolder implements Comparator {
    public final int mode;

    public ScoreViewHolder(int mode)
    {
        this.mode = mode;
    }

    @Override
    public int compare(Object o1, Object o2) {
        switch (mode)
        {
            case 0:
                return compare$lambda$0((Conversation) o1, (Conversation) o2);
            default:
                return compare$lambda$1((ConversationItem2) o1, (ConversationItem2) o2);
        }

    }

    // Descending order of conversations
    private static int compare$lambda$0(Conversation conversation, Conversation conversation2) {
        return OooO0o0_2.OooOO0O(conversation2.lastUpdatedAt, conversation.lastUpdatedAt);
    }

    /**
     * The arguments stay in call order here, the reverse of the conversation comparison, so the
     * two modes order in opposite directions relative to each other.
     */
    private static int compare$lambda$1(ConversationItem2 conversationItem, ConversationItem2 conversationItem2) {
        return OooO0o0_2.OooOO0O(conversationItem.timestamp(), conversationItem2.timestamp());
    }
}
