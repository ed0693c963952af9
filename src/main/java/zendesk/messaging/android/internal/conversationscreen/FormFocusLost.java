/*
 * A single shared action, dispatched by ActionInvoker variant 1.
 */
package zendesk.messaging.android.internal.conversationscreen;

public final class FormFocusLost extends ConversationActionBase {
    public static final FormFocusLost instance = new FormFocusLost();
}
