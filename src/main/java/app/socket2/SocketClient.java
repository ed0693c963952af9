/*
 * A blocking facade over an AsyncSocketClient: connect, publish and disconnectForcibly each drive
 * the client's ClientStateMachine. connect checks the machine's state, builds a network module for
 * the server URI, wires ActionCallbacks to a new SocketToken, then waits on that token. publish
 * wraps a SocketMessage in a frame stamped with session fields taken from the machine's
 * ClientState and waits on a delivery token. Both waits use the timeout field and follow
 * SocketToken.waitForCompletion's rules. The client field must be set before any call, because
 * every method dereferences it without a null check.
 */
package app.socket2;

import com.zenreno.internal.common.socket.internal.TokenStore;
import androidx.appcompat.widget.SocketMessage;
import androidx.camera.core.impl.utils.AndroidLog;

import com.zenreno.internal.android.service.sock.KiiePersistence;
import com.zenreno.internal.common.socket.ISocketClient;
import com.zenreno.internal.common.socket.RRSocketException;
import com.zenreno.internal.common.socket.SocketCallbackExtended;
import com.zenreno.internal.common.socket.internal.ClientState;
import com.zenreno.internal.common.socket.internal.ClientStateMachine;
import com.zenreno.internal.common.socket.internal.ConnectionHandle;
import com.zenreno.internal.common.socket.internal.NetworkModule;
import com.zenreno.internal.common.socket.internal.NetworkModuleRegistry;
import com.zenreno.internal.common.socket.spi.NetworkModuleFactory;

import java.net.URI;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;

import app.bluetooth.EncryptedMmkvStorage;
import app.callbacks.ActionCallbacks;
import app.iot.log.TimeStampManager;
import app.socket.BlobFrame;
import app.socket.PublishFrame;


public final class SocketClient implements ISocketClient {
    public AsyncSocketClient client;
    public long timeout;
    public String uri;

    public final void publish(SocketMessage msg) throws RRSocketException {
        AsyncSocketClient asyncSocketClient = this.client;
        ClientStateMachine clientStateMachine = asyncSocketClient.clientState;
        AndroidLog.debugFormat("o0000O0", "< message={0}userContext={1} callback={2}", new Object[]{msg, null, null});
        SocketDeliveryToken deliveryToken = new SocketDeliveryToken();
        ConnectionHandle connectionHandle = deliveryToken.state;
        // Delivery tokens get no action callback or client, whereas connect wires both onto its
        // token.
        connectionHandle.actionCallback = null;
        connectionHandle.client = null;
        // The message is stamped with the client's userName as key and userContext as version, and
        // userContext is also passed to the frame constructor.
        msg.key = asyncSocketClient.userName;
        String str = asyncSocketClient.userContext;
        msg.version = str;
        // The isBlob flag selects a BlobFrame, otherwise a PublishFrame; both get the same
        // session, timestamp and qos fields.
        if (msg.isBlob) {
            BlobFrame blobFrame = new BlobFrame(msg, str);
            ClientState clientState = clientStateMachine.clientState;
            blobFrame.codecArg1 = clientState.sessionId;
            blobFrame.codecArg2 = clientState.sessionKey;
            // The cast truncates the timestamp to int.
            blobFrame.timestamp = (int) TimeStampManager.getInstance().getCurrentTimeStamp();
            // qos is a random int in [1000, 1000999], because Math.random() lies in [0,1). For
            // example, 0.5 gives 0.5 * 1000000 + 1000 = 501000.
            blobFrame.qos = (int) (Math.random() * 1000000 + 1000);
            clientStateMachine.send(blobFrame, deliveryToken);
        } else {
            PublishFrame publishFrame = new PublishFrame(msg, str);
            ClientState clientState2 = clientStateMachine.clientState;
            publishFrame.codecArg1 = clientState2.sessionId;
            publishFrame.codecArg2 = clientState2.sessionKey;
            publishFrame.timestamp = (int) TimeStampManager.getInstance().getCurrentTimeStamp();
            publishFrame.qos = (int) (Math.random() * 1000000 + 1000);
            clientStateMachine.send(publishFrame, deliveryToken);
        }
        AndroidLog.debug("o0000O0", "<");
        // publish returns once the token completes or fails, or after one wait round when timeout
        // is positive. A timeout of 0 or less waits without limit.
        deliveryToken.waitForCompletion(this.timeout);
    }

    @Override
    public final void close() throws RRSocketException {
        AsyncSocketClient asyncSocketClient = this.client;
        AndroidLog.debug("o0000O0", "<");
        // Closes through the same state machine, with the same close(false) call, as
        // AsyncSocketClient.close.
        asyncSocketClient.clientState.close(false);
        AndroidLog.debug("o0000O0", ">");
    }

