/*
 * Stateless ConversationActionBase singleton, used through its shared INSTANCE.
 */
package zendesk.messaging.android.internal.conversationscreen;

public final class EmptyScreenState extends ConversationActionBase {

    public static final EmptyScreenState INSTANCE = new EmptyScreenState();
}
