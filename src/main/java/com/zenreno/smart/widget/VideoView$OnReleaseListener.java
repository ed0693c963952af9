/*
 * Declares a listener interface with no methods, so implementing it needs no code.
 */
package com.zenreno.smart.widget;

public interface VideoView$OnReleaseListener {
}
