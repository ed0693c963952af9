package sockettoken;

import com.zenreno.internal.common.socket.ISocketToken;

/**
 * A token that the client state machine tracks while its frame is in flight (connect, publish,
 * acks and pings). Every implementation is an app.socket2.SocketToken.
 */
public interface IConnect extends ISocketToken {
}
