/*
 * Binds the scene list page: a nested title bar binding, the title text, the list and its empty
 * hint. inflate builds the page from its layout and calls bind. bind finds the title bar view
 * first and binds it through TitleAddBinding. It then finds the other three views in order and
 * throws NullPointerException naming the first id it cannot find.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.zenreno.smart.R;
import databinding.TitleAddBinding;

/** View binding for scene_list.xml: the toolbar with its add button, the page title, the scene list and the hint shown when it is empty. */
public final class SceneListBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * A nested binding, not a view; its getRoot gives the title bar's FrameLayout.
     */
    @NonNull
    public final TitleAddBinding titleBar;

    @NonNull
    public final TextView title;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final TextView emptyHint;

    public SceneListBinding(@NonNull LinearLayout rootView, @NonNull TitleAddBinding titleBar, @NonNull TextView title, @NonNull RecyclerView recyclerView, @NonNull TextView emptyHint) {
        this.rootView = rootView;
        this.titleBar = titleBar;
        this.title = title;
        this.recyclerView = recyclerView;
        this.emptyHint = emptyHint;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SceneListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SceneListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.scene_list, parent, false);
        // A null parent with attachToParent true fails in addView with NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SceneListBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.scene_title_bar;
            View titleBarView = rootView.findViewById(id);
            if (titleBarView == null) {
                break missingId;
            }
            // TitleAddBinding.bind does its own lookup and throws for its own missing add button
            // before the title is looked up here. In that case the message names an id inside the
            // title bar, not one from this layout.
            TitleAddBinding titleBar = TitleAddBinding.bind(titleBarView);
            id = R.id.scene_list_title;
            TextView title = rootView.findViewById(id);
            if (title == null) {
                break missingId;
            }
            id = R.id.scene_recycler;
            RecyclerView recyclerView = rootView.findViewById(id);
            if (recyclerView == null) {
                break missingId;
            }
            id = R.id.scene_empty_hint;
            TextView emptyHint = rootView.findViewById(id);
            if (emptyHint == null) {
                break missingId;
            }
            // The root must be a LinearLayout, or this cast throws ClassCastException even though
            // every lookup has passed.
            return new SceneListBinding((LinearLayout) rootView, titleBar, title, recyclerView, emptyHint);
        }
        String missingName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
