/*
 * Encodes the CONNECT frame as the header followed by the keep-alive interval as an integer. The
 * frame logs as Con and reports itself as not ackable.
 */
package app.socket;

import com.zenreno.internal.common.socket.internal.wire.SocketFrameType;

public final class ConnectFrame extends SocketWireMessage {

    /**
     * Fixed at construction and sent unchanged after the header; toString also prints it.
     */
    public final int keepAliveInterval;

    public ConnectFrame(int keepAliveInterval, String tag) {
        super(SocketFrameType.CONNECT, tag);
        this.keepAliveInterval = keepAliveInterval;
    }

    @Override
    public final byte[] encode() {
        return com.zenreno.internal.common.util.ArgumentChecks.concat(this.toHeader().toBytes(), com.zenreno.internal.common.util.ArgumentChecks.intToBytes(this.keepAliveInterval));
    }

    @Override
    public final String getMsgIdText() {
        return "Con";
    }

    @Override
    public final boolean isAckable() {
        return false;
    }

    @Override
    public final String toString() {
        return super.toString() + " keepAliveInterval " + this.keepAliveInterval;
    }

}
