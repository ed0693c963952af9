/*
 * Fixed set of connection states, each identified by its key string, which is the only part
 * ConnectionSavedState parcels.
 */
package app.ui.connection;

import com.zenreno.smart.refactor.ui.dialog.StringKeyProperty;

public final class ConnectionState2 extends StringKeyProperty {
    /**
     * All four constants pass false as isPrivate, and each has a distinct key.
     */
    public static final ConnectionState2 CONNECTED = new ConnectionState2("Connected", false);
    public static final ConnectionState2 DISCONNECTED = new ConnectionState2("Disconnected", false);
    public static final ConnectionState2 RECONNECTED = new ConnectionState2("Reconnected", false);
    public static final ConnectionState2 RECONNECTING = new ConnectionState2("Reconnecting", false);

    public ConnectionState2(String key, boolean isPrivate) {
        super(key, isPrivate);
    }
}
