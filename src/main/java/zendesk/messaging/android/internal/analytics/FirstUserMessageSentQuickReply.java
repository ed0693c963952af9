/*
 * Defines the firstMessageSent event labelled "quickReply". It differs from
 * FirstUserMessageSentInputField only in that label, and its single instance is created when the
 * class initializes.
 */
package zendesk.messaging.android.internal.analytics;

public final class FirstUserMessageSentQuickReply extends ConversationEvent {

    public static final FirstUserMessageSentQuickReply instance;

    static {
        FirstUserMessageSentQuickReply messageSentQuickReply =
                new FirstUserMessageSentQuickReply("firstMessageSent", "quickReply");
        instance = messageSentQuickReply;
    }

    public FirstUserMessageSentQuickReply(String action, String label) {
        super(action, label);
    }

    /**
     * Equality is by class alone, so two objects with different action or label strings still
     * compare equal. The constant hashCode stays consistent with this.
     */
    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof FirstUserMessageSentQuickReply)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return 1367130558;
    }

    @Override
    public final String toString() {
        return "FirstUserMessageSentQuickReply";
    }
}
