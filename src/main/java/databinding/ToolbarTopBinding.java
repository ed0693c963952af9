package databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.zenreno.smart.R;

/** View binding of a message list's top bar (layout_toolbar_top.xml): its title and its action button. */
public final class ToolbarTopBinding implements ViewBinding {
    @NonNull
    public final View root;
    public final TextView toolbarTitle;
    public final ImageView actionButton;

    public ToolbarTopBinding(@NonNull View root, TextView toolbarTitle, ImageView actionButton) {
        this.root = root;
        this.toolbarTitle = toolbarTitle;
        this.actionButton = actionButton;
    }

    @NonNull
    public static ToolbarTopBinding bind(@NonNull View rootView) {
        TextView title = rootView.findViewById(R.id.toolbar_title);
        ImageView action = rootView.findViewById(R.id.iv_menu);
        if (title == null || action == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(title == null ? R.id.toolbar_title : R.id.iv_menu));
        }
        return new ToolbarTopBinding(rootView, title, action);
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }
}
