// Stands in for the chat SDK's messaging component (zendesk.messaging.android.internal), which no registry serves.
package zendesk.messaging.android.internal;

/**
 * The messaging part of an initialized SDK; sdk is the SDK instance it belongs to. The newest one is what
 * zendesk.messaging.android.internal.extension.CurrentMessagingComponent.get() returns.
 */
public final class MessagingComponent {
    public final Object sdk;

    public MessagingComponent(Object sdk) {
        this.sdk = sdk;
        zendesk.messaging.android.internal.extension.CurrentMessagingComponent.current = this;
    }
}
