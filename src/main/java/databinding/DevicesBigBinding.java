package databinding;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.zenreno.smart.widget.PagerIndexer;

/** Binding of the older device page's big cards (layout devices_big): a pager of cards and its page dots. */
public final class DevicesBigBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final ViewPager2 viewPager;
    public final ConstraintLayout content;
    public final PagerIndexer indicatorView;

    public DevicesBigBinding(ConstraintLayout rootView, ViewPager2 viewPager, ConstraintLayout content, PagerIndexer indicatorView) {
        this.rootView = rootView;
        this.viewPager = viewPager;
        this.content = content;
        this.indicatorView = indicatorView;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
