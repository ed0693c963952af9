/*
 * Bodyless message type that decode uses for 17-byte ping response and publish acknowledgement
 * frames.
 */
package app.blue;

import com.zenreno.smart.refactor.data.repo.blue.proxy.internal.wire.BlueFrameType;

/**
 * 简单Wire消息，只需要消息id
 */
public final class SimpleWireMessage extends MsgIdWireMessage {

    public SimpleWireMessage(BlueFrameType type, String protocolVersion) {
        super(type, protocolVersion);
    }
}
