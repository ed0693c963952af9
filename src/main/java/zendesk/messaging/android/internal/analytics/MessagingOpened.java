/*
 * Defines one fixed event with category and scope "messenger" and action "open", built directly on
 * AnalyticsEvent with default metadata. instance holds the copy made at class load.
 */
package zendesk.messaging.android.internal.analytics;

public final class MessagingOpened extends AnalyticsEvent {

    public static final MessagingOpened instance;

    static {
        MessagingOpened messagingOpened = new MessagingOpened("messenger", "open", "messenger");

        instance = messagingOpened;
    }

    public MessagingOpened(String category, String action, String scope) {
        super(category, action, scope);
    }

    /**
     * Returns true for any MessagingOpened, whatever category, action or scope it was given. This
     * is why hashCode can return one constant.
     */
    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }

        // False if `other` is not a `MessagingOpened`.
        if (!(other instanceof MessagingOpened)) {
            return false;
        }

        return true;
    }

    @Override
    public final int hashCode() {
        return -2071925301;
    }

    @Override
    public final String toString() {
        return "MessagingOpened";
    }
}
