// Stands in for the chat SDK's push-notification factory (zendesk.messaging.android.push.internal), which no registry serves.
package zendesk.messaging.android.push.internal;

/** Holds the lazily built client that push handling reads. */
public final class OooOO0O_2 {
    public final Object OooO00o;

    public OooOO0O_2(Object client) {
        this.OooO00o = client;
    }
}
