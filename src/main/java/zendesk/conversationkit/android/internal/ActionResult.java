package zendesk.conversationkit.android.internal;

/**
 * Base class for action results.
 */
public abstract class ActionResult {
}
