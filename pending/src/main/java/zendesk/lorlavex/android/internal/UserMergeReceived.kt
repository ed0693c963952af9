package zendesk.lorlavex.android.internal

import conversation.UserMergeData

/**
 * An action carrying a received user merge.
 *
 * @property data The user data that will be merged.
 */
internal data class UserMergeReceived(val data: UserMergeData) : ConversationAction()
