package androidx.appcompat.widget;

/**
 * One message on a device's local socket: its payload, whether it travels as a blob, and the key
 * and protocol version the sending client stamps on it before framing.
 */
public final class SocketMessage {
    /** Set on a message rebuilt from a received map frame. */
    public boolean fromMap;
    /** True for a blob, false for a publish. */
    public boolean isBlob;
    /** Set once the message is complete; the payload can no longer be replaced. */
    public boolean complete;
    /** The client's key. */
    public Object key;
    /** The payload bytes. */
    public Object payload = new byte[0];
    /** The protocol version ("1.0" or "L01"). */
    public Object version;

    public SocketMessage() {
    }

    public SocketMessage(byte[] payload, String version) {
        setPayload(payload);
        this.version = version;
    }

    /** A blob message. */
    public SocketMessage(byte[] payload, String version, int unused) {
        this(payload, version);
        this.isBlob = true;
    }

    /** Replaces the payload; a completed message refuses. */
    public void setPayload(byte[] payload) {
        if (complete) {
            throw new IllegalStateException("message is complete");
        }
        if (payload == null) {
            throw new NullPointerException("payload");
        }
        this.payload = payload;
    }
}
