/*
 * Declares an abstract class with no fields or methods.
 */
package zendesk.messaging.android.internal.conversationscreen;

public abstract class ConversationScreenUtils {
}
