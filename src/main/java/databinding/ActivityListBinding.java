/*
 * Finds the four required views of a message list under a given root and wraps the network error
 * view and the toolbar view in their own bindings. bind checks the views in a fixed order through
 * nested ifs. If a view is missing, it throws before any binding is built, naming the first
 * missing ID.
 */
package databinding;

import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.zenreno.smart.R;

/** View binding of a message list (activity_list.xml): the network error, the list, the toolbar and the empty text. */
public final class ActivityListBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout root;
    public final ListItemBinding networkErrorView;
    public final ListView listView;
    public final RelativeLayout layout;
    public final ToolbarTopBinding toolbarTopView;
    public final TextView emptyText;

    public ActivityListBinding(@NonNull RelativeLayout root, ListItemBinding networkErrorView, ListView listView, RelativeLayout layout,
            ToolbarTopBinding toolbarTopView, TextView emptyText) {
        this.root = root;
        this.networkErrorView = networkErrorView;
        this.listView = listView;
        this.layout = layout;
        this.toolbarTopView = toolbarTopView;
        this.emptyText = emptyText;
    }

    @NonNull
    public static ActivityListBinding bind(@NonNull View rootView) {
        int id = R.id.list_network_error;
        View error = rootView.findViewById(id);
        if (error != null) {
            // The view under R.id.tag_bottom_inset is taken as the ListView, and a view of another
            // type throws ClassCastException here.
            id = R.id.tag_bottom_inset;
            ListView list = rootView.findViewById(id);
            if (list != null) {
                id = R.id.toolbar_top;
                View toolbar = rootView.findViewById(id);
                if (toolbar != null) {
                    id = R.id.tv_list_empty;
                    TextView empty = rootView.findViewById(id);
                    if (empty != null) {
                        // layout and root both receive the root itself, so they refer to the same
                        // RelativeLayout.
                        return new ActivityListBinding((RelativeLayout) rootView, ListItemBinding.bind(error), list, (RelativeLayout) rootView,
                                ToolbarTopBinding.bind(toolbar), empty);
                    }
                }
            }
        }
        // Reached only when a lookup returns null, and id then holds that lookup's ID.
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return root;
    }
}
