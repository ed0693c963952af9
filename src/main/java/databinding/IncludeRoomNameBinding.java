/*
 * Keeps the room-name row's views exactly as the constructor receives them, and getRoot returns
 * the outer LinearLayout. Nothing is looked up here. Only root carries a non-null mark, so the
 * other three views may be null if the caller passes null.
 */
package databinding;

import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/** View binding of the room-name row (include_room_name.xml): the row, its title and the name. */
public final class IncludeRoomNameBinding implements ViewBinding {
    @NonNull
    public final LinearLayout root;
    public final LinearLayout rlResetEditHomeName;
    public final TextView tvRoomNameTitle;
    public final TextView tvRoomName;

    public IncludeRoomNameBinding(@NonNull LinearLayout root, LinearLayout rlResetEditHomeName, TextView tvRoomNameTitle, TextView tvRoomName) {
        this.root = root;
        this.rlResetEditHomeName = rlResetEditHomeName;
        this.tvRoomNameTitle = tvRoomNameTitle;
        this.tvRoomName = tvRoomName;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }
}
