/*
 * Holds the views of the device notification screen, passed in through the public constructor by a
 * caller that has already found them. getRoot returns the public root field.
 */
package databinding;

import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.zenreno.smart.widget.WatchableSwitch;

/** View binding of the devices' notifications screen (activity_notify_setting_device.xml): the warnings switch, the devices and the empty list's notice. */
public final class ActivityNotifySettingDeviceBinding implements ViewBinding {
    @NonNull
    public final LinearLayout root;
    public final LinearLayout deviceLayout;
    public final RecyclerView recyclerView;
    public final WatchableSwitch deviceWarningSwitch;
    public final TextView emptyView;

    /**
     * The first two arguments are both LinearLayouts, root and then deviceLayout, so swapping them
     * still compiles.
     */
    public ActivityNotifySettingDeviceBinding(@NonNull LinearLayout root, LinearLayout deviceLayout, RecyclerView recyclerView, WatchableSwitch deviceWarningSwitch, TextView emptyView) {
        this.root = root;
        this.deviceLayout = deviceLayout;
        this.recyclerView = recyclerView;
        this.deviceWarningSwitch = deviceWarningSwitch;
        this.emptyView = emptyView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }
}
