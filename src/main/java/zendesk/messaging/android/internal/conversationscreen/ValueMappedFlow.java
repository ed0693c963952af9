/*
 * Offers one shared ConversationScreenRepositoryEvent value with no fields through INSTANCE.
 */
package zendesk.messaging.android.internal.conversationscreen;

public final class ValueMappedFlow implements ConversationScreenRepositoryEvent {
    public static final ValueMappedFlow INSTANCE = new ValueMappedFlow();
}
