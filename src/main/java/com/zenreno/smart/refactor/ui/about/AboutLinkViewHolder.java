/*
 * Holds the footer row of SystemPermissionAdapter: the MultiTypeHolder binding's primary view, a
 * ConstraintLayout, becomes the row's root, and the adapter reference is passed to that row's
 * click listener.
 */
package com.zenreno.smart.refactor.ui.about;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.bridge3.MultiTypeHolder;

public final class AboutLinkViewHolder extends RecyclerView.ViewHolder {

    public final SystemPermissionAdapter adapter;
    public final MultiTypeHolder binding;

    public AboutLinkViewHolder(SystemPermissionAdapter adapter, MultiTypeHolder binding) {
        super((ConstraintLayout) binding.primary);
        this.adapter = adapter;
        this.binding = binding;
    }
}
