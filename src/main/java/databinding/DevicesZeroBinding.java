/*
 * Collects the empty page's views in final fields, assigned once by a constructor that does no
 * lookup and no null check. getRoot returns the ConstraintLayout root.
 */
package databinding;

import android.widget.Button;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.zenreno.smart.widget.GradientButton;
import com.zenreno.smart.widget.PagerIndexer;

/** Binding of the older device page's empty page (layout devices_zero): the posters' pager, its dots, the add buttons. */
public final class DevicesZeroBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final Button btnAdd;
    public final GradientButton btnQuick;
    /**
     * ViewPager2 shows no pages until an adapter is set on it.
     */
    public final ViewPager2 deviceList;
    public final ConstraintLayout content;
    /**
     * Page indicator held next to the pager. The binding does not link the two, so the code using
     * them must keep the indicator's position in step with the pager's.
     */
    public final PagerIndexer pageIndexer;

    public DevicesZeroBinding(ConstraintLayout rootView, Button btnAdd, GradientButton btnQuick, ViewPager2 deviceList,
            ConstraintLayout content, PagerIndexer pageIndexer) {
        this.rootView = rootView;
        this.btnAdd = btnAdd;
        this.btnQuick = btnQuick;
        this.deviceList = deviceList;
        this.content = content;
        this.pageIndexer = pageIndexer;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
