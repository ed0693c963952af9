/*
 * Holds the views of the NPS reason dialog: a ConstraintLayout root with a close area, a
 * right-hand OK button, an inner content layout, the reason EditText, an icon, a title and two
 * more texts. Instances are built through the public constructor, which stores each view as given.
 */
package com.zenreno.smart.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * View binding for the NPS reason dialog: close, OK, the reason input with its counter, icon and title.
 */
public final class DialogNpsReasonBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final android.widget.RelativeLayout close;

    @NonNull
    public final com.zenreno.smart.widget.AccessibilityTextButton btnRight;

    @NonNull
    public final ConstraintLayout content;

    @NonNull
    public final android.widget.EditText inputText;

    @NonNull
    public final ImageView icon;

    @NonNull
    public final TextView title;

    @NonNull
    public final TextView scores;

    @NonNull
    public final TextView tipText;

    /**
     * No lookup or check happens here. The NonNull annotations only document the contract, and
     * getRoot returns whatever rootView was passed in.
     */
    public DialogNpsReasonBinding(@NonNull ConstraintLayout rootView, @NonNull android.widget.RelativeLayout close, @NonNull com.zenreno.smart.widget.AccessibilityTextButton btnRight, @NonNull ConstraintLayout content, @NonNull android.widget.EditText inputText, @NonNull ImageView icon, @NonNull TextView title, @NonNull TextView scores, @NonNull TextView tipText) {
        this.rootView = rootView;
        this.close = close;
        this.btnRight = btnRight;
        this.content = content;
        this.inputText = inputText;
        this.icon = icon;
        this.title = title;
        this.scores = scores;
        this.tipText = tipText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
