/*
 * Defines one fixed event with category and scope "conversation" and action
 * "conversationAssigned", kept in instance from class initialization. It extends AnalyticsEvent
 * directly, so it has no label.
 */
package zendesk.messaging.android.internal.analytics;

public final class ConversationAgentAssigned extends AnalyticsEvent {

    public static final ConversationAgentAssigned instance;

    static {
        ConversationAgentAssigned assigned =
                new ConversationAgentAssigned("conversation", "conversationAssigned", "conversation");
        instance = assigned;
    }

    public ConversationAgentAssigned(String category, String action, String scope) {
        super(category, action, scope);
    }

    /**
     * Any two ConversationAgentAssigned objects compare equal, whatever strings they were built
     * with. hashCode returns a single constant, which keeps it consistent with this equality.
     */
    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ConversationAgentAssigned)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return 364134382;
    }

    @Override
    public final String toString() {
        return "ConversationAgentAssigned";
    }
}
