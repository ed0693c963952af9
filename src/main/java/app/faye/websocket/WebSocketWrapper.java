/*
 * Holds the current OkHttp WebSocket and provides send and close, both of which are skipped when
 * no socket is set.
 */
package app.faye.websocket;

import app.bootstrap.Bootstrap;

import okhttp3.OkHttpClient;
import okhttp3.WebSocket;

import zendesk.logger.Logger;
import zendesk.logger.Logger;

public final class WebSocketWrapper {
    public final OkHttpClient client;
    public WebSocket socket;

    public WebSocketWrapper(OkHttpClient okHttpClient) {
        this.client = okHttpClient;
    }

    public final void close() {
        WebSocket ws = this.socket;
        int code = 1000;
        boolean closed = false;

        if (ws != null) {
            // 1000 is the WebSocket normal-closure status code; the reference is cleared only when
            // OkHttp reports that this call started a graceful close.
            closed = ws.close(code, null);
        } else {
            Logger.LogReceiver logger = Bootstrap.logReceiver;
            Logger.Priority priority = Logger.Priority.VERBOSE;
        }

        if (closed) {
            this.socket = null;
        }
    }

    public final void send(String str) {
        str.getClass();
        WebSocket ws = this.socket;
        // With no socket the message is dropped without any error.
        if (ws != null) {
            ws.send(str);
        } else {
            Logger.LogReceiver logger = Bootstrap.logReceiver;
            Logger.Priority priority = Logger.Priority.VERBOSE;
        }
    }
}
