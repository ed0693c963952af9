/*
 * Groups the mobile-data screen's root LinearLayout, its WatchableSwitch and the tip text, and
 * getRoot returns the root. The constructor stores the three views without checking them, although
 * each is marked non-null.
 */
package databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.zenreno.smart.widget.WatchableSwitch;

/** View binding of the mobile-data setting (layout activity_network_setting.xml). */
public final class NetworkSettingBinding implements ViewBinding {
    @NonNull
    public final LinearLayout root;

    @NonNull
    public final WatchableSwitch networkSwitch;

    @NonNull
    public final TextView tvNetworkTip;

    public NetworkSettingBinding(@NonNull LinearLayout root, @NonNull WatchableSwitch networkSwitch, @NonNull TextView tvNetworkTip) {
        this.root = root;
        this.networkSwitch = networkSwitch;
        this.tvNetworkTip = tvNetworkTip;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }
}
