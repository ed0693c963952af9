/*
 * Declares an empty interface that has no methods at all.
 */
package com.zenreno.smart.sdk.network;

public interface ProgressCallback {
}
