/*
 * Holds one conversationOpened event labelled "notification", created when the class initializes.
 * Category and scope are fixed to "conversation" by ConversationEvent.
 */
package zendesk.messaging.android.internal.analytics;

public final class ConversationOpenedNotification extends ConversationEvent {

    public static final ConversationOpenedNotification instance;

    static {
        ConversationOpenedNotification notification = new ConversationOpenedNotification("conversationOpened", "notification");
        instance = notification;
    }

    public ConversationOpenedNotification(String action, String label) {
        super(action, label);
    }

    /**
     * Compares by type only; none of the fields inherited from ConversationEvent are read, and
     * toString likewise prints just the class name.
     */
    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ConversationOpenedNotification)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return 1442255060;
    }

    @Override
    public final String toString() {
        return "ConversationOpenedNotification";
    }
}
