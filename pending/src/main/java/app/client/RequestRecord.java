/*
 * Immutable record of a request holding connection info, a callback id, a long kept as
 * timeoutMillis and flags; the constructor takes them in that order.
 */
package app.client;

import app.belvedor.ConnectionInfo;

public final class RequestRecord {
    public final int callbackId;
    public final int flags;
    public final ConnectionInfo client;
    public final long timeoutMillis;
    public RequestRecord(ConnectionInfo connectionInfo, int i, long j, int i2) {
        this.client = connectionInfo;
        this.callbackId = i;
        this.timeoutMillis = j;
        this.flags = i2;
    }
}
