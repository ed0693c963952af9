/*
 * Inflates the add-room layout, checks its required views one at a time and builds the binding
 * from them, throwing on the first one missing. The nested toolbar and name-row bindings are built
 * from views found here.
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

/** View binding of the add-room screen (activity_add_room.xml): the toolbar, the name row and the preset names. */
public final class AddRoomBinding implements ViewBinding {
    @NonNull
    public final LinearLayout root;
    public final IncludeToolbarBinding toolbar;
    /**
     * Built directly in inflate(), with the name row passed as both its first and its second
     * argument.
     */
    public final IncludeRoomNameBinding contentBinding;
    public final ListView lvRooms;

    public AddRoomBinding(@NonNull LinearLayout root, IncludeToolbarBinding toolbar, IncludeRoomNameBinding contentBinding, ListView lvRooms) {
        this.root = root;
        this.toolbar = toolbar;
        this.contentBinding = contentBinding;
        this.lvRooms = lvRooms;
    }

    @NonNull
    public static AddRoomBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflated with no parent and not attached, so the caller must add getRoot() to a
        // container itself.
        View root = inflater.inflate(R.layout.activity_add_room, null, false);
        // id always holds the last id looked up, so the throw names the view that failed; if the
        // toolbar is found but rlResetEditHomeName is not, the message names rlResetEditHomeName.
        int id = R.id.toolbar;
        View toolbar = root.findViewById(id);
        if (toolbar != null) {
            id = R.id.rlResetEditHomeName;
            LinearLayout nameRow = root.findViewById(id);
            if (nameRow != null) {
                // Searched under the name row, not the whole root, so tvRoomName must sit inside
                // that row.
                id = R.id.tvRoomName;
                TextView name = nameRow.findViewById(id);
                if (name != null) {
                    id = R.id.lv_rooms;
                    ListView list = root.findViewById(id);
                    if (list != null) {
                        // tvRoomNameTitle is looked up without a null check, so it is passed on as
                        // null when absent.
                        return new AddRoomBinding((LinearLayout) root, IncludeToolbarBinding.bind(toolbar),
                                new IncludeRoomNameBinding(nameRow, nameRow, nameRow.findViewById(R.id.tvRoomNameTitle), name), list);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }
}
