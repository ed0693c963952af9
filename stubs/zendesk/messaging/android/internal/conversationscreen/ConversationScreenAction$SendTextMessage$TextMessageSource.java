// Stand-in for the chat SDK's text-message source of the conversation screen's send action, which no registry serves; the tree names it by its binary name.
package zendesk.messaging.android.internal.conversationscreen;

/** Where a sent text message was typed or picked. */
public enum ConversationScreenAction$SendTextMessage$TextMessageSource {
    INPUT_FIELD,
    QUICK_REPLY
}
