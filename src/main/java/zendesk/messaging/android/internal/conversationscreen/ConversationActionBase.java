/*
 * Common supertype for conversation screen actions such as DismissAction and ResendAction.
 */
package zendesk.messaging.android.internal.conversationscreen;

public abstract class ConversationActionBase {}
