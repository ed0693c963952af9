/*
 * Declares no methods, so any class can implement it without extra code.
 */
package com.zenreno.internal.common.socket;

public interface SocketCallback {
}
