/*
 * Groups the feedback history screen's root, its delete and select controls, the list and three
 * nested toolbar bindings into one object. It has no bind or inflate method, so the caller finds
 * the views and passes them in. getRoot returns the public root field.
 */
package databinding;

import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/** View binding of the feedback history (layout activity_feedback_history.xml), made by FeedbackHistoryActivity's lookups. */
public final class ActivityFeedbackHistoryBinding implements ViewBinding {
    @NonNull
    public final LinearLayout root;
    @NonNull
    public final TextView btnDeleteAll;
    @NonNull
    public final CheckBox btnSelectAll;
    /** The delete bar shown while editing. */
    @NonNull
    public final FrameLayout layout;
    /**
     * Three separate toolbar bindings are held here, in toolbar, layoutToolbar and includeToolbar,
     * each of its own type.
     */
    @NonNull
    public final ToolbarBinding toolbar;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final LayoutToolbarBinding layoutToolbar;
    /** The empty or offline state. */
    @NonNull
    public final IncludeToolbarBinding includeToolbar;

    public ActivityFeedbackHistoryBinding(@NonNull LinearLayout root, @NonNull TextView btnDeleteAll, @NonNull CheckBox btnSelectAll,
                                          @NonNull FrameLayout layout, @NonNull ToolbarBinding toolbar,
                                          @NonNull RecyclerView recyclerView, @NonNull LayoutToolbarBinding layoutToolbar,
                                          @NonNull IncludeToolbarBinding includeToolbar) {
        this.root = root;
        this.btnDeleteAll = btnDeleteAll;
        this.btnSelectAll = btnSelectAll;
        this.layout = layout;
        this.toolbar = toolbar;
        this.recyclerView = recyclerView;
        this.layoutToolbar = layoutToolbar;
        this.includeToolbar = includeToolbar;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }
}
