/*
 * Holds the views of one page layout, from its FrameLayout root to header, toolbar, tab strip and
 * bottom bar, as public final fields. It does no inflation or lookup: the caller finds each view
 * and passes it to the constructor, and getRoot returns the root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class PageLayoutBinding implements ViewBinding {
    public final FrameLayout root;

    public final TextView body;
    public final FrameLayout contentFrame;
    public final View overlay;
    public final ProgressBar progress;
    public final View separator;
    public final View shadow;
    public final TextView caption;
    public final ImageView icon;
    public final TextView note;
    public final TextView subtitle;
    public final TextView title;
    public final ConstraintLayout header;
    public final ConstraintLayout toolbar;
    public final FrameLayout banner;
    public final LinearLayout actionRow;
    public final LinearLayout bottomBar;
    public final HorizontalScrollView tabScroll;

    /**
     * Seventeen views follow the root in an order unlike the field list, and several share a type
     * (four TextViews in a row, two ConstraintLayouts, two more FrameLayouts, two LinearLayouts
     * and three plain Views). A swapped pair compiles and binds fields to the wrong views, so pass
     * them in exactly this order.
     */
    public PageLayoutBinding(FrameLayout root, TextView body, TextView caption,
                             TextView note, TextView subtitle,
                             ConstraintLayout header, FrameLayout banner,
                             ConstraintLayout toolbar, View overlay, TextView title,
                             ProgressBar progress, LinearLayout actionRow,
                             View separator, HorizontalScrollView tabScroll,
                             ImageView icon, LinearLayout bottomBar,
                             View shadow, FrameLayout contentFrame) {
        this.root = root;

        this.body = body;
        this.caption = caption;
        this.note = note;
        this.subtitle = subtitle;
        this.header = header;
        this.banner = banner;
        this.toolbar = toolbar;
        this.overlay = overlay;
        this.title = title;

        this.progress = progress;
        this.actionRow = actionRow;
        this.separator = separator;
        this.tabScroll = tabScroll;
        this.icon = icon;
        this.bottomBar = bottomBar;
        this.shadow = shadow;
        this.contentFrame = contentFrame;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
