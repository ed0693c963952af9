/*
 * Binds a toolbar layout by its menu icon, the one view it requires. bind throws a
 * NullPointerException naming iv_menu when the icon is absent, so a binding returned by bind
 * always has a non-null ivMenu.
 */
package databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.zenreno.smart.R;

/** View binding of a toolbar with a title and a menu icon (layout_toolbar.xml). */
public final class LayoutToolbarBinding implements ViewBinding {
    @NonNull
    public final View root;

    @NonNull
    public final ImageView ivMenu;

    /**
     * Public and unchecked, so a caller that skips bind must supply a real icon itself.
     */
    public LayoutToolbarBinding(@NonNull View root, @NonNull ImageView ivMenu) {
        this.root = root;
        this.ivMenu = ivMenu;
    }

    @NonNull
    public static LayoutToolbarBinding bind(@NonNull View rootView) {
        ImageView ivMenu = rootView.findViewById(R.id.iv_menu);
        if (ivMenu == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.iv_menu));
        }
        return new LayoutToolbarBinding(rootView, ivMenu);
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }
}
