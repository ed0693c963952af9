/*
 * Decoded connect frame; WireMessage.decode builds it only from a 21-byte frame and stores bytes
 * 17 to 20 as keepAliveInterval.
 */
package app.blue;

import com.zenreno.smart.refactor.data.repo.blue.proxy.internal.wire.BlueFrameType;

/**
 * 连接消息
 */
public final class ConnectMessage extends WireMessage {
    public int keepAliveInterval;

    public ConnectMessage(BlueFrameType type, String protocolVersion) {
        super(type, protocolVersion);
    }

    @Override
    public final String toString() {
        return super.toString() + " keepAliveInterval " + this.keepAliveInterval;
    }
}
