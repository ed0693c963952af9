/*
 * Pairs a ConstraintLayout root with one FrameLayout container. Both are supplied through the
 * constructor rather than found by lookup.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class FrameContainerBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final FrameLayout frameContainer;

    /**
     * Stores both views as given. Nothing checks that frameContainer is actually inside root.
     */
    public FrameContainerBinding(@NonNull ConstraintLayout root,
            @NonNull FrameLayout frameContainer) {
        this.root = root;
        this.frameContainer = frameContainer;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return root;
    }
}
