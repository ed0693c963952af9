/*
 * Holds the firstMessageSent event labelled "inputField", sharing action with
 * FirstUserMessageSentQuickReply. Only the label tells them apart, and instance is built once.
 */
package zendesk.messaging.android.internal.analytics;

public final class FirstUserMessageSentInputField extends ConversationEvent {

    public static final FirstUserMessageSentInputField instance;

    static {
        FirstUserMessageSentInputField inputField =
                new FirstUserMessageSentInputField("firstMessageSent", "inputField");
        instance = inputField;
    }

    public FirstUserMessageSentInputField(String action, String label) {
        super(action, label);
    }

    /**
     * Returns true for any FirstUserMessageSentInputField, so objects built with other labels
     * still match. The constant hashCode follows the same rule.
     */
    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof FirstUserMessageSentInputField)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return 1063174161;
    }

    @Override
    public final String toString() {
        return "FirstUserMessageSentInputField";
    }
}
