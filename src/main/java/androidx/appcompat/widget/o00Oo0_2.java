package androidx.appcompat.widget;

/**
 * One message on a device's local socket: its payload, whether it travels as a blob, and the key
 * and protocol version the sending client stamps on it before framing.
 */
public final class o00Oo0_2 {
    /** Set on a message rebuilt from a received map frame. */
    public boolean OooO0O0;
    /** True for a blob, false for a publish. */
    public boolean OooO0OO;
    /** Set once the message is complete; the payload can no longer be replaced. */
    public boolean OooO0Oo;
    /** The client's key. */
    public Object OooO0o;
    /** The payload bytes. */
    public Object OooO0o0 = new byte[0];
    /** The protocol version ("1.0" or "L01"). */
    public Object OooO0oO;

    public o00Oo0_2() {
    }

    public o00Oo0_2(byte[] payload, String version) {
        OooO0Oo(payload);
        this.OooO0oO = version;
    }

    /** A blob message. */
    public o00Oo0_2(byte[] payload, String version, int unused) {
        this(payload, version);
        this.OooO0OO = true;
    }

    /** Replaces the payload; a completed message refuses. */
    public void OooO0Oo(byte[] payload) {
        if (OooO0Oo) {
            throw new IllegalStateException("message is complete");
        }
        if (payload == null) {
            throw new NullPointerException("payload");
        }
        this.OooO0o0 = payload;
    }
}
