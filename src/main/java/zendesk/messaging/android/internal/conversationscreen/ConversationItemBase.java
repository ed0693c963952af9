/*
 * Empty abstract base with no members, so subclasses inherit no state.
 */
package zendesk.messaging.android.internal.conversationscreen;

public abstract class ConversationItemBase {}
