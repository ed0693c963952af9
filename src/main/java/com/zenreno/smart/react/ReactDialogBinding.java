package com.zenreno.smart.react;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * View binding for a dialog that hosts a React view: the close button and the container the React
 * root view is added to.
 */
public final class ReactDialogBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final ImageView ivClose;

    @NonNull
    public final FrameLayout container;

    public ReactDialogBinding(@NonNull ConstraintLayout root, @NonNull ImageView ivClose, @NonNull FrameLayout container) {
        this.root = root;
        this.ivClose = ivClose;
        this.container = container;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }
}
