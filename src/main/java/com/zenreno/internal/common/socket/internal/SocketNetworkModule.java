/*
 * start opens a TCP socket to the given host and port, waiting at most 20 seconds for the connect,
 * and turns Nagle's algorithm off. The stream getters and stop all work on that one socket, so
 * start must succeed before the streams are asked for. stop does nothing if no socket was ever
 * stored.
 */
package com.zenreno.internal.common.socket.internal;

import com.zenreno.internal.common.socket.RRSocketException;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;

/** Plain TCP transport to a device on the local network ("tcp://host:port"). */
public final class SocketNetworkModule implements NetworkModule {
    /** Connect timeout, the 20 s the socket client logs as connectionTimeout. */
    static final int CONNECT_TIMEOUT_MS = 20_000;

    private final String host;
    private final int port;
    private final String serverUri;
    private Socket socket;

    public SocketNetworkModule(String host, int port, String serverUri) {
        this.host = host;
        this.port = port;
        this.serverUri = serverUri;
    }

    @Override
    public void start() throws RRSocketException, IOException {
        Socket s = new Socket();
        s.connect(new InetSocketAddress(host, port), CONNECT_TIMEOUT_MS);
        // Small frames are written at once instead of being held back to merge with later data.
        s.setTcpNoDelay(true);
        // Stored only after connect returns, so a failed connect leaves the field null and stop
        // skips it.
        socket = s;
    }

    @Override
    public InputStream getInputStream() throws IOException {
        return socket.getInputStream();
    }

    @Override
    public OutputStream getOutputStream() throws IOException {
        return socket.getOutputStream();
    }

    @Override
    public String getServerURI() {
        return serverUri;
    }

    @Override
    public void stop() throws IOException {
        if (socket != null) {
            socket.close();
        }
    }
}
