/*
 * Declares no methods and serves only as a type marker.
 */
package com.zenreno.smart.react.worker;

public interface JSExecutor {
}
