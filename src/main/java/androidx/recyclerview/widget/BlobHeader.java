package androidx.recyclerview.widget;

/**
 * A parsed blob header (RpcManagerBase.parseBlobHeader): the header version, the message id and
 * the caller's tag.
 */
public final class BlobHeader {
    public final int version;
    public final int msgId;
    public final int kind;

    public BlobHeader(int version, int msgId, int kind) {
        this.version = version;
        this.msgId = msgId;
        this.kind = kind;
    }
}
