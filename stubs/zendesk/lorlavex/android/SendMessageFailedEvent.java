// Stands in for the chat SDK's send-message-failed event (zendesk.lorlavex.android), which no registry serves.
package zendesk.lorlavex.android;

/** Sending a message failed with cause. */
public final class SendMessageFailedEvent extends LorlaVexEvent {
    public final Throwable cause;

    public SendMessageFailedEvent(Throwable cause) {
        this.cause = cause;
    }
}
