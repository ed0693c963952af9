/*
 * Groups a grid's views handed to its constructor, with no lookup of its own.
 */
package databinding;

import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/** Binding of DevicesFragment2's small-card grid (layout card_layout2): the grid and its add button. */
public final class CardLayout2Binding implements ViewBinding {
    public final CoordinatorLayout rootView;
    public final RecyclerView rv;
    /**
     * A second CoordinatorLayout beside rootView; the constructor does not require it to differ
     * from rootView.
     */
    public final CoordinatorLayout layout;
    public final TextView ivAdd;

    public CardLayout2Binding(CoordinatorLayout rootView, RecyclerView rv, CoordinatorLayout layout, TextView ivAdd) {
        this.rootView = rootView;
        this.rv = rv;
        this.layout = layout;
        this.ivAdd = ivAdd;
    }

    @Override
    public CoordinatorLayout getRoot() {
        return rootView;
    }
}
