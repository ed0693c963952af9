/*
 * Defines one fixed event with category and scope "conversation" and action
 * "conversationRequested". It extends AnalyticsEvent directly, so it carries no label and gets the
 * default metadata from the three-argument constructor.
 */
package zendesk.messaging.android.internal.analytics;

public final class ConversationWithAgentRequested extends AnalyticsEvent {

    public static final ConversationWithAgentRequested instance;

    static {
        ConversationWithAgentRequested requested =
                new ConversationWithAgentRequested("conversation", "conversationRequested", "conversation");
        instance = requested;
    }

    public ConversationWithAgentRequested(String category, String action, String scope) {
        super(category, action, scope);
    }

    /**
     * Equality ignores every field: an object built through the public constructor with different
     * strings still equals instance. hashCode is a single constant to match.
     */
    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ConversationWithAgentRequested)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return 1959336244;
    }

    @Override
    public final String toString() {
        return "ConversationWithAgentRequested";
    }
}
