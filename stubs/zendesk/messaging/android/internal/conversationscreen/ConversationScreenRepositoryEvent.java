// Stands in for the Zendesk Android SDK's conversation-screen repository event (zendesk.messaging.android.internal.conversationscreen), which Maven Central does not serve.
package zendesk.messaging.android.internal.conversationscreen;

/**
 * An event of the conversation screen's repository, which the screen's collector takes.
 */
public interface ConversationScreenRepositoryEvent {
}
