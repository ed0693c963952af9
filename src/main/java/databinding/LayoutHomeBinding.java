package databinding;

import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/** View binding of the home row of the home screen (the home's label and name). */
public final class LayoutHomeBinding implements ViewBinding {
    @NonNull
    public final LinearLayout root;
    public final LinearLayout container;
    public final TextView label;
    public final TextView name;

    public LayoutHomeBinding(@NonNull LinearLayout root, LinearLayout container, TextView label, TextView name) {
        this.root = root;
        this.container = container;
        this.label = label;
        this.name = name;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }
}
