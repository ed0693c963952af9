/*
 * Holds direct references to the views of one screen layout so callers reach each view through a
 * named field instead of looking it up by ID. The binding neither inflates nor searches: whoever
 * builds it finds the views and passes them to the constructor, which only stores them in final
 * fields. getRoot hands back the top ConstraintLayout so the whole layout can be attached or
 * shown.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zenreno.smart.refactor.ui.marketing.MarketingBanner;
import com.zenreno.smart.refactor.ui.plugins.widget.RRFloatingTipsView;
import com.zenreno.smart.widget.GradientTextView;
import com.zenreno.smart.widget.RevealTextView;
import com.zenreno.smart.widget.blurkit.BlurLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class HomeFragmentBinding implements ViewBinding {
    public final ConstraintLayout root;

    public final TextView hint;
    public final TextView title;
    public final TextView subtitle;
    public final ImageView logo;
    public final ImageView badge;

    public final GradientTextView gradientText;
    public final RevealTextView revealText;
    public final RelativeLayout headerBar;
    public final RRFloatingTipsView tipsView;
    public final SmartRefreshLayout refreshLayout;
    public final ConstraintLayout footer;

    public final MarketingBanner marketingBanner;
    public final ConstraintLayout bottomBar;
    public final AppCompatImageButton backButton;
    public final AppCompatImageButton shareButton;
    public final AppCompatImageButton menuButton;
    public final FrameLayout contentFrame;
    public final View overlay;
    public final View divider;

    public final BlurLayout blurLayout;

    /**
     * The parameter order differs from the field order, and many neighbouring parameters share a
     * type (three TextViews, two ImageViews, three AppCompatImageButtons, two ConstraintLayouts,
     * two plain Views). Passing two of them in swapped order still compiles and silently binds
     * each field to the wrong view, so match arguments by position against this list, not against
     * the fields above. No argument is checked for null.
     */
    public HomeFragmentBinding(ConstraintLayout root, BlurLayout blurLayout, View divider,
                               FrameLayout contentFrame, RelativeLayout headerBar,
                               TextView hint, RRFloatingTipsView tipsView,
                               AppCompatImageButton backButton, ImageView logo,
                               AppCompatImageButton shareButton, AppCompatImageButton menuButton,
                               View overlay, ImageView badge, MarketingBanner marketingBanner,
                               SmartRefreshLayout refreshLayout, ConstraintLayout bottomBar,
                               ConstraintLayout footer, RevealTextView revealText,
                               TextView title, GradientTextView gradientText, TextView subtitle) {
        this.root = root;
        this.blurLayout = blurLayout;
        this.divider = divider;
        this.contentFrame = contentFrame;
        this.headerBar = headerBar;
        this.hint = hint;
        this.tipsView = tipsView;
        this.backButton = backButton;
        this.logo = logo;
        this.shareButton = shareButton;
        this.menuButton = menuButton;
        this.overlay = overlay;
        this.badge = badge;
        this.marketingBanner = marketingBanner;
        this.refreshLayout = refreshLayout;
        this.bottomBar = bottomBar;
        this.footer = footer;
        this.revealText = revealText;
        this.title = title;
        this.gradientText = gradientText;
        this.subtitle = subtitle;
    }

    /**
     * This is the one method the ViewBinding interface demands; it returns the root passed as the
     * first constructor argument.
     */
    @Override
    public View getRoot() {
        return root;
    }
}
