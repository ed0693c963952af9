/*
 * Wraps a layout whose only bound view is a FragmentContainerView, which serves as both the root
 * and the sole reference.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;

public final class FragmentContainerBinding implements ViewBinding {

    @NonNull
    public final FragmentContainerView root;

    public FragmentContainerBinding(@NonNull FragmentContainerView root) {
        this.root = root;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return root;
    }

    /** Inflates the fragment container layout (the one ViewBindingSupplier case 8 inflates). */
    @NonNull
    public static FragmentContainerBinding inflate(@NonNull LayoutInflater inflater) {
        // The inflated root is cast directly and no child lookup is done, so the layout's top
        // element must be a FragmentContainerView or a ClassCastException follows.
        return new FragmentContainerBinding((FragmentContainerView) inflater.inflate(2131492909, null, false));
    }
}
