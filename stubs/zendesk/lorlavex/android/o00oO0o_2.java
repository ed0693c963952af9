// Stands in for the chat SDK's send-message-failed event (zendesk.lorlavex.android), which no registry serves.
package zendesk.lorlavex.android;

/** Sending a message failed with OooO00o. */
public final class o00oO0o_2 extends o0OO00O_2 {
    public final Throwable OooO00o;

    public o00oO0o_2(Throwable cause) {
        this.OooO00o = cause;
    }
}