    public final void connect() throws RRSocketException {
        // One storage object goes both to the network module factory and to ActionCallbacks, so
        // the two share it.
        EncryptedMmkvStorage encryptedMmkvStorage = new EncryptedMmkvStorage(11, (byte) 0);

        AsyncSocketClient asyncSocketClient = this.client;
        String clientId = asyncSocketClient.clientId;
        ClientStateMachine clientStateMachine = asyncSocketClient.clientState;
        // These four checks run in this order, and each rejects connect with its own
        // RRSocketException code. Only a machine in none of these states goes on to connect.
        if (clientStateMachine.isConnected()) {
            throw new RRSocketException(32100);
        }
        if (clientStateMachine.isConnecting()) {
            throw new RRSocketException(32110);
        }
        if (clientStateMachine.isDisconnecting()) {
            throw new RRSocketException(32102);
        }
        if (clientStateMachine.isClosed()) {
            throw new RRSocketException(32111);
        }
        AndroidLog.debugFormat("o0000O0", "connectionTimeout={0} TimekeepAlive={1} userContext={2} callback={3}", new Object[]{Integer.valueOf(20), 10, null, null});
        Object[] secondLogArgs = new Object[1];
        String[] uriHolder = new String[1];
        Object[] firstLogArgs = new Object[1];

        // uriHolder[0] and str both end up holding serverUri, which is the value parsed below.
        String uri = asyncSocketClient.serverUri;
        firstLogArgs[0] = uri;
        uriHolder[0] = uri;
        AndroidLog.debugFormat("o0000O0", "URI={0}", firstLogArgs);
        String str = uriHolder[0];
        secondLogArgs[0] = str;
        AndroidLog.debugFormat("o0000O0", "URI={0}", secondLogArgs);
        List list = NetworkModuleRegistry.factories;
        try {
            URI uri2 = new URI(str);
            // The constructor already rejected a null or empty scheme for this final serverUri, so
            // getScheme below is not null.
            NetworkModuleRegistry.validateUri(uri2);
            String lowerCase = uri2.getScheme().toLowerCase();
            // The first factory whose schemes match creates the module. If none matches, the
            // IllegalArgumentException carries the URI text.
            Iterator it = ((ArrayList) NetworkModuleRegistry.factories).iterator();
            NetworkModule networkModule;
            while (true) {
                if (!it.hasNext()) {
                    throw new IllegalArgumentException(uri2.toString());
                }
                NetworkModuleFactory networkModuleFactory = (NetworkModuleFactory) it.next();
                if (networkModuleFactory.getSupportedUriSchemes().contains(lowerCase)) {
                    networkModule = networkModuleFactory.createNetworkModule(uri2, encryptedMmkvStorage);
                    break;
                }
            }
            NetworkModule[] networkModules = {networkModule};
            AndroidLog.debug("o0000O0", "<");
            // Exactly one network module is installed, at slot 0.
            clientStateMachine.networkModules = (NetworkModule[]) networkModules.clone();
            SocketToken socketToken = new SocketToken();
            ActionCallbacks actionCallbacks = new ActionCallbacks((char) 0, 6);
            actionCallbacks.asyncClient = asyncSocketClient;
            actionCallbacks.stateMachine = clientStateMachine;
            actionCallbacks.storage = encryptedMmkvStorage;
            actionCallbacks.token = socketToken;
            // The connect token points to the callbacks and the client, and the callbacks hold the
            // token, the machine, the client and the storage.
            socketToken.state.actionCallback = actionCallbacks;
            socketToken.state.client = asyncSocketClient;
            KiiePersistence persistence = asyncSocketClient.persistence;
            // Persistence is used as the extended callback only when it implements
            // SocketCallbackExtended. A null persistence fails instanceof, so extendedCallback is
            // then left unset.
            if (persistence instanceof SocketCallbackExtended) {
                actionCallbacks.extendedCallback = (SocketCallbackExtended) persistence;
            }
            // The module index is set to 0, the only installed slot, before the connection starts.
            clientStateMachine.networkModuleIndex = 0;
            actionCallbacks.connect();
            // connect blocks here, and a timeout of 0 or less waits without limit.
            socketToken.waitForCompletion(this.timeout);
        } catch (URISyntaxException e) {
            // The URI string goes to ArgumentErrors.raise with the exception; the constructor
            // already parsed the same string successfully.
            errors.ArgumentErrors.raise(str, e);
        }
    }

    /**
     * Sets the machine's connectionState to 2 and quiesces the client state. It then waits up to
     * 30 seconds for outstanding tokens, pending flows and a busy callback, drops the queues, and
     * shuts the connection down with an already-completed token.
     */
    public final void disconnectForcibly() {
        ClientStateMachine clientStateMachine = this.client.clientState;
        clientStateMachine.connectionState = 2;
        ClientState clientState = clientStateMachine.clientState;
        if (clientState != null) {
            AndroidLog.debugFormat("ClientState", "timeout={0}", new Object[]{30000L});
            synchronized (clientState.queueLock) {
                // quiescing is set under queueLock, and notifyQueueLock follows once the callback
                // has been quiesced.
                clientState.quiescing = true;
            }
            clientState.callback.quiesce();
            clientState.notifyQueueLock();
            synchronized (clientState.quiesceLock) {
                try {
                    TokenStore cameraSource = clientState.tokenStore;
                    int size;
                    // The token count is read under the token table's own lock.
                    synchronized ((Hashtable) cameraSource.tokens) {
                        size = ((Hashtable) cameraSource.tokens).size();
                    }
                    // The method waits only if something is outstanding. wait(30000) returns early
                    // when quiesceLock is notified, and an interrupt ends the wait silently.
                    if (size > 0 || clientState.pendingFlows.size() > 0 || !clientState.callback.isIdle()) {
                        AndroidLog.debugFormat("ClientState", "wait for outstanding: actualInFlight={0} pendingFlows={1} tokens={2}", new Object[]{Integer.valueOf(clientState.actualInFlight), Integer.valueOf(clientState.pendingFlows.size()), Integer.valueOf(size)});
                        clientState.quiesceLock.wait(30000L);
                    }
                } catch (InterruptedException ignored) {
                }
            }
            // Whether or not draining finished, pending messages and flows are dropped, the
            // in-flight count returns to 0, and quiescing is cleared.
            synchronized (clientState.queueLock) {
                clientState.pendingMessages.clear();
                clientState.pendingFlows.clear();
                clientState.quiescing = false;
                clientState.actualInFlight = 0;
            }
            AndroidLog.debug("ClientState", "finished");
        }
        SocketToken socketToken = new SocketToken();
        // The token is completed before use, so nothing here waits on it.
        socketToken.state.markComplete(null, null);
        clientStateMachine.shutdownConnection(socketToken, null);
    }
}
