/*
 * Declares one callback for moving a list item between two positions.
 */
package com.zenreno.smart.widget.rvdrager;

public interface ItemTouchHelperAdapter {

    boolean onItemMove(int fromPosition, int toPosition);
}
