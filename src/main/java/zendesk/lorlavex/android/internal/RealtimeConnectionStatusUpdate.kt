/*
 * Conversation action carrying a changed realtime connection status value.
 */
package zendesk.lorlavex.android.internal

import zendesk.lorlavex.android.ConnectionStatus

internal data class RealtimeConnectionStatusUpdate(
    val connectionStatus: ConnectionStatus
) : ConversationAction()
