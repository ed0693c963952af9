/*
 * Defines the conversationOpened event labelled "proactiveMessage", stored in instance. Like the
 * other ConversationEvent subclasses, it inherits category and scope "conversation" and default
 * metadata.
 */
package zendesk.messaging.android.internal.analytics;

public final class ConversationOpenedProactiveMessage extends ConversationEvent {

    public static final ConversationOpenedProactiveMessage instance;

    static {
        ConversationOpenedProactiveMessage proactiveMessage = new ConversationOpenedProactiveMessage(
                "conversationOpened",
                "proactiveMessage"
        );
        instance = proactiveMessage;
    }

    public ConversationOpenedProactiveMessage(String action, String label) {
        super(action, label);
    }

    /**
     * Any ConversationOpenedProactiveMessage equals any other, regardless of its action or label.
     * The fixed hashCode value keeps the two methods in agreement.
     */
    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ConversationOpenedProactiveMessage)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return -1526497283;
    }

    @Override
    public final String toString() {
        return "ConversationOpenedProactiveMessage";
    }
}
