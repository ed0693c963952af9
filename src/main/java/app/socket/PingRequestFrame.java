/*
 * Encodes a PINGREQ frame as its header alone, with no body or checksum. It logs as Ping and
 * reports itself as not ackable.
 */
package app.socket;

import com.zenreno.internal.common.socket.internal.wire.SocketFrameType;

public final class PingRequestFrame extends SocketWireMessage {

    public PingRequestFrame(final String s) {
        super(SocketFrameType.PINGREQ, s);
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
