/*
 * Holds the views of the permission manager screen: a ConstraintLayout root and the RecyclerView
 * found under it by id. The inflate overloads build the view tree from
 * R.layout.activity_system_permission_manager and pass it to bind. bind looks up the list and
 * either wraps both views or throws, so every instance it returns holds a non-null list.
 */
package com.zenreno.smart.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.zenreno.smart.R;

/**
 * View binding for activity_system_permission_manager.xml: the permission list under the toolbar.
 */
public final class ActivitySystemPermissionManagerBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final RecyclerView recyclerView;

    public ActivitySystemPermissionManagerBinding(@NonNull ConstraintLayout rootView, @NonNull RecyclerView recyclerView) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivitySystemPermissionManagerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivitySystemPermissionManagerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed with attach set to false, so the inflater uses it only for layout
        // parameters. The addView below does the attaching, so attachToParent true needs a
        // non-null parent.
        View root = inflater.inflate(R.layout.activity_system_permission_manager, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivitySystemPermissionManagerBinding bind(@NonNull View rootView) {
        int id;
        // A missing view breaks out of this block with id still set to that view, so the message
        // names it, for example com.zenreno.smart:id/recycler_view.
        missingId: {
            id = R.id.recycler_view;
            RecyclerView recyclerView = rootView.findViewById(id);
            if (recyclerView == null) {
                break missingId;
            }
            // The cast requires the layout's root to be a ConstraintLayout.
            return new ActivitySystemPermissionManagerBinding((ConstraintLayout) rootView, recyclerView);
        }
        String missingName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
