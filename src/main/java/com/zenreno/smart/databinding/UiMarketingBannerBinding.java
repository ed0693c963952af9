/*
 * Holds the marketing banner's views: a ConstraintLayout root with a SimpleDraweeView image, a
 * title TextView and an enter view. inflate builds R.layout.ui_marketing_banner, adds it to a
 * parent when asked and hands it to bind. bind finds the three children in turn and either wraps
 * them or throws, naming the first one absent.
 */
package com.zenreno.smart.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.facebook.drawee.view.SimpleDraweeView;
import com.zenreno.smart.R;

/**
 * View binding for ui_marketing_banner.xml: banner image, title and enter arrow.
 */
public final class UiMarketingBannerBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final SimpleDraweeView image;

    @NonNull
    public final TextView title;

    @NonNull
    public final View enter;

    public UiMarketingBannerBinding(@NonNull ConstraintLayout rootView, @NonNull SimpleDraweeView image, @NonNull TextView title, @NonNull View enter) {
        this.rootView = rootView;
        this.image = image;
        this.title = title;
        this.enter = enter;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static UiMarketingBannerBinding inflate(@NonNull LayoutInflater inflater) {
        // This form inflates with no parent, so the root's layout attributes get no container to
        // apply to and the root is not attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static UiMarketingBannerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // With attachToParent true, a null parent fails at addView with a NullPointerException.
        View root = inflater.inflate(R.layout.ui_marketing_banner, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static UiMarketingBannerBinding bind(@NonNull View rootView) {
        int id;
        // id tracks the current lookup. With image and title present but enter absent, the break
        // leaves id at R.id.enter and the message names enter.
        missingId: {
            id = R.id.image;
            SimpleDraweeView image = rootView.findViewById(id);
            if (image == null) {
                break missingId;
            }
            id = R.id.title;
            TextView title = rootView.findViewById(id);
            if (title == null) {
                break missingId;
            }
            id = R.id.enter;
            View enter = rootView.findViewById(id);
            if (enter == null) {
                break missingId;
            }
            // The cast requires the layout's root to be a ConstraintLayout.
            return new UiMarketingBannerBinding((ConstraintLayout) rootView, image, title, enter);
        }
        String missingName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
