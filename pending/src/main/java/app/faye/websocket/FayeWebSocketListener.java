/*
 * Drives a Bayeux-style Faye session over an OkHttp WebSocket. All state lives in the shared
 * OooOo00_2 object: a connected AtomicBoolean, the WebSocketWrapper used to send and close, a
 * ConcurrentLinkedQueue of FayeClientListener instances, the FayeConnectionConfig and the stored
 * client id. onOpen sends a handshake built from the config. onMessage works through each reply in
 * the incoming JSON array: it completes the handshake by storing the client id and sending text
 * built by BrandsDto.buildExt, and it repeats that send after a successful connect reply when
 * OooO00o is set. Subscribe, unsubscribe and disconnect replies and channel payloads become
 * listener callbacks, while onClosed and onFailure reset the connection and notify every listener.
 */
package app.faye.websocket;

import androidx.compose.foundation.lazy.staggeredgrid.OooOo00_2;

import app.bootstrap.Bootstrap;

import extension.ExtensionData;

import app.faye.message.FayeConnectionConfig;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.collections.CollectionsKt;

import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import zendesk.faye.FayeClientError;
import zendesk.faye.FayeClientListener;
import zendesk.logger.Logger$LogReceiver;
import zendesk.logger.Logger$Priority;

/**
 * Keeps no state of its own; every callback reads and writes the shared object, so other code
 * holding that object sees the same flag, socket and client id.
 */
public final class FayeWebSocketListener extends WebSocketListener {
    public final OooOo00_2 state;

    public FayeWebSocketListener(OooOo00_2 clientState) {
        this.state = clientState;
    }

    /**
     * Clears the connected flag and the socket reference before calling OooO0OO on each listener,
     * so callbacks already see the disconnected state.
     */
    @Override
    public final void onClosed(WebSocket webSocket, int i, String str) {
        // getClass() on a parameter throws NullPointerException when it is null, which makes each
        // such call a null check.
        webSocket.getClass();
        str.getClass();
        OooOo00_2 repo = this.state;
        AtomicBoolean connected = (AtomicBoolean) repo.OooO0oO;
        connected.set(false);
        ((WebSocketWrapper) repo.OooO0OO).socket = null;
        Iterator<FayeClientListener> it = ((ConcurrentLinkedQueue) repo.OooO0o0).iterator();
        it.getClass();
        while (it.hasNext()) {
            it.next().OooO0OO();
        }
    }

    /**
     * Performs the same reset as onClosed, then gives each listener OooO0OO followed by OooO0oo
     * with CLIENT_TRANSPORT_ERROR and the thrown cause.
     */
    @Override
    public final void onFailure(WebSocket webSocket, Throwable th, Response response) {
        webSocket.getClass();
        th.getClass();
        OooOo00_2 repo = this.state;
        ((AtomicBoolean) repo.OooO0oO).set(false);
        ((WebSocketWrapper) repo.OooO0OO).socket = null;
        Iterator<FayeClientListener> it = ((ConcurrentLinkedQueue) repo.OooO0o0).iterator();
        it.getClass();
        while (it.hasNext()) {
            FayeClientListener next = it.next();
            next.OooO0OO();
            next.OooO0oo(FayeClientError.CLIENT_TRANSPORT_ERROR, th);
        }
    }

