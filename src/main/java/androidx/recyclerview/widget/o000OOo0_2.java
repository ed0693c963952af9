package androidx.recyclerview.widget;

/**
 * A parsed blob header (RpcManagerBase.parseBlobHeader): OooO0O0 is the header version, OooO0OO
 * the message id, kind the caller's tag.
 */
public final class o000OOo0_2 {
    public final int OooO0O0;
    public final int OooO0OO;
    public final int kind;

    public o000OOo0_2(int version, int msgId, int kind) {
        this.OooO0O0 = version;
        this.OooO0OO = msgId;
        this.kind = kind;
    }
}
