/*
 * Empty interface; it declares no methods for implementers to provide.
 */
package com.zenreno.internal.common.mqtt;

public interface IMqttMessageClient {
}
