/*
 * Wraps the views of the forced phone-binding dialog: a LinearLayout root holding a title,
 * scrollable content text and the bind-phone and logout buttons. Only bind creates instances,
 * through the private constructor, so every field is filled from a view found under the given
 * root.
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
 * View binding of the forced phone binding dialog (ApolloDialogForceBindPhone) (layout apollo_dialog_force_bind_phone.xml, bound at its dialog_container).
 */
public final class ApolloDialogForceBindPhoneBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final ScrollView scrollView;

    @NonNull
    public final TextView tvContent;

    @NonNull
    public final TextView btnBindPhone;

    @NonNull
    public final TextView btnLogout;

    private ApolloDialogForceBindPhoneBinding(@NonNull LinearLayout rootView, @NonNull TextView tvTitle, @NonNull ScrollView scrollView, @NonNull TextView tvContent, @NonNull TextView btnBindPhone, @NonNull TextView btnLogout) {
        this.rootView = rootView;
        this.tvTitle = tvTitle;
        this.scrollView = scrollView;
        this.tvContent = tvContent;
        this.btnBindPhone = btnBindPhone;
        this.btnLogout = btnLogout;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /** Binds the views under [rootView]; a view the layout lacks fails with its ids name. */
    @NonNull
    public static ApolloDialogForceBindPhoneBinding bind(@NonNull View rootView) {
        // The order of ids fixes the casts and constructor arguments below: views[0] is the title,
        // views[3] the bind-phone button, and so on.
        int[] ids = {R.id.tv_title, R.id.scroll_view, R.id.tv_content, R.id.btn_bind_phone, R.id.btn_logout};
        View[] views = new View[ids.length];
        // Lookups run in array order and stop at the first id that finds nothing. For example,
        // with scroll_view absent the loop throws at i = 1 naming that id, and later ids are never
        // looked up.
        for (int i = 0; i < ids.length; i++) {
            views[i] = rootView.findViewById(ids[i]);
            if (views[i] == null) {
                throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(ids[i])));
            }
        }
        // The root must be a LinearLayout, or the cast throws ClassCastException.
        return new ApolloDialogForceBindPhoneBinding((LinearLayout) rootView, (TextView) views[0], (ScrollView) views[1], (TextView) views[2], (TextView) views[3], (TextView) views[4]);
    }
}