    /**
     * Handles one text frame, which must be a JSON array of messages processed in order; each
     * continue inside the switch moves to the next element, so only unlisted channels reach the
     * payload forwarding below.
     */
    @Override
    public final void onMessage(WebSocket webSocket, String str) {
        webSocket.getClass();
        str.getClass();
        Logger$LogReceiver receiver = Bootstrap.logReceiver;
        Logger$Priority priority = Logger$Priority.VERBOSE;
        OooOo00_2 repo = this.state;
        AtomicBoolean connected = (AtomicBoolean) repo.OooO0oO;
        WebSocketWrapper wsWrapper = (WebSocketWrapper) repo.OooO0OO;
        ConcurrentLinkedQueue listeners = (ConcurrentLinkedQueue) repo.OooO0o0;
        JSONArray ws;
        try {
            ws = new JSONArray(str);
        } catch (JSONException e) {
            Logger$LogReceiver receiver6 = Bootstrap.logReceiver;
            Logger$Priority priority6 = Logger$Priority.VERBOSE;
            return;
        }
        int length = ws.length();
        for (int i = 0; i < length; i++) {
            // Array elements that are not JSON objects are skipped.
            JSONObject optJSONObject = ws.optJSONObject(i);
            if (optJSONObject != null) {
                String optString = optJSONObject.optString("channel");
                // A missing successful field reads as false, so such a meta reply takes the
                // failure branch.
                boolean optBoolean = optJSONObject.optBoolean("successful");
                if (optString != null) {
                    switch (optString) {
                        // Example: {"channel":"/meta/disconnect","successful":true} clears the
                        // flag, closes the socket and calls OooO0OO on each listener; an
                        // unsuccessful reply triggers no callback.
                        case "/meta/disconnect":
                            if (optBoolean) {
                                connected.set(false);
                                wsWrapper.close();
                                Iterator<FayeClientListener> it2 = listeners.iterator();
                                it2.getClass();
                                while (it2.hasNext()) {
                                    it2.next().OooO0OO();
                                }
                                continue;
                            } else {
                                Logger$LogReceiver receiver2 = Bootstrap.logReceiver;
                                Logger$Priority priority2 = Logger$Priority.VERBOSE;
                                continue;
                            }
                        // Example:
                        // {"channel":"/meta/subscribe","successful":true,"subscription":"/a"}
                        // calls OooO0Oo("/a") on each listener; on failure each listener instead
                        // gets OooO0oo with CLIENT_SUBSCRIBE_FAILED_ERROR and an
                        // IllegalStateException carrying that name.
                        case "/meta/subscribe":
                            if (optBoolean) {
                                Iterator<FayeClientListener> it3 = listeners.iterator();
                                it3.getClass();
                                while (it3.hasNext()) {
                                    FayeClientListener listener = it3.next();
                                    String subscription = optJSONObject.optString("subscription");
                                    subscription.getClass();
                                    listener.OooO0Oo(subscription);
                                }
                                continue;
                            } else {
                                Iterator<FayeClientListener> it4 = listeners.iterator();
                                it4.getClass();
                                while (it4.hasNext()) {
                                    it4.next().OooO0oo(FayeClientError.CLIENT_SUBSCRIBE_FAILED_ERROR, new IllegalStateException("CLIENT_SUBSCRIBE_FAILED_ERROR"));
                                }
                                Logger$LogReceiver receiver3 = Bootstrap.logReceiver;
                                Logger$Priority priority3 = Logger$Priority.VERBOSE;
                                continue;
                            }
                        // A successful unsubscribe reply passes its subscription to each
                        // listener's OooO0o; a failed one triggers no callback.
                        case "/meta/unsubscribe":
                            if (optBoolean) {
                                Logger$LogReceiver receiver4 = Bootstrap.logReceiver;
                                Logger$Priority priority4 = Logger$Priority.VERBOSE;
                                Iterator<FayeClientListener> it5 = listeners.iterator();
                                it5.getClass();
                                while (it5.hasNext()) {
                                    FayeClientListener listener = it5.next();
                                    String subscription = optJSONObject.optString("subscription");
                                    subscription.getClass();
                                    listener.OooO0o(subscription);
                                }
                                continue;
                            } else {
                                Logger$LogReceiver receiver5 = Bootstrap.logReceiver;
                                Logger$Priority priority5 = Logger$Priority.VERBOSE;
                                continue;
                            }
                        // A handshake reply is accepted only when it is successful, has a client
                        // id and a config is stored; otherwise the socket is closed and no
                        // listener is called.
                        case "/meta/handshake":
                            String clientId = optJSONObject.optString("clientId");
                            FayeConnectionConfig connConf = (FayeConnectionConfig) repo.OooO0oo;
                            if (!optBoolean || !(clientId != null) || connConf == null) {
                                wsWrapper.close();
                                continue;
                            } else {
                                // The connected flag becomes true on a successful handshake.
                                connected.set(true);
                                // The client id must be stored before any connect reply arrives,
                                // because the /meta/connect branch closes the socket when it finds
                                // none.
                                repo.OooO0o = clientId;
                                List list = BrandsDto.list;
                                // The follow-up text comes from BrandsDto.buildExt with the new
                                // client id and the config's authExt, and it is sent before
                                // listeners get OooO0oO.
                                String json = BrandsDto.buildExt(clientId, connConf.authExt);
                                json.getClass();
                                wsWrapper.send(json);
                                Iterator<FayeClientListener> it6 = listeners.iterator();
                                it6.getClass();
                                while (it6.hasNext()) {
                                    it6.next().OooO0oO();
                                }
                                continue;
                            }
                        // A connect reply needs success plus a stored config and client id; if any
                        // of these is missing the socket is closed and each listener gets OooO0OO.
                        case "/meta/connect":
                            String clientId2 = (String) repo.OooO0o;
                            FayeConnectionConfig connConf2 = (FayeConnectionConfig) repo.OooO0oo;
                            if (!optBoolean || !(connConf2 != null) || !(clientId2 != null)) {
                                wsWrapper.close();
                                Iterator<FayeClientListener> it7 = listeners.iterator();
                                it7.getClass();
                                while (it7.hasNext()) {
                                    it7.next().OooO0OO();
                                }
                                continue;
                            } else {
                                // When OooO00o is false a successful connect reply sends nothing;
                                // when it is true, the same buildExt text as after the handshake
                                // is sent again, so each successful connect reply triggers another
                                // send.
                                if (!repo.OooO00o) {
                                    continue;
                                } else {
                                    List list2 = BrandsDto.list;
                                    String json2 = BrandsDto.buildExt(clientId2, connConf2.authExt);
                                    json2.getClass();
                                    wsWrapper.send(json2);
                                    continue;
                                }
                            }
                        // Channels not listed above, including other /meta channels, leave the
                        // switch here and fall through to payload forwarding.
                        default:
                            break;
                    }
                }
                // Any other channel carries a payload that is passed on to the listeners.
                optString.getClass();
                // Messages without a data object are ignored. Example:
                // {"channel":"/x","data":{"a":1}} calls OooOO0("/x", "{\"a\":1}") on each
                // listener, with the data serialized back to JSON text.
                JSONObject data = optJSONObject.optJSONObject("data");
                if (data == null) {
                    continue;
                } else {
                    Iterator<FayeClientListener> it8 = listeners.iterator();
                    it8.getClass();
                    while (it8.hasNext()) {
                        String json3 = data.toString();
                        json3.getClass();
                        it8.next().OooOO0(optString, json3);
                    }
                }
            }
        }
    }

