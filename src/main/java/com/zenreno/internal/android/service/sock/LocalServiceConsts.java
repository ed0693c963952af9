/*
 * Declares no members, so implementing it adds nothing to a class.
 */
package com.zenreno.internal.android.service.sock;

public interface LocalServiceConsts {
}
