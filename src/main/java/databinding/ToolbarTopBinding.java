/*
 * Binds either of two top-bar shapes from an existing view: one that holds a Toolbar, or one that
 * holds a title and an action button. bind() looks up all three views and accepts the root if the
 * Toolbar is present, or if both the title and the button are. Any field but root can therefore be
 * null, and callers must check the view their layout provides.
 */
package databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import com.zenreno.smart.R;

/**
 * View binding of the screens' top toolbar: the toolbar (layout toolbar_top.xml), or a message list's top bar
 * (include_toolbar.xml) with its title and its action button.
 */
public final class ToolbarTopBinding implements ViewBinding {
    @NonNull
    public final View root;

    @Nullable
    public final Toolbar toolbar;

    public final TextView toolbarTitle;
    public final ImageView actionButton;

    public ToolbarTopBinding(@NonNull View root, @Nullable Toolbar toolbar, TextView toolbarTitle, ImageView actionButton) {
        this.root = root;
        this.toolbar = toolbar;
        this.toolbarTitle = toolbarTitle;
        this.actionButton = actionButton;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }

    @NonNull
    public static ToolbarTopBinding bind(@NonNull View rootView) {
        Toolbar toolbar = rootView.findViewById(R.id.toolbar);
        TextView title = rootView.findViewById(R.id.toolbar_title);
        ImageView action = rootView.findViewById(R.id.iv_menu);
        // Fails only when neither shape is complete: no toolbar, and the title or the button (or
        // both) is absent.
        if (toolbar == null && (title == null || action == null)) {
            // The title is named first, then the button; for example, with no toolbar and no
            // button but a title present, the message names iv_menu.
            int missing = title == null ? R.id.toolbar_title : action == null ? R.id.iv_menu : R.id.toolbar;
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(missing));
        }
        return new ToolbarTopBinding(rootView, toolbar, title, action);
    }
}
