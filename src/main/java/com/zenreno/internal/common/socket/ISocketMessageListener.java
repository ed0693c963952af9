/*
 * Single-method listener, so a lambda can implement it; the callback takes no arguments.
 */
package com.zenreno.internal.common.socket;

public interface ISocketMessageListener {
    void onMessageArrived();
}
