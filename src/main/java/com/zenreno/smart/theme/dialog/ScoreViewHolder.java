package com.zenreno.smart.theme.dialog;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.zenreno.smart.databinding.ScoreItemBinding;

/**
 * A RecyclerView holder that uses the score item binding's root as its item view and keeps the
 * binding so the item's child views can be reached.
 */
public final class ScoreViewHolder extends RecyclerView.ViewHolder {
    public final ScoreItemBinding binding;

    public ScoreViewHolder(ScoreItemBinding scoreItemViews) {
        super(scoreItemViews.root);
        this.binding = scoreItemViews;
    }
}
