/*
 * Adds one no-argument onComplete to SocketCallback, making it usable as a lambda target.
 */
package com.zenreno.internal.common.socket;

public interface SocketCallbackExtended extends SocketCallback {
    void onComplete();
}
