// Stands in for the Zendesk Android SDK's conversation screen actions (only the text message source), which Maven Central does not serve.
package zendesk.messaging.android.internal.conversationscreen

/** Holder of the conversation screen's send-text action types. */
class ConversationScreenAction {
    class SendTextMessage {
        /** Where a sent text message was typed or picked. */
        enum class TextMessageSource {
            INPUT_FIELD,
            QUICK_REPLY
        }
    }
}
