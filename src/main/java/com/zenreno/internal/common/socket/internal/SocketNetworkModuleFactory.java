/*
 * Turns a device address URI into a SocketNetworkModule. validateURI rejects addresses that lack a
 * host or a port, or that carry a path. createNetworkModule then builds the module from the host,
 * the port and the full URI text. The scheme is not checked here; the factory only advertises
 * "tcp" through getSupportedUriSchemes.
 */
package com.zenreno.internal.common.socket.internal;

import com.zenreno.internal.common.socket.spi.NetworkModuleFactory;

import java.net.URI;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

import app.bluetooth.EncryptedMmkvStorage;

/** Builds the TCP module for "tcp://host:port" device addresses. */
public final class SocketNetworkModuleFactory implements NetworkModuleFactory {
    private static final Set<String> SCHEMES = Collections.unmodifiableSet(new HashSet<>(Collections.singletonList("tcp")));

    @Override
    public Set getSupportedUriSchemes() {
        return SCHEMES;
    }

    @Override
    public void validateURI(URI uri) {
        if (uri.getHost() == null || uri.getHost().isEmpty()) {
            throw new IllegalArgumentException("missing host in URI: " + uri);
        }
        if (uri.getPort() < 0) {
            throw new IllegalArgumentException("missing port in URI: " + uri);
        }
        String path = uri.getPath();
        if (path != null && !path.isEmpty()) {
            throw new IllegalArgumentException("URI path must be empty: " + uri);
        }
    }

    @Override
    public NetworkModule createNetworkModule(URI uri, EncryptedMmkvStorage config) {
        return new SocketNetworkModule(uri.getHost(), uri.getPort(), uri.toString());
    }
}
