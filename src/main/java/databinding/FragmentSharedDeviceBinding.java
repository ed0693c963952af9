/*
 * Stores the share-list page's root frame, the stub for the empty state and the list, as the
 * caller passes them in. Nothing is looked up or checked here.
 */
package databinding;

import android.view.ViewStub;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/** View binding of a share-list page (fragment_shared_device.xml): the empty state's stub and the list. */
public final class FragmentSharedDeviceBinding implements ViewBinding {
    @NonNull
    public final FrameLayout root;
    /**
     * Once a ViewStub is inflated it takes itself out of the hierarchy, so this field still names
     * the stub, not the empty view that replaced it.
     */
    public final ViewStub stub;
    public final RecyclerView recyclerView;

    public FragmentSharedDeviceBinding(@NonNull FrameLayout root, ViewStub stub, RecyclerView recyclerView) {
        this.root = root;
        this.stub = stub;
        this.recyclerView = recyclerView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return root;
    }
}
