package databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/** View binding of a message list's network error row; it holds the view itself. */
public final class ListItemBinding implements ViewBinding {
    @NonNull
    public final View root;

    public ListItemBinding(@NonNull View root) {
        this.root = root;
    }

    @NonNull
    public static ListItemBinding bind(@NonNull View rootView) {
        return new ListItemBinding(rootView);
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }
}
