/*
 * Marker interface with no members, so implementing it adds nothing.
 */
package com.zenreno.smart.sdk;

public interface ILoginRRSuccessCallback {
}
