/*
 * Wraps a root view with its picture and message. Both are found through the static bind, the only
 * way to create an instance because the constructor is private.
 */
package databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.zenreno.smart.R;

/** View binding of an empty state: a picture and a message (layout include_empty_state.xml). */
public final class EmptyStateBinding implements ViewBinding {
    @NonNull
    public final View root;
    @NonNull
    public final ImageView icon;
    @NonNull
    public final TextView message;

    private EmptyStateBinding(@NonNull View root, @NonNull ImageView icon, @NonNull TextView message) {
        this.root = root;
        this.icon = icon;
        this.message = message;
    }

    @NonNull
    public static EmptyStateBinding bind(@NonNull View rootView) {
        ImageView icon = rootView.findViewById(R.id.empty_image);
        TextView message = rootView.findViewById(R.id.empty_title);
        // Both lookups run before this check. When both views are missing, the error names
        // empty_image, because icon is tested first.
        if (icon == null || message == null) {
            int id = icon == null ? R.id.empty_image : R.id.empty_title;
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        // The root is kept as the view passed in, with no cast, so any view type can serve as the
        // root.
        return new EmptyStateBinding(rootView, icon, message);
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }
}
