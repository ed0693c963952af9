/*
 * Holds the views of the NPS score dialog: a ConstraintLayout root with a close area, a right-hand
 * OK button, an inner content layout, an icon, the RecyclerView of scores, a title and three
 * texts. All of them come in through the public constructor, which stores each view as given.
 */
package com.zenreno.smart.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * View binding for the NPS score dialog: close, OK, icon, the 0-10 score list and the texts.
 */
public final class DialogNpsScoreBinding implements ViewBinding {
    /**
     * Returned by getRoot and kept private, so callers reach the root only through that method.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final android.widget.RelativeLayout close;

    @NonNull
    public final com.zenreno.smart.widget.AccessibilityTextButton btnRight;

    @NonNull
    public final ConstraintLayout content;

    @NonNull
    public final ImageView icon;

    @NonNull
    public final RecyclerView recyclerScores;

    @NonNull
    public final TextView title;

    @NonNull
    public final TextView firstText;

    @NonNull
    public final TextView secondText;

    @NonNull
    public final TextView tipText;

    /**
     * Nothing is looked up or checked here. The NonNull annotations state the contract, but a null
     * argument is simply stored.
     */
    public DialogNpsScoreBinding(@NonNull ConstraintLayout rootView, @NonNull android.widget.RelativeLayout close, @NonNull com.zenreno.smart.widget.AccessibilityTextButton btnRight, @NonNull ConstraintLayout content, @NonNull ImageView icon, @NonNull RecyclerView recyclerScores, @NonNull TextView title, @NonNull TextView firstText, @NonNull TextView secondText, @NonNull TextView tipText) {
        this.rootView = rootView;
        this.close = close;
        this.btnRight = btnRight;
        this.content = content;
        this.icon = icon;
        this.recyclerScores = recyclerScores;
        this.title = title;
        this.firstText = firstText;
        this.secondText = secondText;
        this.tipText = tipText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
