/*
 * Screen state for typing stop in one conversation; toString omits the class's trailing 2.
 */
package zendesk.messaging.android.internal.conversationscreen

/**
 * Action created when typing finished.
 *
 */
internal data class TypingStop2(val conversationId: String) : ScreenStateBase() {
    override fun toString(): String = "TypingStop(conversationId=$conversationId)"
}
