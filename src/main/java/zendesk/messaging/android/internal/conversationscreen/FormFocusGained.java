/*
 * A single shared action that ConversationEventHandler dispatches before opening the camera or
 * gallery.
 */
package zendesk.messaging.android.internal.conversationscreen;

public final class FormFocusGained extends ConversationActionBase {
    public static final FormFocusGained instance = new FormFocusGained();
}
