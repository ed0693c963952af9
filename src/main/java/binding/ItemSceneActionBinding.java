/*
 * Binds one action row of the scene editor. inflate creates scene_edit_action_item and passes its
 * root to bind. bind finds the row's container, name, icon, drag handle and delete icon, or fails
 * with the first missing view's id.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.zenreno.smart.R;

/** View binding for scene_edit_action_item.xml: an action row with its name, icon, drag handle and delete icon. */
public final class ItemSceneActionBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final LinearLayout actionLayout;

    @NonNull
    public final TextView actionName;

    @NonNull
    public final ImageView actionIcon;

    @NonNull
    public final ImageView dragHandle;

    @NonNull
    public final ImageView deleteIcon;

    public ItemSceneActionBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout actionLayout, @NonNull TextView actionName, @NonNull ImageView actionIcon, @NonNull ImageView dragHandle, @NonNull ImageView deleteIcon) {
        this.rootView = rootView;
        this.actionLayout = actionLayout;
        this.actionName = actionName;
        this.actionIcon = actionIcon;
        this.dragHandle = dragHandle;
        this.deleteIcon = deleteIcon;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemSceneActionBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the row's root gets no parent layout params. Inside a list,
        // the three-argument form with the list as parent keeps them.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemSceneActionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attach is always false here: the parent only supplies layout params, and addView below
        // does the attaching. That way bind receives the row's root rather than the parent.
        View root = inflater.inflate(R.layout.scene_edit_action_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemSceneActionBinding bind(@NonNull View rootView) {
        // Holds the last id tried, so after a break it names the view that was not found. For
        // example, it names scene_action_drag when the handle is missing but the container, name
        // and icon were found.
        int id;
        missingId: {
            id = R.id.scene_action_layout;
            LinearLayout actionLayout = rootView.findViewById(id);
            if (actionLayout == null) {
                break missingId;
            }
            id = R.id.scene_action_name;
            TextView actionName = rootView.findViewById(id);
            if (actionName == null) {
                break missingId;
            }
            id = R.id.scene_action_icon;
            ImageView actionIcon = rootView.findViewById(id);
            if (actionIcon == null) {
                break missingId;
            }
            id = R.id.scene_action_drag;
            ImageView dragHandle = rootView.findViewById(id);
            if (dragHandle == null) {
                break missingId;
            }
            id = R.id.scene_action_delete;
            ImageView deleteIcon = rootView.findViewById(id);
            if (deleteIcon == null) {
                break missingId;
            }
            // The cast assumes the row's root is a FrameLayout.
            return new ItemSceneActionBinding((FrameLayout) rootView, actionLayout, actionName, actionIcon, dragHandle, deleteIcon);
        }
        String missingName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
