/*
 * Holds a LinearLayout root and one FrameLayout container, both supplied by the constructor and
 * exposed as final fields.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class LinearFrameBinding implements ViewBinding {

    @NonNull
    public final LinearLayout root;

    @NonNull
    public final FrameLayout frameContainer;

    /**
     * No lookup or validation happens; the caller decides which views are stored.
     */
    public LinearFrameBinding(@NonNull LinearLayout root, @NonNull FrameLayout frameContainer) {
        this.root = root;
        this.frameContainer = frameContainer;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return root;
    }
}
