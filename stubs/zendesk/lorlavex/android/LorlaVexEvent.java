// Stands in for the chat SDK's conversation-client event base type (zendesk.lorlavex.android), which no registry serves.
package zendesk.lorlavex.android;

/** One event of the conversation client; the subclasses say what happened. */
public abstract class LorlaVexEvent {
}
