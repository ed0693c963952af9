/*
 * Defines the conversationOpened event labelled "existingConversation". Category and scope come
 * from ConversationEvent, and the shared instance is built once when the class initializes.
 */
package zendesk.messaging.android.internal.analytics;

public final class ConversationOpenedExistingConversation extends ConversationEvent {

    public static final ConversationOpenedExistingConversation instance;

    static {
        ConversationOpenedExistingConversation existingConversation =
                new ConversationOpenedExistingConversation("conversationOpened", "existingConversation");
        instance = existingConversation;
    }

    public ConversationOpenedExistingConversation(String action, String label) {
        super(action, label);
    }

    /**
     * Equality depends on class alone. An object built through the public constructor with other
     * action or label strings still equals instance, and the constant hashCode agrees with that.
     */
    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ConversationOpenedExistingConversation)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return -248578921;
    }

    @Override
    public final String toString() {
        return "ConversationOpenedExistingConversation";
    }
}
