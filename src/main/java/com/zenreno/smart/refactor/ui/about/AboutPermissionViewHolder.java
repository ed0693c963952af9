/*
 * Holds a regular permission row of SystemPermissionAdapter: the ActionCallbacks binding's root
 * ConstraintLayout becomes the item view, and the adapter reference is passed to that row's click
 * listener.
 */
package com.zenreno.smart.refactor.ui.about;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.bindings.ActionCallbacks;

public final class AboutPermissionViewHolder extends RecyclerView.ViewHolder {
    public final SystemPermissionAdapter adapter;
    public final ActionCallbacks binding;

    public AboutPermissionViewHolder(SystemPermissionAdapter adapter, ActionCallbacks binding) {
        super((ConstraintLayout)binding.root);
        this.adapter = adapter;
        this.binding = binding;
    }
}
