package databinding;

import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import com.zenreno.smart.widget.SimpleSettingItem;

/** View binding of the home screen (activity_home_management.xml): the home row, the rooms row and the devices row. */
public final class HomeManagementBinding implements ViewBinding {
    @NonNull
    public final LinearLayout root;
    public final LayoutHomeBinding content;
    public final SimpleSettingItem settingItem;
    public final SimpleSettingItem moreItem;

    public HomeManagementBinding(@NonNull LinearLayout root, LayoutHomeBinding content, SimpleSettingItem settingItem, SimpleSettingItem moreItem) {
        this.root = root;
        this.content = content;
        this.settingItem = settingItem;
        this.moreItem = moreItem;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }
}
