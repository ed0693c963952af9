/*
 * Wraps the content confirm dialog's views: a LinearLayout root with a ScrollView around the
 * content text, plus the negative and positive buttons. bind is the only way to build one. It
 * resolves the four views by id in a fixed order and fails on the first one that is absent.
 */
package com.zenreno.smart.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import com.zenreno.smart.R;

/**
 * View binding of the content confirm dialog (ApolloDialogContentConfirm) (layout dialog_content_confirm.xml, bound at its dialog_root).
 */
public final class DialogContentConfirmBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ScrollView svContent;

    @NonNull
    public final TextView tvContent;

    @NonNull
    public final TextView btNegative;

    @NonNull
    public final TextView btPositive;

    private DialogContentConfirmBinding(@NonNull LinearLayout rootView, @NonNull ScrollView svContent, @NonNull TextView tvContent, @NonNull TextView btNegative, @NonNull TextView btPositive) {
        this.rootView = rootView;
        this.svContent = svContent;
        this.tvContent = tvContent;
        this.btNegative = btNegative;
        this.btPositive = btPositive;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /** Binds the views under [rootView]; a view the layout lacks fails with its ids name. */
    @NonNull
    public static DialogContentConfirmBinding bind(@NonNull View rootView) {
        // Index order here fixes the casts below: 0 is the scroll view, 1 the content text, 2 the
        // negative button and 3 the positive button.
        int[] ids = {R.id.sv_content, R.id.tv_content, R.id.bt_negative, R.id.bt_positive};
        View[] views = new View[ids.length];
        for (int i = 0; i < ids.length; i++) {
            views[i] = rootView.findViewById(ids[i]);
            if (views[i] == null) {
                // The message carries the full resource name of the first missing id, for example
                // one ending in id/bt_negative when only that button is absent.
                throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(ids[i])));
            }
        }
        // The root must be a LinearLayout, or the cast throws ClassCastException.
        return new DialogContentConfirmBinding((LinearLayout) rootView, (ScrollView) views[0], (TextView) views[1], (TextView) views[2], (TextView) views[3]);
    }
}
