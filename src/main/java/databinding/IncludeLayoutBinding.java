package databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/** View binding of an included title bar whose views the screen reaches through its toolbar (the feedback detail's). */
public final class IncludeLayoutBinding implements ViewBinding {
    @NonNull
    public final View root;

    private IncludeLayoutBinding(@NonNull View root) {
        this.root = root;
    }

    @NonNull
    public static IncludeLayoutBinding bind(@NonNull View rootView) {
        return new IncludeLayoutBinding(rootView);
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }
}
