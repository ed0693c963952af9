/*
 * Carries the room picker's views under a frame root that getRoot returns, all supplied by the
 * caller. Nothing is looked up or checked here, and only root is marked non-null, so the other
 * fields hold whatever the caller passed, null included. The toolbar is held as a nested binding
 * rather than a view, so its icon is reached through toolbar.ivMenu.
 */
package databinding;

import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import com.zenreno.smart.widget.flow.TagFlowLayout;

/** View binding of the home's room picker (home_room_dialog.xml): all devices, the room tags and the room management entry. */
public final class HomeRoomDialogBinding implements ViewBinding {
    @NonNull
    public final FrameLayout root;
    public final TextView allDevices;
    public final FrameLayout cover;
    public final LinearLayout contentLayout;
    public final TextView roomManagement;
    public final TagFlowLayout tagLayout;
    /**
     * Built by LayoutToolbarBinding.bind when it comes from a view, which throws if the menu icon
     * is missing, so a bound toolbar always has its icon.
     */
    public final LayoutToolbarBinding toolbar;

    public HomeRoomDialogBinding(@NonNull FrameLayout root, TextView allDevices, FrameLayout cover, LinearLayout contentLayout, TextView roomManagement, TagFlowLayout tagLayout, LayoutToolbarBinding toolbar) {
        this.root = root;
        this.allDevices = allDevices;
        this.cover = cover;
        this.contentLayout = contentLayout;
        this.roomManagement = roomManagement;
        this.tagLayout = tagLayout;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return root;
    }
}
