/*
 * Empty interface with no methods, usable only as a type marker.
 */
package com.zenreno.smart.react.worker;

public interface DevInternalSettings$Listener {
}
