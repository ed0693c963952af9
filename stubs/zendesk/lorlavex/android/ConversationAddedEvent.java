// Stands in for the chat SDK's conversation-added event (zendesk.lorlavex.android), which no registry serves.
package zendesk.lorlavex.android;

/** A conversation was added. */
public final class ConversationAddedEvent extends LorlaVexEvent {
    public final Conversation conversation;

    public ConversationAddedEvent(Conversation conversation) {
        this.conversation = conversation;
    }

    /** The added conversation. */
    public static final class Conversation {
        public final String id;

        public Conversation(String id) {
            this.id = id;
        }
    }
}
