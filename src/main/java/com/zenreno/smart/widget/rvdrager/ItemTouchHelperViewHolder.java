/*
 * Declares paired callbacks a view holder gets when selected and cleared.
 */
package com.zenreno.smart.widget.rvdrager;

public interface ItemTouchHelperViewHolder {

    void onItemSelected();

    void onItemClear();
}
