/*
 * Empty interface; it declares no methods for implementers to provide.
 */
package com.zenreno.internal.common.socket;

public interface ISocketToken {
}
