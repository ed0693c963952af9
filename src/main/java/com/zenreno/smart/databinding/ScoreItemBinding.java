package com.zenreno.smart.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * View binding for one score cell of the NPS dialog (item_info_selectable): the cell and its value.
 */
public final class ScoreItemBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final TextView valueText;

    public ScoreItemBinding(@NonNull ConstraintLayout root, @NonNull TextView valueText) {
        this.root = root;
        this.valueText = valueText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }
}
