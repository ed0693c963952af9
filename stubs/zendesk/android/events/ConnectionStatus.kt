// Stands in for the chat SDK's public zendesk.android.events.ConnectionStatus, which no registry serves.
package zendesk.android.events

/** The state of the realtime chat connection, as the SDK reports it to the app. */
enum class ConnectionStatus {
    CONNECTED_REALTIME,
    CONNECTING_REALTIME,
    DISCONNECTED
}
