/*
 * Empty interface; it declares no methods for implementers to provide.
 */
package com.zenreno.smart.adapter;

public interface RoomExpandedAdapter$SelectChangeListener {
}
