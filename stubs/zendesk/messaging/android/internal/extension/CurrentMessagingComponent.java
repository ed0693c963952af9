// Stands in for the chat SDK's accessor of the current messaging component, which no registry serves.
package zendesk.messaging.android.internal.extension;

import zendesk.messaging.android.internal.MessagingComponent;

/** Hands out the newest messaging component, or null before one is built. */
public final class CurrentMessagingComponent {
    public static volatile MessagingComponent current;

    private CurrentMessagingComponent() {
    }

    public static MessagingComponent get() {
        return current;
    }
}
