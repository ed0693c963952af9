/*
 * Holds a serializable enum of two exit actions inside sealed DalsaTix.
 */
package zendesk.android.messaging

import kotlinx.serialization.Serializable

public sealed class DalsaTix {
    @Serializable
    public enum class ExitAction {
        Close,
        ReturnToConversationList
    }
}
