/*
 * Screen state for typing start in one conversation; toString omits the class's trailing 2.
 */
package zendesk.messaging.android.internal.conversationscreen

/**
 * Action created when typing started.
 *
 */
internal data class TypingStart2(val conversationId: String) : ScreenStateBase() {
    override fun toString(): String = "TypingStart(conversationId=$conversationId)"
}
