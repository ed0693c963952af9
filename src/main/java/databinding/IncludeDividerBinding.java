package databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/** View binding of an included divider line, whose root is the divider itself. */
public final class IncludeDividerBinding implements ViewBinding {
    @NonNull
    public final View root;

    @NonNull
    public final View divider;

    public IncludeDividerBinding(@NonNull View root, @NonNull View divider) {
        this.root = root;
        this.divider = divider;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }
}
