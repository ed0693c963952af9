/*
 * A marker type: a SocketToken that also implements ISocketDeliveryToken and adds no members.
 */
package app.socket2;

import com.zenreno.internal.common.socket.ISocketDeliveryToken;

public final class SocketDeliveryToken extends SocketToken implements ISocketDeliveryToken {
}
