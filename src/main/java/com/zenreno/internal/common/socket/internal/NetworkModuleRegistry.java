package com.zenreno.internal.common.socket.internal;

import com.zenreno.internal.common.socket.spi.NetworkModuleFactory;

import java.net.URI;
import java.util.List;

/** The installed transport factories, looked up by URI scheme. */
public final class NetworkModuleRegistry {
    public static final List<NetworkModuleFactory> factories = new NetworkModuleFactories();

    private NetworkModuleRegistry() {
    }

    /** Throws IllegalArgumentException unless a factory takes the URI's scheme and accepts it. */
    public static void validateUri(URI uri) {
        String scheme = uri.getScheme();
        if (scheme == null || scheme.isEmpty()) {
            throw new IllegalArgumentException("missing scheme in URI: " + uri);
        }
        String lower = scheme.toLowerCase();
        for (NetworkModuleFactory factory : factories) {
            if (factory.getSupportedUriSchemes().contains(lower)) {
                factory.validateURI(uri);
                return;
            }
        }
        throw new IllegalArgumentException("no NetworkModule installed for scheme \"" + lower + "\" of URI \"" + uri + "\"");
    }
}
