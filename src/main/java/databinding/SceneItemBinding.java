/*
 * Binds the four child views of one scene row: its background, name text, trigger text and more
 * button. Both inflate overloads build the row from its layout and pass it to bind. bind checks
 * each id in order and throws NullPointerException naming the first one absent. Otherwise it wraps
 * the root, cast to FrameLayout, together with the four views.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.zenreno.smart.R;

/** View binding for scene_item.xml: a scene's card with its name, its timer and a more button. */
public final class SceneItemBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final View background;

    @NonNull
    public final TextView nameText;

    @NonNull
    public final TextView triggerText;

    @NonNull
    public final ImageView moreButton;

    public SceneItemBinding(@NonNull FrameLayout rootView, @NonNull View background, @NonNull TextView nameText, @NonNull TextView triggerText, @NonNull ImageView moreButton) {
        this.rootView = rootView;
        this.background = background;
        this.nameText = nameText;
        this.triggerText = triggerText;
        this.moreButton = moreButton;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SceneItemBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent and no attaching, the root takes no layout params from the XML until it
        // is added somewhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SceneItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.scene_item, parent, false);
        // Attaching after inflating keeps the returned root equal to the row itself. Calling this
        // with attachToParent true and a null parent throws NullPointerException in addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SceneItemBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // Each step reassigns id before its lookup. If scene_item_trigger is missing, the
            // break leaves id at scene_item_trigger and the message names it.
            id = R.id.scene_item_background;
            View background = rootView.findViewById(id);
            if (background == null) {
                break missingId;
            }
            id = R.id.scene_item_name;
            TextView nameText = rootView.findViewById(id);
            if (nameText == null) {
                break missingId;
            }
            id = R.id.scene_item_trigger;
            TextView triggerText = rootView.findViewById(id);
            if (triggerText == null) {
                break missingId;
            }
            id = R.id.scene_item_more;
            ImageView moreButton = rootView.findViewById(id);
            if (moreButton == null) {
                break missingId;
            }
            return new SceneItemBinding((FrameLayout) rootView, background, nameText, triggerText, moreButton);
        }
        // Reached only through a break, since the one success path returns inside the block.
        String missingName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
