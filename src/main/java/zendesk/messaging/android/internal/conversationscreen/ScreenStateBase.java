/*
 * Empty abstract base type with no members or behaviour of its own.
 */
package zendesk.messaging.android.internal.conversationscreen;

public abstract class ScreenStateBase {
}
