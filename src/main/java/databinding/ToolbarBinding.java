/*
 * Binds the shared toolbar: the root, the toolbar view, its navigation icon and its title. inflate
 * builds it from the toolbar layout and passes it to bind. bind finds the toolbar, icon and title
 * in that order and throws NullPointerException naming the first id it cannot find. A second
 * constructor wraps a single ImageView, so code that expects a ToolbarBinding can take a bar made
 * of one view.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.zenreno.smart.R;

/**
 * View binding for the shared toolbar (layout toolbar.xml).
 */
public final class ToolbarBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    /**
     * Typed as a plain View, so any widget under the toolbar id satisfies bind.
     */
    @NonNull
    public final View toolbar;

    @NonNull
    public final ImageView navIcon;

    @NonNull
    public final TextView title;

    /** A bar of one view (kind 1, the feedback history's): the view stands as root, bar and icon; it has no title. */
    public ToolbarBinding(@NonNull ImageView view, int kind) {
        this(view, view, view, null);
    }

    public ToolbarBinding(@NonNull View rootView, @NonNull View toolbar, @NonNull ImageView navIcon, @NonNull TextView title) {
        this.rootView = rootView;
        this.toolbar = toolbar;
        this.navIcon = navIcon;
        this.title = title;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ToolbarBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ToolbarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.toolbar, parent, false);
        // With attachToParent true, the parent must be non-null. The bar is added before bind
        // runs, so a missing child still leaves it attached.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ToolbarBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // findViewById also checks the view it is called on, so the toolbar id may belong to
            // rootView itself.
            id = R.id.toolbar;
            View toolbar = rootView.findViewById(id);
            if (toolbar == null) {
                break missingId;
            }
            id = R.id.nav_icon;
            ImageView navIcon = rootView.findViewById(id);
            if (navIcon == null) {
                break missingId;
            }
            id = R.id.title;
            TextView title = rootView.findViewById(id);
            if (title == null) {
                break missingId;
            }
            // No cast is needed on the root because the field is a plain View, so any type of
            // layout root is accepted.
            return new ToolbarBinding((View) rootView, toolbar, navIcon, title);
        }
        String missingName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
