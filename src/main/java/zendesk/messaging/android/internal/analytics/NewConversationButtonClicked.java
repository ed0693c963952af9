/*
 * Defines one fixed event with category and scope "conversation" and action
 * "newConversationButtonClicked". It extends AnalyticsEvent directly, so it has no label, unlike
 * ConversationOpenedNewConversationButton.
 */
package zendesk.messaging.android.internal.analytics;

public final class NewConversationButtonClicked extends AnalyticsEvent {

    public static final NewConversationButtonClicked instance;

    static {
        NewConversationButtonClicked newConversationButtonClicked = new NewConversationButtonClicked("conversation", "newConversationButtonClicked", "conversation");
        instance = newConversationButtonClicked;
    }

    public NewConversationButtonClicked(String category, String action, String scope) {
        super(category, action, scope);
    }

    /**
     * Any NewConversationButtonClicked equals any other, since no field is compared. The constant
     * hashCode agrees, and toString returns only the class name.
     */
    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof NewConversationButtonClicked)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return 1284460180;
    }

    @Override
    public final String toString() {
        return "NewConversationButtonClicked";
    }
}
