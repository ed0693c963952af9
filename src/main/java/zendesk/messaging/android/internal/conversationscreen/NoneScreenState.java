/*
 * Stateless ConversationActionBase singleton, reached through INSTANCE.
 */
package zendesk.messaging.android.internal.conversationscreen;

public final class NoneScreenState extends ConversationActionBase {

    public static final NoneScreenState INSTANCE = new NoneScreenState();
}
