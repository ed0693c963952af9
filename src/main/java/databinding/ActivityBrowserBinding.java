/*
 * Binds the browser page. It finds the toolbar_layout view under the given root and hands it to
 * ToolbarBinding.bind for the toolbar's own views. It keeps the root as a plain View and throws a
 * NullPointerException naming toolbar_layout if that lookup fails.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.zenreno.smart.R;

/**
 * View binding for the browser page's content container (R.id.normal_webview) and its included toolbar.
 */
public final class ActivityBrowserBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public final ToolbarBinding toolbarLayout;

    public ActivityBrowserBinding(@NonNull View rootView, @NonNull ToolbarBinding toolbarLayout) {
        this.rootView = rootView;
        this.toolbarLayout = toolbarLayout;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityBrowserBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.toolbar_layout;
            View toolbarLayoutView = rootView.findViewById(id);
            if (toolbarLayoutView == null) {
                break missingId;
            }
            // Any exception thrown inside ToolbarBinding.bind leaves the method from here, not
            // from the throw below.
            ToolbarBinding toolbarLayout = ToolbarBinding.bind(toolbarLayoutView);
            // The root is not narrowed to any layout type, so a root of any View type works here.
            return new ActivityBrowserBinding((View) rootView, toolbarLayout);
        }
        String missingName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
