/*
 * Wraps the inflated scene-edit layout. inflate creates the view tree from activity_scene_edit and
 * hands its root to bind. bind looks up each required view by id and builds the binding only once
 * all are found. The title bar is itself bound through TitleRightBinding, so a missing icon inside
 * it fails there. Callers read the public fields and use getRoot as the screen's content.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import binding.TitleRightBinding;
import com.zenreno.smart.R;

/** View binding for activity_scene_edit.xml: the toolbar, the timer switch with its time and repeat rows, the actions' edit button and list. */
public final class ActivitySceneEditBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TitleRightBinding titleBar;

    @NonNull
    public final SwitchCompat timerSwitch;

    @NonNull
    public final LinearLayout timeLayout;

    @NonNull
    public final TextView timeText;

    @NonNull
    public final LinearLayout repeatLayout;

    @NonNull
    public final TextView repeatText;

    @NonNull
    public final TextView editButton;

    @NonNull
    public final RecyclerView recyclerView;

    /**
     * Takes views already looked up: bind calls this only after checking each view is non-null.
     */
    public ActivitySceneEditBinding(@NonNull LinearLayout rootView, @NonNull TitleRightBinding titleBar, @NonNull SwitchCompat timerSwitch, @NonNull LinearLayout timeLayout, @NonNull TextView timeText, @NonNull LinearLayout repeatLayout, @NonNull TextView repeatText, @NonNull TextView editButton, @NonNull RecyclerView recyclerView) {
        this.rootView = rootView;
        this.titleBar = titleBar;
        this.timerSwitch = timerSwitch;
        this.timeLayout = timeLayout;
        this.timeText = timeText;
        this.repeatLayout = repeatLayout;
        this.repeatText = repeatText;
        this.editButton = editButton;
        this.recyclerView = recyclerView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivitySceneEditBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as inflating with no parent: the root gets no layout params from a parent and stays
        // detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivitySceneEditBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attach false even when attachToParent is set. The parent still supplies
        // layout params for the root, and the addView below does the attaching, so bind receives
        // the layout's own root rather than the parent.
        View root = inflater.inflate(R.layout.activity_scene_edit, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivitySceneEditBinding bind(@NonNull View rootView) {
        // Holds the id being looked up, so after a break it names the first view not found. For
        // example, if scene_time_text is absent, the message names that id and no later ids are
        // tried.
        int id;
        missingId: {
            id = R.id.scene_edit_title_bar;
            View titleBarView = rootView.findViewById(id);
            if (titleBarView == null) {
                break missingId;
            }
            // Binding the included title bar checks its own end icon and throws with that icon's
            // id if it is absent.
            TitleRightBinding titleBar = TitleRightBinding.bind(titleBarView);
            id = R.id.scene_timer_switch;
            SwitchCompat timerSwitch = rootView.findViewById(id);
            if (timerSwitch == null) {
                break missingId;
            }
            id = R.id.scene_time_layout;
            LinearLayout timeLayout = rootView.findViewById(id);
            if (timeLayout == null) {
                break missingId;
            }
            id = R.id.scene_time_text;
            TextView timeText = rootView.findViewById(id);
            if (timeText == null) {
                break missingId;
            }
            id = R.id.scene_repeat_layout;
            LinearLayout repeatLayout = rootView.findViewById(id);
            if (repeatLayout == null) {
                break missingId;
            }
            id = R.id.scene_repeat_text;
            TextView repeatText = rootView.findViewById(id);
            if (repeatText == null) {
                break missingId;
            }
            id = R.id.scene_edit_button;
            TextView editButton = rootView.findViewById(id);
            if (editButton == null) {
                break missingId;
            }
            id = R.id.scene_action_list;
            RecyclerView recyclerView = rootView.findViewById(id);
            if (recyclerView == null) {
                break missingId;
            }
            // Every view has been checked non-null by this point. The cast assumes the layout's
            // root is a LinearLayout.
            return new ActivitySceneEditBinding((LinearLayout) rootView, titleBar, timerSwitch, timeLayout, timeText, repeatLayout, repeatText, editButton, recyclerView);
        }
        // Reached only through a break. getResourceName turns the integer id into its readable
        // package:type/name form for the message.
        String missingName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
