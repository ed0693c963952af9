/*
 * Declares an empty interface with no methods for an implementer to provide.
 */
package com.zenreno.internal.common.device;

public interface SocketDeviceManager$LocalSocketClientConnectListener {
}
