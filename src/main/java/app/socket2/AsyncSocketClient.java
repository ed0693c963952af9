/*
 * Checks a server URI against the registered network module factories and, if one supports its
 * scheme, builds the ClientStateMachine that carries the connection. The constructor only
 * validates; it opens nothing. SocketClient reads serverUri, userName, userContext and clientState
 * from this object to connect, publish and close.
 */
package app.socket2;

import androidx.camera.camera2.internal.OooOO0O_2;
import androidx.camera.core.impl.utils.AndroidLog;

import com.zenreno.internal.android.service.sock.KiiePersistence;
import com.zenreno.internal.common.socket.ISocketAsyncClient;
import com.zenreno.internal.common.socket.RRSocketException;
import com.zenreno.internal.common.socket.internal.ClientStateMachine;
import com.zenreno.internal.common.socket.internal.NetworkModuleRegistry;
import com.zenreno.internal.common.socket.spi.NetworkModuleFactory;

import java.net.URI;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import app.crypto2.DilithiumPolyCodec;

import errors.ArgumentErrors;

public final class AsyncSocketClient implements ISocketAsyncClient {
    public final String clientId;
    public final ClientStateMachine clientState;
    public KiiePersistence persistence;
    public final String serverUri;
    public final String userContext;
    public final String userName;

    public AsyncSocketClient(String serverUri, String userName, String userContext) {
        DilithiumPolyCodec dilithiumPolyCodec = new DilithiumPolyCodec(9);
        List list = NetworkModuleRegistry.factories;
        try {
            // A malformed string throws URISyntaxException, which is handled at the bottom through
            // ArgumentErrors.raise.
            URI uri = new URI(serverUri);
            String scheme = uri.getScheme();
            // A null or empty scheme skips this block and reaches the missing-scheme exception
            // after it.
            if (scheme != null && !scheme.isEmpty()) {
                // Lowercasing lets an upper-case scheme match a factory that lists it in lower
                // case.
                String lowerCase = scheme.toLowerCase();
                NetworkModuleFactory networkModuleFactory = null;
                // The first factory in registry order whose supported schemes contain the scheme
                // is chosen, and later factories are not consulted.
                Iterator it = ((ArrayList) NetworkModuleRegistry.factories).iterator();
                while (true) {
                    if (!it.hasNext()) {
                        break;
                    }
                    NetworkModuleFactory candidate = (NetworkModuleFactory) it.next();
                    if (candidate.getSupportedUriSchemes().contains(lowerCase)) {
                        networkModuleFactory = candidate;
                        break;
                    }
                }
                if (networkModuleFactory == null) {
                    throw new IllegalArgumentException("no NetworkModule installed for scheme \"" + lowerCase + "\" of URI \"" + serverUri + "\"");
                }
                // The chosen factory checks the rest of the URI before any field is assigned.
                networkModuleFactory.validateURI(uri);
                this.serverUri = serverUri;
                // clientId is the empty string for every instance.
                this.clientId = "";
                this.userName = userName;
                this.userContext = userContext;
                AndroidLog.debugFormat("o0000O0", "<init> ClientID={0} ServerURI={1}", new Object[]{this.clientId, serverUri});
                // The state machine is built last and receives this client with its URI and user
                // fields already set.
                this.clientState = new ClientStateMachine(this, dilithiumPolyCodec, userName, userContext);
                return;
            }
            throw new IllegalArgumentException("missing scheme in broker URI: " + serverUri);
        } catch (URISyntaxException e) {
            ArgumentErrors.raise(OooOO0O_2.OooOO0o("Can't parse string to URI \"", serverUri, "\""), e);
            // throw null ends this path for the compiler; if raise ever returned, this line would
            // throw a NullPointerException.
            throw null;
        }
    }

    @Override // com.zenreno.internal.common.socket.ISocketAsyncClient
    public final void close() throws RRSocketException {
        AndroidLog.debug("o0000O0", "<");
        // This is the same close(false) call that SocketClient.close makes on the shared state
        // machine.
        this.clientState.close(false);
        AndroidLog.debug("o0000O0", ">");
    }
}
