package com.zenreno.smart.theme.dialog;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.o0Oo0oo_2;

import scoreitem.ScoreItemViews;

/**
 * Holder whose item view is the binding root, kept so the views can be filled in on bind.
 */
public final class ScoreViewHolder extends o0Oo0oo_2 {
    public final ScoreItemViews binding;

    public ScoreViewHolder(ScoreItemViews scoreItemViews) {
        super((ConstraintLayout) scoreItemViews.root);
        this.binding = scoreItemViews;
    }
}
