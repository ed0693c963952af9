package databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/** View binding of an included section header (item_section_header.xml); it holds the view itself. */
public final class IncludeHeaderBinding implements ViewBinding {
    @NonNull
    public final View root;

    public IncludeHeaderBinding(@NonNull View root) {
        this.root = root;
    }

    @NonNull
    public static IncludeHeaderBinding bind(@NonNull View rootView) {
        return new IncludeHeaderBinding(rootView);
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }
}