    /**
     * Sends the handshake as soon as the socket opens; if no config is stored, the socket is
     * closed instead and nothing is sent.
     */
    @Override
    public final void onOpen(WebSocket webSocket, Response response) {
        String json;
        webSocket.getClass();
        response.getClass();
        OooOo00_2 repo = this.state;
        WebSocketWrapper wsWrapper = (WebSocketWrapper) repo.OooO0OO;
        FayeConnectionConfig connConf = (FayeConnectionConfig) repo.OooO0oo;
        // The config must be stored in the shared object before the socket opens, or the close at
        // the end runs instead.
        if (connConf != null) {
            List connectionTypes = connConf.connectionTypes;
            ExtensionData ext = connConf.ext;
            connectionTypes.getClass();
            ext.getClass();
            try {
                JSONArray supportedConnectionTypes = new JSONArray();
                // An empty configured list is set to null here so that the next step substitutes
                // BrandsDto.list.
                if (((Collection) connectionTypes).isEmpty()) {
                    connectionTypes = null;
                }
                // Without configured connection types the default list is offered.
                if (connectionTypes == null) {
                    List list = BrandsDto.list;
                    connectionTypes = list;
                }
                // Each connection type is appended to the JSON array in list order.
                Iterator it = ((Iterable) connectionTypes).iterator();

                ArrayList collection = new ArrayList(CollectionsKt.collectionSizeOrDefault((Iterable) connectionTypes, 10));
                while (it.hasNext()) {
                    Object type = it.next();
                    collection.add(supportedConnectionTypes.put(type));
                }

                // The message built here has the form
                // {"channel":"/meta/handshake","minimumVersion":"1.0beta","version":"1.0","supportedConnectionTypes":[...]},
                // plus the ext entry added below.
                JSONObject hs = new JSONObject()
                        .put("channel", "/meta/handshake")
                        .put("minimumVersion", "1.0beta")
                        .put("version", "1.0")
                        .put("supportedConnectionTypes", supportedConnectionTypes);
                hs.getClass();

                // The extension value must be a String; BrandsDto.putString receives it together
                // with the key "ext".
                BrandsDto.putString(hs, "ext", (String) ext.value);
                // Putting null under "id" removes that key in org.json, so the handshake is sent
                // without an id.
                hs.put("id", (Object) null);
                json = hs.toString();
            } catch (JSONException e) {
                Logger$LogReceiver receiver = Bootstrap.logReceiver;
                Logger$Priority priority = Logger$Priority.VERBOSE;
                json = "";
            }
            json.getClass();
            wsWrapper.send(json);
            return;
        }
        Logger$LogReceiver receiver = Bootstrap.logReceiver;
        Logger$Priority priority = Logger$Priority.VERBOSE;
        wsWrapper.close();
    }
}
