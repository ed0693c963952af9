/*
 * Subtype of ISocketToken declaring nothing more, so it passes wherever a token is expected.
 */
package com.zenreno.internal.common.socket;

public interface ISocketDeliveryToken extends ISocketToken {
}
