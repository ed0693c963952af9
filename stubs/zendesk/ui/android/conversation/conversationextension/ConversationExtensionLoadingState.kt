// Stands in for the Zendesk Android SDK's conversation-extension loading state, which Maven Central does not serve.
package zendesk.ui.android.conversation.conversationextension

/** Where loading a conversation extension's web content stands. */
enum class ConversationExtensionLoadingState {
    IDLE,
    LOADING,
    FAILED,
    SUCCESS
}
