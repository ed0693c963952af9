/*
 * Encodes a connection acknowledgement as the header followed by the integer return code. Its log
 * id reads Con, and toString appends the code.
 */
package app.socket;

import com.zenreno.internal.common.socket.internal.wire.SocketFrameType;

public final class ConnAckFrame extends MessageFrame {

    /**
     * Set by the caller before encode and written after the header as intToBytes output.
     */
    public int returnCode;

    public ConnAckFrame(SocketFrameType type, String tag) {
        super(type, tag);
    }

    @Override
    public final byte[] encode() {
        return com.zenreno.internal.common.util.ArgumentChecks.concat(this.toHeader().toBytes(), com.zenreno.internal.common.util.ArgumentChecks.intToBytes(this.returnCode));
    }

    @Override
    public final String getMsgIdText() {
        return "Con";
    }

    @Override
    public final String toString() {
        return super.toString() + " return code: " + this.returnCode;
    }
}
