/*
 * Binds the two option texts of the scene recommendation block inside a LinearLayout root. inflate
 * creates the block from its layout and passes it to bind. bind looks up the toggle option, then
 * the weekend option, and stops with a NullPointerException naming the first id it cannot find.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.zenreno.smart.R;

/** View binding for scene_recommend.xml: the two recommended scenes. */
public final class SceneRecommendBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView toggleOption;

    @NonNull
    public final TextView weekendOption;

    public SceneRecommendBinding(@NonNull LinearLayout rootView, @NonNull TextView toggleOption, @NonNull TextView weekendOption) {
        this.rootView = rootView;
        this.toggleOption = toggleOption;
        this.weekendOption = weekendOption;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SceneRecommendBinding inflate(@NonNull LayoutInflater inflater) {
        // Creates the block detached, with no parent to supply layout params; the caller adds it
        // later.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SceneRecommendBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // parent, when given, only supplies layout params here; adding it to parent happens in the
        // next step.
        View root = inflater.inflate(R.layout.scene_recommend, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SceneRecommendBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // Lookup order decides the error: if both options are absent, the message names
            // scene_recommend_toggle.
            id = R.id.scene_recommend_toggle;
            TextView toggleOption = rootView.findViewById(id);
            if (toggleOption == null) {
                break missingId;
            }
            id = R.id.scene_recommend_weekend;
            TextView weekendOption = rootView.findViewById(id);
            if (weekendOption == null) {
                break missingId;
            }
            // Both options were found. The root is cast to LinearLayout, which throws
            // ClassCastException for any other root type.
            return new SceneRecommendBinding((LinearLayout) rootView, toggleOption, weekendOption);
        }
        String missingName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
