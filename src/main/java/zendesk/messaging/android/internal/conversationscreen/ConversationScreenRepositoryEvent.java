package zendesk.messaging.android.internal.conversationscreen;

/**
 * An event of the conversation screen's repository, which the screen's collector takes.
 */
public interface ConversationScreenRepositoryEvent {
}
