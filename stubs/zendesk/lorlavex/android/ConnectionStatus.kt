// Stands in for the chat SDK's conversation-client ConnectionStatus (zendesk.lorlavex.android), which no registry serves.
package zendesk.lorlavex.android

/** The conversation client's connection state; the public status repeats the realtime ones and DISCONNECTED. */
enum class ConnectionStatus {
    CONNECTED,
    CONNECTING,
    CONNECTED_REALTIME,
    CONNECTING_REALTIME,
    DISCONNECTED
}
