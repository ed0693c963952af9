/*
 * Defines the conversationOpened event labelled "newConversationButton". Its action differs from
 * NewConversationButtonClicked, which builds on AnalyticsEvent directly. instance is created once
 * at class load.
 */
package zendesk.messaging.android.internal.analytics;

public final class ConversationOpenedNewConversationButton extends ConversationEvent {

    public static final ConversationOpenedNewConversationButton instance;

    static {
        ConversationOpenedNewConversationButton newConversationButton =
                new ConversationOpenedNewConversationButton("conversationOpened", "newConversationButton");
        instance = newConversationButton;
    }

    public ConversationOpenedNewConversationButton(String action, String label) {
        super(action, label);
    }

    /**
     * Returns true for every object of this class, including ones made with other strings.
     * hashCode is a constant so hash-based collections stay consistent with this.
     */
    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ConversationOpenedNewConversationButton)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return 91082124;
    }

    @Override
    public final String toString() {
        return "ConversationOpenedNewConversationButton";
    }
}
