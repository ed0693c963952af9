/*
 * Base for frames that carry a message id; its toString appends msgId to the base description.
 */
package app.socket;

import com.zenreno.internal.common.socket.internal.wire.SocketFrameType;

public abstract class MessageFrame extends SocketWireMessage {

    @Override
    public String toString() {
        return super.toString() + " msgId " + msgId;
    }

    public MessageFrame(SocketFrameType type, String tag) {
        super(type, tag);
    }
}
