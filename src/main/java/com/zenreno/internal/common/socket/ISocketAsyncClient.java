/*
 * Extends AutoCloseable, so implementers must provide close() and fit try-with-resources.
 */
package com.zenreno.internal.common.socket;

public interface ISocketAsyncClient extends AutoCloseable {
}
