/*
 * Contract for a network transport that gives its server URI and byte streams and can be started
 * and stopped.
 */
package com.zenreno.internal.common.socket.internal;

import com.zenreno.internal.common.socket.RRSocketException;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public interface NetworkModule {
    InputStream getInputStream() throws IOException;

    OutputStream getOutputStream() throws IOException;

    String getServerURI();

    /**
     * Besides IOException, start may throw RRSocketException.
     */
    void start() throws RRSocketException, IOException;

    void stop() throws IOException;
}
