/*
 * Conversation action carrying the visit type to set.
 */
package zendesk.lorlavex.android.internal

import zendesk.lorlavex.android.model.VisitType

internal data class SetVisitType(val visitType: VisitType) : ConversationAction()
