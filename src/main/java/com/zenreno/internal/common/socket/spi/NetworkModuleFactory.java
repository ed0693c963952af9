package com.zenreno.internal.common.socket.spi;

import com.zenreno.internal.common.socket.internal.NetworkModule;

import java.net.URI;
import java.util.Set;

import app.bluetooth.EncryptedMmkvStorage;

/**
 * Implementations list their URI schemes, check a URI, and build a module from a device URI and a
 * stored config.
 */
public interface NetworkModuleFactory {

    /**
     * The URI schemes supported by this implementation.
     * @return A set of schemes supported by the implementation.
     */
    Set getSupportedUriSchemes();


    /**
     * Validates the given URI in the context of this network module.
     * @param uri The URI to validate.
     */
    void validateURI(URI uri);

    /**
     * Creates an instance of this network module.
     * @return A network module instance.
     */
    NetworkModule createNetworkModule(URI duid, EncryptedMmkvStorage config);
}
