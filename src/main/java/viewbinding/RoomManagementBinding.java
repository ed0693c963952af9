/*
 * Holds the room list screen's views as final fields, set once by its constructor. There is no
 * bind method, so the caller finds each view and passes it in. The toolbar is a nested binding,
 * not a view.
 */
package viewbinding;

import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import databinding.IncludeToolbarBinding;

/** View binding of the room list (activity_room_management.xml): the add-room entry, the empty state, the edit and list groups, the save button, the list and the toolbar. */
public final class RoomManagementBinding implements ViewBinding {
    /**
     * Only the root is marked non-null, and the constructor checks none of its arguments.
     */
    @NonNull
    public final ConstraintLayout root;
    public final ConstraintLayout clAddRoom;
    public final ConstraintLayout emptyGroup;
    /**
     * A ConstraintLayout Group sets the visibility of every view it references, so changing
     * editBar or listGroup shows or hides all their members together.
     */
    public final Group editBar;
    public final Group listGroup;
    public final ImageView ivConfirm;
    public final RecyclerView recyclerView;
    public final IncludeToolbarBinding toolbar;

    public RoomManagementBinding(@NonNull ConstraintLayout root, ConstraintLayout clAddRoom, ConstraintLayout emptyGroup, Group editBar, Group listGroup, ImageView ivConfirm, RecyclerView recyclerView, IncludeToolbarBinding toolbar) {
        this.root = root;
        this.clAddRoom = clAddRoom;
        this.emptyGroup = emptyGroup;
        this.editBar = editBar;
        this.listGroup = listGroup;
        this.ivConfirm = ivConfirm;
        this.recyclerView = recyclerView;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }
}
