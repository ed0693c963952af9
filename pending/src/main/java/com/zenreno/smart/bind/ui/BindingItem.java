/*
 * Pairs a view type and an extra object with data handed to BaseItem.
 */
package com.zenreno.smart.bind.ui;

import common.BaseItem;

public final class BindingItem extends BaseItem {
    public final int viewType;
    public final Object item;

    public BindingItem(final int viewType, final Object data, final Object item) {
        // Only data goes to the superclass; item is kept here.
        super(data);
        this.viewType = viewType;
        this.item = item;
    }
}
