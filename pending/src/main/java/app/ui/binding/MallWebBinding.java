package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zenreno.smart.widget.MallDayNightWebView;

/**
 * Page binding whose content is a MallDayNightWebView, with a FrameLayout root.
 */
public final class MallWebBinding implements ViewBinding {
    public final FrameLayout root;

    public final TextView body;
    public final FrameLayout contentFrame;
    public final View overlay;
    public final View separator;
    public final TextView caption;
    public final TextView note;
    public final TextView subtitle;
    public final TextView title;
    public final MallDayNightWebView webView;
    public final LinearLayout actionRow;
    public final ConstraintLayout toolbar;

    /**
     * Five TextViews and two plain Views are passed by position. A swapped pair still compiles, so
     * keep the order declared here.
     */
    public MallWebBinding(FrameLayout root, TextView body, TextView caption,
                          TextView note, TextView subtitle,
                          LinearLayout actionRow, FrameLayout contentFrame,
                          ConstraintLayout toolbar, View overlay,
                          View separator, TextView title, MallDayNightWebView webView) {
        this.root = root;

        this.body = body;
        this.caption = caption;
        this.note = note;
        this.subtitle = subtitle;
        this.actionRow = actionRow;
        this.contentFrame = contentFrame;
        this.toolbar = toolbar;
        this.overlay = overlay;

        this.separator = separator;
        this.title = title;
        this.webView = webView;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
