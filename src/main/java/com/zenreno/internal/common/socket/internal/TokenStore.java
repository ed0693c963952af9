/*
 * Keeps the tokens of messages still awaiting a reply in a Hashtable keyed by each message's id
 * text. saveToken links the message and its token both ways before storing the token. The get and
 * remove methods look a token up by the same key. The array getters return snapshots taken under
 * the table's lock, so callers can walk them while other threads change the table.
 */
package com.zenreno.internal.common.socket.internal;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Hashtable;

import app.socket.SocketWireMessage;
import app.socket2.SocketDeliveryToken;
import app.socket2.SocketToken;
import sockettoken.IConnect;

/**
 * Outstanding tokens keyed by their frame's id text: the msgId for publishes and their acks, "Con"
 * for connect and connack, "Ping" for pings. The table itself is the lock.
 */
public final class TokenStore {
    public final Hashtable tokens = new Hashtable();

    public void saveToken(SocketWireMessage message, IConnect token) {
        String key = message.getMsgIdText();
        SocketToken socketToken = (SocketToken) token;
        socketToken.state.key = key;
        socketToken.state.message = message;
        message.token = socketToken;
        // A second token saved under the same key replaces the first. Hashtable rejects null keys,
        // so a message with no id text makes put throw.
        synchronized (tokens) {
            tokens.put(key, socketToken);
        }
    }

    public SocketToken getToken(SocketWireMessage message) {
        synchronized (tokens) {
            return (SocketToken) tokens.get(message.getMsgIdText());
        }
    }

    public SocketToken removeToken(SocketWireMessage message) {
        return message == null ? null : removeToken(message.getMsgIdText());
    }

    public SocketToken removeToken(String key) {
        // Checked first because Hashtable.remove throws on a null key.
        if (key == null) {
            return null;
        }
        synchronized (tokens) {
            return (SocketToken) tokens.remove(key);
        }
    }

    public int count() {
        synchronized (tokens) {
            return tokens.size();
        }
    }

    /** Delivery tokens still waiting for their ack. */
    public SocketDeliveryToken[] getOutstandingTokens() {
        ArrayList<SocketDeliveryToken> result = new ArrayList<>();
        // Walking the table under its lock keeps other threads from changing it during the walk.
        synchronized (tokens) {
            Enumeration elements = tokens.elements();
            while (elements.hasMoreElements()) {
                Object token = elements.nextElement();
                if (token instanceof SocketDeliveryToken) {
                    result.add((SocketDeliveryToken) token);
                }
            }
        }
        return result.toArray(new SocketDeliveryToken[0]);
    }

    /** Every token still in the table, of any kind. */
    public SocketToken[] getAllTokens() {
        synchronized (tokens) {
            return (SocketToken[]) tokens.values().toArray(new SocketToken[0]);
        }
    }

    public void clear() {
        synchronized (tokens) {
            tokens.clear();
        }
    }
}
