/*
 * Groups the no-device card's views passed to its constructor; it looks nothing up and checks
 * nothing, so each field holds whatever the caller gave.
 */
package databinding;

import android.widget.Button;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.zenreno.smart.widget.GradientButton;
import com.zenreno.smart.widget.PagerIndexer;

/** Binding of DevicesFragment2's no-device card (layout card_layout3): the poster pager, its dots, the add and quick-add buttons. */
public final class CardLayout3Binding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final Button btnAdd;
    /**
     * A GradientButton, unlike btnAdd, which is a plain Button.
     */
    public final GradientButton btnQuick;
    public final ViewPager2 deviceList;
    /**
     * A second ConstraintLayout beside rootView; nothing here requires it to differ from rootView.
     */
    public final ConstraintLayout layout;
    public final PagerIndexer pageIndexer;

    public CardLayout3Binding(ConstraintLayout rootView, Button btnAdd, GradientButton btnQuick, ViewPager2 deviceList,
            ConstraintLayout layout, PagerIndexer pageIndexer) {
        this.rootView = rootView;
        this.btnAdd = btnAdd;
        this.btnQuick = btnQuick;
        this.deviceList = deviceList;
        this.layout = layout;
        this.pageIndexer = pageIndexer;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
