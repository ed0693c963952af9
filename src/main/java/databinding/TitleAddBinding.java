/*
 * Binds the add button inside the scene page's title bar, whose root is a FrameLayout. bind is its
 * only factory. SceneListBinding calls it on the view it finds under its title bar id, so a
 * missing add button fails here first.
 */
package databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import com.zenreno.smart.R;

/** View binding for include_scene_title_add.xml: a toolbar with an add button. */
public final class TitleAddBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final ImageView addButton;

    public TitleAddBinding(@NonNull FrameLayout rootView, @NonNull ImageView addButton) {
        this.rootView = rootView;
        this.addButton = addButton;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static TitleAddBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.scene_add_button;
            ImageView addButton = rootView.findViewById(id);
            if (addButton == null) {
                break missingId;
            }
            // Casting the root to FrameLayout throws ClassCastException if the title bar's root is
            // another layout type.
            return new TitleAddBinding((FrameLayout) rootView, addButton);
        }
        String missingName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
