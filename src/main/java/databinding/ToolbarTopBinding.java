package databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import com.zenreno.smart.R;

/** View binding of the screens' top toolbar (layout toolbar_top.xml): the toolbar. */
public final class ToolbarTopBinding implements ViewBinding {
    @NonNull
    public final View root;

    @NonNull
    public final Toolbar toolbar;

    public ToolbarTopBinding(@NonNull View root, @NonNull Toolbar toolbar) {
        this.root = root;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }

    @NonNull
    public static ToolbarTopBinding bind(@NonNull View rootView) {
        Toolbar toolbar = rootView.findViewById(R.id.toolbar);
        if (toolbar == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.toolbar));
        }
        return new ToolbarTopBinding(rootView, toolbar);
    }
}
