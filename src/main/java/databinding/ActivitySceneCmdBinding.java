/*
 * Holds the scene command screen's root, its three command LinearLayouts and a
 * SceneCmdIncludeBinding header, all passed in through the public constructor. getRoot returns the
 * private root.
 */
package databinding;

import android.view.View;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import com.zenreno.smart.R;
import databinding.SceneCmdIncludeBinding;

/** View binding for activity_scene_cmd.xml (bound by SceneCmdActivity): the three command kinds and the included toolbar. */
public final class ActivitySceneCmdBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout cmdType1;

    @NonNull
    public final LinearLayout cmdType2;

    @NonNull
    public final LinearLayout cmdType3;

    @NonNull
    public final SceneCmdIncludeBinding header;

    /**
     * The three command layouts share one type, so only the argument order tells cmdType1,
     * cmdType2 and cmdType3 apart.
     */
    public ActivitySceneCmdBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout cmdType1, @NonNull LinearLayout cmdType2, @NonNull LinearLayout cmdType3, @NonNull SceneCmdIncludeBinding header) {
        this.rootView = rootView;
        this.cmdType1 = cmdType1;
        this.cmdType2 = cmdType2;
        this.cmdType3 = cmdType3;
        this.header = header;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }
}
