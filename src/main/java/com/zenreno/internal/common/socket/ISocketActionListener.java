/*
 * Empty interface that gives implementers no methods to provide.
 */
package com.zenreno.internal.common.socket;

public interface ISocketActionListener {
}
