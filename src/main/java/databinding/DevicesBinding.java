/*
 * Keeps one final field for each view of the page, each set once by the constructor from views the
 * caller has already found. Nothing is looked up or validated here, so everything depends on the
 * caller's argument order. The eighteen parameters include runs of one type, such as ImageView,
 * ConstraintLayout and GradientTextView, where a swap would still compile. getRoot returns the
 * outer ConstraintLayout.
 */
package databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.zenreno.smart.widget.GradientTextView;
import com.zenreno.smart.widget.HomeRefreshHeaderTransparent;
import com.zenreno.smart.widget.blurkit.BlurLayout;

/**
 * Binding of the older device page (layout devices_page): its header (home name, add, service and add-by-hand
 * buttons, the messages dot), the assistant with its bubble and pop, the pull-to-refresh and the two containers of
 * its cards (the small grid's, and the big pages' or the empty page's).
 */
public final class DevicesBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final BlurLayout blurLayout;
    public final View avatarMask;
    public final FrameLayout serviceButton;
    public final RelativeLayout manualButton;
    public final TextView homeButton;
    /**
     * Held beside refreshLayout rather than reached through it, so both the refresh container and
     * its header are available directly.
     */
    public final HomeRefreshHeaderTransparent refreshHeader;
    public final ImageView ivAvatarPop;
    public final ImageView addButton;
    public final ImageView avatarView;
    public final ImageView inboxDot;
    public final View divider;
    /**
     * SmartRefreshLayout is the pull-to-refresh container. The refresh listener set on it decides
     * what a pull does.
     */
    public final SmartRefreshLayout refreshLayout;
    /**
     * bigContainer and smallContainer are two separate hosts. Which of them holds content at a
     * given time is decided by the code using this binding, not here.
     */
    public final ConstraintLayout bigContainer;
    public final ConstraintLayout smallContainer;
    /**
     * popMessage and popSubMessage are GradientTextView, while avatarMessage between them is a
     * plain TextView. The constructor's argument order must keep the three apart.
     */
    public final GradientTextView popMessage;
    public final TextView avatarMessage;
    public final GradientTextView popSubMessage;

    /**
     * Assigns each argument to the field of the same name. No extra state is kept.
     */
    public DevicesBinding(ConstraintLayout rootView, BlurLayout blurLayout, View avatarMask, FrameLayout serviceButton,
            RelativeLayout manualButton, TextView homeButton, HomeRefreshHeaderTransparent refreshHeader, ImageView ivAvatarPop,
            ImageView addButton, ImageView avatarView, ImageView inboxDot, View divider, SmartRefreshLayout refreshLayout,
            ConstraintLayout bigContainer, ConstraintLayout smallContainer, GradientTextView popMessage, TextView avatarMessage,
            GradientTextView popSubMessage) {
        this.rootView = rootView;
        this.blurLayout = blurLayout;
        this.avatarMask = avatarMask;
        this.serviceButton = serviceButton;
        this.manualButton = manualButton;
        this.homeButton = homeButton;
        this.refreshHeader = refreshHeader;
        this.ivAvatarPop = ivAvatarPop;
        this.addButton = addButton;
        this.avatarView = avatarView;
        this.inboxDot = inboxDot;
        this.divider = divider;
        this.refreshLayout = refreshLayout;
        this.bigContainer = bigContainer;
        this.smallContainer = smallContainer;
        this.popMessage = popMessage;
        this.avatarMessage = avatarMessage;
        this.popSubMessage = popSubMessage;
    }

    /**
     * Returns the root as a ConstraintLayout, so callers need no cast.
     */
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
