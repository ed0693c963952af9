/*
 * Holds the share list's root LinearLayout with its tab strip and ViewPager2, passed in through
 * the public constructor. getRoot returns the root field.
 */
package databinding;

import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;
import com.zenreno.smart.widget.tablayout.SlidingTabLayout;

/** View binding of the share list (activity_share_device_list.xml): the tabs and their pages. */
public final class ActivityShareDeviceListBinding implements ViewBinding {
    @NonNull
    public final LinearLayout root;
    public final SlidingTabLayout tabLayout;
    public final ViewPager2 pager;

    public ActivityShareDeviceListBinding(@NonNull LinearLayout root, SlidingTabLayout tabLayout, ViewPager2 pager) {
        this.root = root;
        this.tabLayout = tabLayout;
        this.pager = pager;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }
}
