/*
 * Holds the views of the message subscriptions screen, passed in through the public constructor by
 * a caller that has already found them. getRoot returns the public root field.
 */
package databinding;

import android.widget.LinearLayout;
import android.widget.Switch;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import com.zenreno.smart.widget.WatchableSwitch;

/** View binding of the message subscriptions screen (activity_notify_setting_combine.xml): the devices row, the share and system switches and the recommendations switch. */
public final class ActivityNotifySettingCombineBinding implements ViewBinding {
    @NonNull
    public final LinearLayout root;
    public final LinearLayout llDevicePush;
    public final WatchableSwitch shareSwitch;
    public final WatchableSwitch systemSwitch;
    public final Switch swUe;

    public ActivityNotifySettingCombineBinding(@NonNull LinearLayout root, LinearLayout llDevicePush, WatchableSwitch shareSwitch, WatchableSwitch systemSwitch, Switch swUe) {
        this.root = root;
        this.llDevicePush = llDevicePush;
        this.shareSwitch = shareSwitch;
        this.systemSwitch = systemSwitch;
        this.swUe = swUe;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }
}
