/*
 * A field-less ConversationAction subtype exposed through one shared INSTANCE.
 */
package zendesk.conversationkit.android.internal;

public final class EmptyResult extends ConversationAction {
    public static final EmptyResult INSTANCE = new EmptyResult();
}
