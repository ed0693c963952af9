/*
 * Holds the views of the privacy consent dialog: a ConstraintLayout root with left and right
 * AccessibilityTextButtons, a check box and four texts. Instances are built through the public
 * constructor, which stores each view as given and does no lookup.
 */
package com.zenreno.smart.databinding;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * View binding for wq_common_privacy_dialog.xml: the two buttons, the cloud-evaluation check box and the texts.
 */
public final class DialogPrivacyConsentBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final com.zenreno.smart.widget.AccessibilityTextButton btnLeft;

    @NonNull
    public final com.zenreno.smart.widget.AccessibilityTextButton btnRight;

    @NonNull
    public final android.widget.CheckBox checkboxCloudEv;

    @NonNull
    public final TextView tvContent;

    @NonNull
    public final TextView tvMessage;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final TextView tvEv;

    /**
     * Argument order matters: btnLeft comes before btnRight, and the texts follow as content,
     * message, title, then ev. Swapping two TextViews still compiles but fills the wrong fields.
     */
    public DialogPrivacyConsentBinding(@NonNull ConstraintLayout rootView, @NonNull com.zenreno.smart.widget.AccessibilityTextButton btnLeft, @NonNull com.zenreno.smart.widget.AccessibilityTextButton btnRight, @NonNull android.widget.CheckBox checkboxCloudEv, @NonNull TextView tvContent, @NonNull TextView tvMessage, @NonNull TextView tvTitle, @NonNull TextView tvEv) {
        this.rootView = rootView;
        this.btnLeft = btnLeft;
        this.btnRight = btnRight;
        this.checkboxCloudEv = checkboxCloudEv;
        this.tvContent = tvContent;
        this.tvMessage = tvMessage;
        this.tvTitle = tvTitle;
        this.tvEv = tvEv;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
