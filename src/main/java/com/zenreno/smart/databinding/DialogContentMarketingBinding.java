/*
 * Wraps the marketing dialog's views: a ConstraintLayout root, a Fresco SimpleDraweeView for the
 * picture and a FrameLayout close area. bind checks the image first, then the close area. It
 * builds the binding only when both exist.
 */
package com.zenreno.smart.databinding;

import android.view.View;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.facebook.drawee.view.SimpleDraweeView;
import com.zenreno.smart.R;

/**
 * View binding for dialog_content_marketing.xml (its dialog_root): the marketing picture and the close button.
 */
public final class DialogContentMarketingBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final SimpleDraweeView ivImage;

    @NonNull
    public final FrameLayout flClose;

    public DialogContentMarketingBinding(@NonNull ConstraintLayout rootView, @NonNull SimpleDraweeView ivImage, @NonNull FrameLayout flClose) {
        this.rootView = rootView;
        this.ivImage = ivImage;
        this.flClose = flClose;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogContentMarketingBinding bind(@NonNull View rootView) {
        // id is reassigned before each lookup, so the throw at the end names whichever view was
        // missing. With the image present but fl_close absent, the message names fl_close.
        int id = R.id.iv_image;
        SimpleDraweeView ivImage = rootView.findViewById(id);
        if (ivImage != null) {
            id = R.id.fl_close;
            FrameLayout flClose = rootView.findViewById(id);
            if (flClose != null) {
                // The cast requires the layout's root to be a ConstraintLayout.
                return new DialogContentMarketingBinding((ConstraintLayout) rootView, ivImage, flClose);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
