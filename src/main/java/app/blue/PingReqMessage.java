/*
 * Ping request with no body, which WireMessage.decode builds from a 17-byte frame.
 */
package app.blue;

import com.zenreno.smart.refactor.data.repo.blue.proxy.internal.wire.BlueFrameType;

public final class PingReqMessage extends WireMessage {
    public PingReqMessage(BlueFrameType type, String protocolVersion) {
        super(type, protocolVersion);
    }
}
