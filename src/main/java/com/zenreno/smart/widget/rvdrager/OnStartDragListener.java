/*
 * Declares an interface with no methods, so implementers owe nothing.
 */
package com.zenreno.smart.widget.rvdrager;

public interface OnStartDragListener {
}
