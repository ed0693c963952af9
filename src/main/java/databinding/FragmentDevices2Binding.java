/*
 * Keeps the page's top bar icons, refresh header, refresh container and placeholder in final
 * fields. The constructor sets each once from views found elsewhere. getRoot returns the
 * ConstraintLayout root.
 */
package databinding;

import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.zenreno.smart.widget.HomeRefreshHeaderTransparent;

/** Binding of the other version of the older device page (layout fragment_devices2): its top bar, pull-to-refresh and card area. */
public final class FragmentDevices2Binding implements ViewBinding {
    public final ConstraintLayout rootView;
    /**
     * Kept as its own field beside refreshLayout, so the header can be reached without going
     * through the refresh container.
     */
    public final HomeRefreshHeaderTransparent header;
    public final ImageView ivTopLeft;
    public final ImageView ivHome;
    public final ImageView ivNotification;
    public final ImageView ivTopRight;
    public final SmartRefreshLayout refreshLayout;
    public final ConstraintLayout placeholder;

    /**
     * Four ImageView parameters come in a row (ivTopLeft, ivHome, ivNotification, ivTopRight).
     * Their order in the call decides which icon each field holds.
     */
    public FragmentDevices2Binding(ConstraintLayout rootView, HomeRefreshHeaderTransparent header, ImageView ivTopLeft, ImageView ivHome,
            ImageView ivNotification, ImageView ivTopRight, SmartRefreshLayout refreshLayout, ConstraintLayout placeholder) {
        this.rootView = rootView;
        this.header = header;
        this.ivTopLeft = ivTopLeft;
        this.ivHome = ivHome;
        this.ivNotification = ivNotification;
        this.ivTopRight = ivTopRight;
        this.refreshLayout = refreshLayout;
        this.placeholder = placeholder;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
