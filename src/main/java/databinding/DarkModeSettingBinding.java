/*
 * Inflates the dark-mode layout, looks up the toolbar, switch, section title and list in that
 * order, and returns a binding only when all four exist. The toolbar view is wrapped by
 * IncludeToolbarBinding.bind.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.zenreno.smart.R;
import com.zenreno.smart.widget.WatchableSwitch;

/** View binding of the dark-mode setting (layout activity_dark_mode_setting.xml). */
public final class DarkModeSettingBinding implements ViewBinding {
    @NonNull
    public final LinearLayout root;

    /**
     * A nested binding, so the toolbar's inner views are reached through it rather than found
     * here.
     */
    @NonNull
    public final IncludeToolbarBinding toolbar;

    @NonNull
    public final WatchableSwitch switchView;

    @NonNull
    public final TextView sectionTitle;

    @NonNull
    public final ListView listView;

    public DarkModeSettingBinding(@NonNull LinearLayout root, @NonNull IncludeToolbarBinding toolbar, @NonNull WatchableSwitch switchView,
                                  @NonNull TextView sectionTitle, @NonNull ListView listView) {
        this.root = root;
        this.toolbar = toolbar;
        this.switchView = switchView;
        this.sectionTitle = sectionTitle;
        this.listView = listView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static DarkModeSettingBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent and no attach, so the caller adds getRoot() to its own container.
        View root = inflater.inflate(R.layout.activity_dark_mode_setting, null, false);
        // id is updated before each lookup, so on failure it still holds the id that came back
        // null; with switch_view missing, the message names switch_view.
        int id = R.id.toolbar;
        View toolbar = root.findViewById(id);
        if (toolbar != null) {
            id = R.id.switch_view;
            WatchableSwitch switchView = root.findViewById(id);
            if (switchView != null) {
                id = R.id.section_title;
                TextView sectionTitle = root.findViewById(id);
                if (sectionTitle != null) {
                    id = R.id.list_view;
                    ListView listView = root.findViewById(id);
                    if (listView != null) {
                        // The root is cast to LinearLayout only here, after every view is found.
                        return new DarkModeSettingBinding((LinearLayout) root, IncludeToolbarBinding.bind(toolbar), switchView, sectionTitle, listView);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
    }
}
