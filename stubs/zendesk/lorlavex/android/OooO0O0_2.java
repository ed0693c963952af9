// Stands in for the chat SDK's connection-status-changed event (zendesk.lorlavex.android), which no registry serves.
package zendesk.lorlavex.android;

/** The client's connection moved to OooO00o. */
public final class OooO0O0_2 extends o0OO00O_2 {
    public final ConnectionStatus OooO00o;

    public OooO0O0_2(ConnectionStatus status) {
        this.OooO00o = status;
    }
}
