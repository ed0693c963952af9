/*
 * Wraps an already inflated view as a ViewBinding whose root is that view; bind looks up no
 * children, so it accepts any view.
 */
package includebinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.zenreno.smart.R;

/**
 * View binding for an included layout whose children are not accessed.
 */
public final class IncludedLayoutBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    public IncludedLayoutBinding(@NonNull View rootView) {
        // The root is the binding's only state, and getRoot returns that same view.
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static IncludedLayoutBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            return new IncludedLayoutBinding((View) rootView);
        }
    }
}
