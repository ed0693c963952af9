/*
 * Repository event carrying no data, shared through its single INSTANCE.
 */
package zendesk.messaging.android.internal.conversationscreen;

public final class NoneRepositoryEvent implements ConversationScreenRepositoryEvent {

    public static final NoneRepositoryEvent INSTANCE = new NoneRepositoryEvent();
}
