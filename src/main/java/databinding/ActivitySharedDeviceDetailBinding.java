package databinding;

import android.view.ViewStub;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/** View binding of a device's share page (activity_shared_device_detail_information.xml): the header of the accounts shared with, the empty state's stub, the list and the toolbar with its add button. */
public final class ActivitySharedDeviceDetailBinding implements ViewBinding {
    @NonNull
    public final LinearLayout root;
    public final IncludeToolbarBinding includeToolbar;
    public final ViewStub emptyStub;
    public final RecyclerView recyclerView;
    public final LayoutToolbarBinding layoutToolbar;

    public ActivitySharedDeviceDetailBinding(@NonNull LinearLayout root, IncludeToolbarBinding includeToolbar, ViewStub emptyStub, RecyclerView recyclerView, LayoutToolbarBinding layoutToolbar) {
        this.root = root;
        this.includeToolbar = includeToolbar;
        this.emptyStub = emptyStub;
        this.recyclerView = recyclerView;
        this.layoutToolbar = layoutToolbar;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }
}
