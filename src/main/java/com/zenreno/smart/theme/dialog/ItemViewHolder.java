/*
 * Row holder for the number list. It keeps the MultiModeDispatcher binding, whose primary view
 * becomes the row's root view.
 */
package com.zenreno.smart.theme.dialog;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.zenreno.smart.widget.qrcodescan.core.MultiModeDispatcher;

public final class ItemViewHolder extends RecyclerView.ViewHolder {
    public final MultiModeDispatcher binding;

    public ItemViewHolder(MultiModeDispatcher multiModeDispatcher) {
        // The cast throws ClassCastException if primary is not a ConstraintLayout.
        super((ConstraintLayout) multiModeDispatcher.primary);
        this.binding = multiModeDispatcher;
    }
}
