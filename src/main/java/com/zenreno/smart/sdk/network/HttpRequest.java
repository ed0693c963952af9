/*
 * Marker interface with no members, implemented by ApiRequest.
 */
package com.zenreno.smart.sdk.network;

public interface HttpRequest {
}
