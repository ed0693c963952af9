// Stands in for the chat SDK's conversation-client event listener (zendesk.lorlavex.android), which no registry serves.
package zendesk.lorlavex.android;

/** Receives the conversation client's events. */
public interface LorlaVexEventListener {
    void OooO00o(LorlaVexEvent event);
}
