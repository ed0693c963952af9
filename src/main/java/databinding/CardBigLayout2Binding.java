/*
 * Groups four views passed to its constructor; nothing here looks views up or checks them.
 */
package databinding;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.zenreno.smart.widget.PagerIndexer;

/** Binding of DevicesFragment2's big cards (layout card_big_layout2): the card pager and its dots. */
public final class CardBigLayout2Binding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final ViewPager2 viewPager;
    public final ConstraintLayout includeAdd;
    public final PagerIndexer pageIndexer;

    public CardBigLayout2Binding(ConstraintLayout rootView, ViewPager2 viewPager, ConstraintLayout includeAdd, PagerIndexer pageIndexer) {
        this.rootView = rootView;
        this.viewPager = viewPager;
        this.includeAdd = includeAdd;
        this.pageIndexer = pageIndexer;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
