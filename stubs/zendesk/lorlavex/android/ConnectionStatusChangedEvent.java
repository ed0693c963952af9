// Stands in for the chat SDK's connection-status-changed event (zendesk.lorlavex.android), which no registry serves.
package zendesk.lorlavex.android;

/** The client's connection moved to connectionStatus. */
public final class ConnectionStatusChangedEvent extends LorlaVexEvent {
    public final ConnectionStatus connectionStatus;

    public ConnectionStatusChangedEvent(ConnectionStatus status) {
        this.connectionStatus = status;
    }
}
