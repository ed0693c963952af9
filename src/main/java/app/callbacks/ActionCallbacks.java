package app.callbacks;

import androidx.camera.core.impl.utils.AndroidLog;

import com.zenreno.internal.common.socket.ISocketActionListener;
import com.zenreno.internal.common.socket.RRSocketException;
import com.zenreno.internal.common.socket.SocketCallbackExtended;
import com.zenreno.internal.common.socket.internal.ClientStateMachine;

import app.bluetooth.EncryptedMmkvStorage;
import app.socket.ConnectFrame;
import app.socket2.AsyncSocketClient;
import app.socket2.SocketToken;

/**
 * Listener of one connect attempt: connect() sends the connect frame on an internal token, and the
 * outcome of that token completes the caller's token (on which SocketClient.connect waits).
 */
public final class ActionCallbacks implements ISocketActionListener {
    private static final String TAG = "ConnectActionListener";
    /** Keep-alive in seconds announced in the connect frame. */
    private static final int KEEP_ALIVE_SECONDS = 10;

    public final int kind;
    public AsyncSocketClient asyncClient;
    public ClientStateMachine stateMachine;
    public EncryptedMmkvStorage storage;
    public SocketToken token;
    public SocketCallbackExtended extendedCallback;

    public ActionCallbacks(char unused, int kind) {
        this.kind = kind;
    }

    public void connect() throws RRSocketException {
        SocketToken connectToken = new SocketToken();
        connectToken.state.actionCallback = this;
        connectToken.state.client = asyncClient;
        ConnectFrame frame = new ConnectFrame(KEEP_ALIVE_SECONDS, asyncClient.userContext);
        try {
            stateMachine.connect(frame, connectToken);
        } catch (RRSocketException e) {
            onFailure(e);
        }
    }

    /** The CONNACK accepted the connection. */
    public void onSuccess(SocketToken connectToken) {
        AndroidLog.debugFormat(TAG, "connected to {0}", new Object[]{asyncClient.serverUri});
        token.state.markComplete(connectToken.state.response, null);
        if (extendedCallback != null) {
            extendedCallback.onComplete();
        }
    }

    /** The connect failed: the caller's token fails with the same exception. */
    public void onFailure(RRSocketException exception) {
        AndroidLog.debugFormat(TAG, "connect to {0} failed: {1}", new Object[]{asyncClient.serverUri, exception});
        token.state.markComplete(null, exception);
    }
}
