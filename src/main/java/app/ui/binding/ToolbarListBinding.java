/*
 * Binds a ConstraintLayout-rooted list screen: a title text, a LinearLayout header, a RecyclerView
 * and three labels, plus an included toolbar that is checked but not stored. inflate creates the
 * layout without a parent and delegates to bind. bind looks up children in order. When it reaches
 * the toolbar, it also checks three views inside it. Any miss is reported through OooO00o_2.OooOO0
 * with the resource name of the absent ID, and null is then returned.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBindings;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import okio.OooO00o_2;

public final class ToolbarListBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final LinearLayout listHeader;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final TextView labelOne;

    @NonNull
    public final TextView labelTwo;

    @NonNull
    public final TextView labelThree;

    /**
     * Stores references only. The toolbar is not among them, so code needing it must look it up
     * from root.
     */
    public ToolbarListBinding(@NonNull ConstraintLayout root, @NonNull TextView titleText,
            @NonNull LinearLayout listHeader, @NonNull RecyclerView recyclerView,
            @NonNull TextView labelOne, @NonNull TextView labelTwo, @NonNull TextView labelThree) {
        this.root = root;
        this.titleText = titleText;
        this.listHeader = listHeader;
        this.recyclerView = recyclerView;
        this.labelOne = labelOne;
        this.labelTwo = labelTwo;
        this.labelThree = labelThree;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return root;
    }

    /** Inflates the list layout (as ViewBindingSupplier case 6 does). */
    @NonNull
    public static ToolbarListBinding inflate(@NonNull LayoutInflater inflater) {
        return bind(inflater.inflate(2131492899, null, false));
    }

    public static ToolbarListBinding bind(@NonNull View view) {
        // id holds the ID being looked up so the final report names the first absent view. For
        // example, with the header found but 2131296829 missing, the report names 2131296829.
        int id = 2131296426;
        TextView titleText = ViewBindings.findChildViewById(view, 2131296426);
        if (titleText != null) {
            // The root is cast only after the title lookup succeeds. A missing title is therefore
            // reported before any ClassCastException from a wrong root type.
            ConstraintLayout rootView = (ConstraintLayout) view;
            id = 2131296808;
            LinearLayout listHeader = ViewBindings.findChildViewById(view, 2131296808);
            if (listHeader != null) {
                id = 2131296829;
                RecyclerView recyclerView = ViewBindings.findChildViewById(view, 2131296829);
                if (recyclerView != null) {
                    id = 2131297222;
                    // Fetched as a plain View so its own children can be checked before it is cast
                    // to Toolbar.
                    View toolbar = ViewBindings.findChildViewById(view, 2131297222);
                    if (toolbar != null) {
                        // The included toolbar must contain its own required children
                        int childId = 2131296749;
                        // Toolbar children are searched with the toolbar as parent. A miss reports
                        // and returns at once instead of falling through, because the outer id
                        // would still name the toolbar rather than the missing child.
                        if ((ImageView) ViewBindings.findChildViewById(toolbar, 2131296749) == null) {
                            OooO00o_2.OooOO0("Missing required view with ID: "
                                    .concat(toolbar.getResources().getResourceName(childId)));
                            return null;
                        }
                        childId = 2131296771;
                        if ((ImageView) ViewBindings.findChildViewById(toolbar, 2131296771) == null) {
                            OooO00o_2.OooOO0("Missing required view with ID: "
                                    .concat(toolbar.getResources().getResourceName(childId)));
                            return null;
                        }
                        childId = 2131297221;
                        if ((TextView) ViewBindings.findChildViewById(toolbar, 2131297221) == null) {
                            OooO00o_2.OooOO0("Missing required view with ID: "
                                    .concat(toolbar.getResources().getResourceName(childId)));
                            return null;
                        }
                        // The cast requires the included view to be an androidx Toolbar. A
                        // different type raises ClassCastException, but only after the three child
                        // checks pass.
                        Toolbar toolbarView = (Toolbar) toolbar;
                        // Lookups resume on the outer root for the three labels, again updating id
                        // first.
                        id = 2131297273;
                        TextView labelOne = ViewBindings.findChildViewById(view, 2131297273);
                        if (labelOne != null) {
                            id = 2131297288;
                            TextView labelTwo = ViewBindings.findChildViewById(view, 2131297288);
                            if (labelTwo != null) {
                                id = 2131297289;
                                TextView labelThree = ViewBindings.findChildViewById(view, 2131297289);
                                if (labelThree != null) {
                                    // Reached only when all seven outer lookups and the three
                                    // toolbar child checks have succeeded.
                                    return new ToolbarListBinding(rootView, titleText, listHeader, recyclerView, labelOne, labelTwo, labelThree);
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reports the first required child view that is missing
        String missingId = view.getResources().getResourceName(id);
        // Same reporting as the toolbar branch, but naming the outer lookup held in id.
        OooO00o_2.OooOO0("Missing required view with ID: ".concat(missingId));
        return null;
    }
}
