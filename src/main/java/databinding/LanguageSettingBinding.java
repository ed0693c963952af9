/*
 * Groups the language screen's root, its list and the toolbar binding, each marked non-null and
 * set once in the constructor. getRoot returns the LinearLayout. The toolbar's menu icon and its
 * optional empty-state views come from IncludeToolbarBinding.
 */
package databinding;

import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/** View binding of the language setting (layout activity_language_setting.xml). */
public final class LanguageSettingBinding implements ViewBinding {
    @NonNull
    public final LinearLayout root;

    @NonNull
    public final ListView listView;

    @NonNull
    public final IncludeToolbarBinding toolbar;

    public LanguageSettingBinding(@NonNull LinearLayout root, @NonNull ListView listView, @NonNull IncludeToolbarBinding toolbar) {
        this.root = root;
        this.listView = listView;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }
}
