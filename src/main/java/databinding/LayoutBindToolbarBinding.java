/*
 * Finds the binding page's back icon and title under a Toolbar root and keeps them, with getRoot
 * returning that toolbar. bind is the way in: it throws instead of returning a binding with a
 * missing view.
 */
package databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import com.zenreno.smart.R;

/** View binding of the binding page's toolbar (layout layout_bind_toolbar.xml): its back icon and title. */
public final class LayoutBindToolbarBinding implements ViewBinding {
    @NonNull
    public final Toolbar root;

    @NonNull
    public final ImageView icon;

    @NonNull
    public final TextView title;

    public LayoutBindToolbarBinding(@NonNull Toolbar root, @NonNull ImageView icon, @NonNull TextView title) {
        this.root = root;
        this.icon = icon;
        this.title = title;
    }

    @Override
    @NonNull
    public Toolbar getRoot() {
        return root;
    }

    @NonNull
    public static LayoutBindToolbarBinding bind(@NonNull View rootView) {
        // id always holds the id currently being looked up, so the throw at the end names
        // whichever view was absent: iv_back if the icon is missing, tv_title if only the title
        // is.
        int id = R.id.iv_back;
        ImageView icon = rootView.findViewById(id);
        if (icon != null) {
            id = R.id.tv_title;
            TextView title = rootView.findViewById(id);
            if (title != null) {
                // The cast needs the root itself to be a Toolbar; any other view throws
                // ClassCastException here, after both lookups have succeeded.
                return new LayoutBindToolbarBinding((Toolbar) rootView, icon, title);
            }
        }
        // Reached only when a lookup returned null, since the path where both views are found has
        // already returned.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
