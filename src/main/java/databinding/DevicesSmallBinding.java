/*
 * Holds the grid's views in final fields set once by the constructor from views that were already
 * found. getRoot returns the RelativeLayout root.
 */
package databinding;

import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/** Binding of the older device page's small-card grid (layout devices_small): its list, title and sorting tip. */
public final class DevicesSmallBinding implements ViewBinding {
    public final RelativeLayout rootView;
    public final RecyclerView recyclerView;
    public final CoordinatorLayout coordinator;
    public final TextView titleText;
    public final TextView tipText;

    /**
     * titleText and tipText are adjacent TextView parameters. The caller must pass them in this
     * order, or each field will hold the other view.
     */
    public DevicesSmallBinding(RelativeLayout rootView, RecyclerView recyclerView, CoordinatorLayout coordinator, TextView titleText,
            TextView tipText) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
        this.coordinator = coordinator;
        this.titleText = titleText;
        this.tipText = tipText;
    }

    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }
}
