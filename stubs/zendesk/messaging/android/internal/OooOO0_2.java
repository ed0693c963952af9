// Stands in for the chat SDK's messaging component (zendesk.messaging.android.internal), which no registry serves.
package zendesk.messaging.android.internal;

/**
 * The messaging part of an initialized SDK; OooO00o is the SDK instance it belongs to. The newest one is what
 * zendesk.messaging.android.internal.extension.OooO00o_2.OooO00o() returns.
 */
public final class OooOO0_2 {
    public final Object OooO00o;

    public OooOO0_2(Object sdk) {
        this.OooO00o = sdk;
        zendesk.messaging.android.internal.extension.OooO00o_2.current = this;
    }
}
