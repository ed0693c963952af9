/*
 * Base for messages whose text form also shows the message id; it adds no fields or state to
 * WireMessage.
 */
package app.blue;

import com.zenreno.smart.refactor.data.repo.blue.proxy.internal.wire.BlueFrameType;

/**
 * 消息和消息id
 */
public abstract class MsgIdWireMessage extends WireMessage {

    public MsgIdWireMessage(BlueFrameType type, String protocolVersion) {
        super(type, protocolVersion);
    }

    @Override
    public String toString() {
        return super.toString() + " msgId " + msgId;
    }
}
