/*
 * Holds the views of a room screen and three nested bindings, all passed in through the public
 * constructor. getRoot returns the public root field.
 */
package databinding;

import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/** View binding of a room's screen (activity_room_detail.xml): its name row, the devices' header, list and tip, and the toolbar. */
public final class ActivityRoomDetailBinding implements ViewBinding {
    @NonNull
    public final LinearLayout root;
    public final IncludeRoomNameBinding nameRow;
    public final IncludeHeaderBinding header;
    public final ListView listView;
    public final IncludeToolbarBinding menuBar;
    public final TextView tipsText;

    /**
     * The toolbar binding is the fifth argument and is stored as menuBar.
     */
    public ActivityRoomDetailBinding(@NonNull LinearLayout root, IncludeRoomNameBinding nameRow, IncludeHeaderBinding header, ListView listView, IncludeToolbarBinding menuBar, TextView tipsText) {
        this.root = root;
        this.nameRow = nameRow;
        this.header = header;
        this.listView = listView;
        this.menuBar = menuBar;
        this.tipsText = tipsText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }
}
