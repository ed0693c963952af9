/*
 * Encodes a ping of the type the caller gives as the bare header, with no body. It logs as Ping
 * and reports itself as not ackable.
 */
package app.socket;

import com.zenreno.internal.common.socket.internal.wire.SocketFrameType;

public final class PingFrame extends MessageFrame {

    public PingFrame(SocketFrameType type, String tag) {
        super(type, tag);
    }

    @Override
    public final byte[] encode() {
        return com.zenreno.internal.common.util.ArgumentChecks.concat(
                this.toHeader().toBytes()
        );
    }

    @Override
    public final String getMsgIdText() {
        return "Ping";
    }

    @Override
    public final boolean isAckable() {
        return false;
    }

}
