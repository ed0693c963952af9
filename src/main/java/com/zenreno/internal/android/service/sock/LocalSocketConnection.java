/*
 * Wraps the SocketClient for one device, built to reach it on TCP port 58867, and tears that
 * client down in disconnect. The URL comes from the address, while ip goes to the async client and
 * becomes the client's uri.
 */
package com.zenreno.internal.android.service.sock;

import androidx.camera.core.impl.utils.AndroidLog;

import com.zenreno.internal.common.socket.RRSocketException;

import java.net.InetAddress;
import java.util.Objects;

import app.socket2.AsyncSocketClient;
import app.socket2.SocketClient;

public final class LocalSocketConnection {
  public final SocketClient client;
  public final InetAddress address;

  public LocalSocketConnection(String duid, String key, String ip, InetAddress address) {
    Objects.requireNonNull(address);
    Objects.requireNonNull(duid);
    Objects.requireNonNull(ip);
    this.address = address;
    String url = "tcp://" + address.getHostAddress() + ":58867";
    SocketClient socketClient = new SocketClient();
    socketClient.client = null;
    socketClient.timeout = -1L;
    socketClient.client = new AsyncSocketClient(url, key, ip);
    socketClient.uri = ip;
    this.client = socketClient;
  }

  public final void disconnect() {
    SocketClient socketClient = client;
    try {
      try {
        // The forcible disconnect happens only when the inner client reports connected. close
        // always runs through the finally, and an RRSocketException from either call is logged,
        // not thrown.
        if (socketClient.client.clientState.isConnected()) {
          socketClient.disconnectForcibly();
        }
      } finally {
        socketClient.close();
      }
    } catch (RRSocketException e) {
      AndroidLog.warn("LocalClientService", "safeClose error: " + e.getMessage());
    }
  }
}
