/*
 * Decoded connection acknowledgement; WireMessage.decode fills returnCode from bytes 17 to 20 of a
 * frame that must be exactly 21 bytes.
 */
package app.blue;

import com.zenreno.smart.refactor.data.repo.blue.proxy.internal.wire.BlueFrameType;

/**
 * 连接确认消息
 */
public final class ConnAckMessage extends MsgIdWireMessage {
    public int returnCode;

    public ConnAckMessage(BlueFrameType type, String protocolVersion) {
        super(type, protocolVersion);
    }

    @Override
    public final String toString() {
        return super.toString() + " return code: " + this.returnCode;
    }
}
