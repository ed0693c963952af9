/*
 * Wraps the command page header, a FrameLayout root holding a Toolbar, for code that has already
 * inflated or included it. bind looks up the toolbar and either builds the binding or throws
 * naming the missing id.
 */
package databinding;

import android.view.View;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import com.zenreno.smart.R;

/** View binding for include_scene_cmd_header.xml: the command page's toolbar. */
public final class SceneCmdIncludeBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final Toolbar toolbar;

    public SceneCmdIncludeBinding(@NonNull FrameLayout rootView, @NonNull Toolbar toolbar) {
        this.rootView = rootView;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SceneCmdIncludeBinding bind(@NonNull View rootView) {
        int id;
        // The labeled block lets a failed lookup leave by break with id still holding the failing
        // id, so the single throw after the block can name it.
        missingId: {
            id = R.id.toolbar;
            Toolbar toolbar = rootView.findViewById(id);
            if (toolbar == null) {
                break missingId;
            }
            // rootView is cast to FrameLayout, so binding a header whose root is another type
            // throws ClassCastException.
            return new SceneCmdIncludeBinding((FrameLayout) rootView, toolbar);
        }
        String missingName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
