/*
 * Stateless action with one shared INSTANCE, dispatched by ActionInvoker2 for kinds besides 0 and
 * 1.
 */
package zendesk.messaging.android.internal.conversationscreen;

public final class ResendAction extends ConversationActionBase {
    public static final ResendAction INSTANCE = new ResendAction();
}
