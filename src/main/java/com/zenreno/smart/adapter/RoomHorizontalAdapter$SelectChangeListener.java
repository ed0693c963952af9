/*
 * Empty interface with no methods, so implementing it requires nothing.
 */
package com.zenreno.smart.adapter;

public interface RoomHorizontalAdapter$SelectChangeListener {
}
