// Stands in for the chat SDK's push-notification factory (zendesk.messaging.android.push.internal), which no registry serves.
package zendesk.messaging.android.push.internal;

/** Holds the lazily built client that push handling reads. */
public final class PushNotificationFactory {
    public final Object client;

    public PushNotificationFactory(Object client) {
        this.client = client;
    }
}
