/*
 * Holds the fourteen views of the devices home page under a root kept as a plain View. They are a
 * SmartRefreshLayout, the content and empty containers, an empty view, a message-center view with
 * its dot, an avatar view, a side button, a RevealTextView, an overlay, the big-card menu button,
 * a BlurLayout, and a collapsed view with its toggle icon. bind looks each one up by id in a fixed
 * sequence and builds the binding only when all fourteen are found. Otherwise it throws with the
 * first missing id's resource name.
 */
package com.zenreno.smart.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.zenreno.smart.R;

/**
 * View binding for the devices home page (the layout BaseFragment inflates).
 */
public final class FragmentDevicesV2Binding implements ViewBinding {
    /**
     * Kept as a View rather than a layout type, so bind accepts any root, and getRoot returns it
     * unchanged.
     */
    @NonNull
    private final View rootView;

    @NonNull
    public final com.scwang.smart.refresh.layout.SmartRefreshLayout refreshLayout;

    @NonNull
    public final FrameLayout contentView;

    @NonNull
    public final FrameLayout emptyContainer;

    /**
     * Several fields are typed only as View, so callers must cast them to use any subtype methods.
     */
    @NonNull
    public final View emptyView;

    @NonNull
    public final View msgCenterDot;

    @NonNull
    public final View sideButton;

    @NonNull
    public final com.zenreno.smart.widget.RevealTextView revealTextView;

    @NonNull
    public final View overlayView;

    /**
     * findViewById's generic result is cast on assignment in bind. The view under big_card_menu
     * must therefore be an AppCompatImageButton or a subclass, or binding fails with
     * ClassCastException.
     */
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageButton bigCardMenu;

    @NonNull
    public final com.zenreno.smart.widget.blurkit.BlurLayout blurLayout;

    @NonNull
    public final View collapsedView;

    @NonNull
    public final ImageView toggleIcon;

    @NonNull
    public final View messageCenter;

    @NonNull
    public final View avatarView;

    /**
     * The public constructor stores the fifteen views as given, with no lookup. bind is the path
     * that checks each one exists.
     */
    public FragmentDevicesV2Binding(@NonNull View rootView, @NonNull com.scwang.smart.refresh.layout.SmartRefreshLayout refreshLayout, @NonNull FrameLayout contentView, @NonNull FrameLayout emptyContainer, @NonNull View emptyView, @NonNull View msgCenterDot, @NonNull View sideButton, @NonNull com.zenreno.smart.widget.RevealTextView revealTextView, @NonNull View overlayView, @NonNull androidx.appcompat.widget.AppCompatImageButton bigCardMenu, @NonNull com.zenreno.smart.widget.blurkit.BlurLayout blurLayout, @NonNull View collapsedView, @NonNull ImageView toggleIcon, @NonNull View messageCenter, @NonNull View avatarView) {
        this.rootView = rootView;
        this.refreshLayout = refreshLayout;
        this.contentView = contentView;
        this.emptyContainer = emptyContainer;
        this.emptyView = emptyView;
        this.msgCenterDot = msgCenterDot;
        this.sideButton = sideButton;
        this.revealTextView = revealTextView;
        this.overlayView = overlayView;
        this.bigCardMenu = bigCardMenu;
        this.blurLayout = blurLayout;
        this.collapsedView = collapsedView;
        this.toggleIcon = toggleIcon;
        this.messageCenter = messageCenter;
        this.avatarView = avatarView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentDevicesV2Binding bind(@NonNull View rootView) {
        int id;
        // Each step sets id before its lookup. A miss breaks out of the labelled block with id
        // unchanged, so the code after it reports exactly that view.
        missingId: {
            // Lookups run in field order. With refresh_layout present but content_view absent, the
            // break happens at the second step and none of the remaining twelve ids are searched.
            id = R.id.refresh_layout;
            com.scwang.smart.refresh.layout.SmartRefreshLayout refreshLayout = rootView.findViewById(id);
            if (refreshLayout == null) {
                break missingId;
            }
            id = R.id.content_view;
            FrameLayout contentView = rootView.findViewById(id);
            if (contentView == null) {
                break missingId;
            }
            id = R.id.empty_container;
            FrameLayout emptyContainer = rootView.findViewById(id);
            if (emptyContainer == null) {
                break missingId;
            }
            id = R.id.empty_view;
            View emptyView = rootView.findViewById(id);
            if (emptyView == null) {
                break missingId;
            }
            id = R.id.msg_center_dot;
            View msgCenterDot = rootView.findViewById(id);
            if (msgCenterDot == null) {
                break missingId;
            }
            id = R.id.side_button;
            View sideButton = rootView.findViewById(id);
            if (sideButton == null) {
                break missingId;
            }
            // The resource id is reveal_text while the field is revealTextView, so renaming one
            // side does not rename the other.
            id = R.id.reveal_text;
            com.zenreno.smart.widget.RevealTextView revealTextView = rootView.findViewById(id);
            if (revealTextView == null) {
                break missingId;
            }
            id = R.id.overlay_view;
            View overlayView = rootView.findViewById(id);
            if (overlayView == null) {
                break missingId;
            }
            id = R.id.big_card_menu;
            androidx.appcompat.widget.AppCompatImageButton bigCardMenu = rootView.findViewById(id);
            if (bigCardMenu == null) {
                break missingId;
            }
            id = R.id.blur_layout;
            com.zenreno.smart.widget.blurkit.BlurLayout blurLayout = rootView.findViewById(id);
            if (blurLayout == null) {
                break missingId;
            }
            id = R.id.collapsed_view;
            View collapsedView = rootView.findViewById(id);
            if (collapsedView == null) {
                break missingId;
            }
            id = R.id.toggle_icon;
            ImageView toggleIcon = rootView.findViewById(id);
            if (toggleIcon == null) {
                break missingId;
            }
            id = R.id.message_center;
            View messageCenter = rootView.findViewById(id);
            if (messageCenter == null) {
                break missingId;
            }
            id = R.id.avatar_view;
            View avatarView = rootView.findViewById(id);
            if (avatarView == null) {
                break missingId;
            }
            // This line is reached only when all fourteen lookups returned non-null views, which
            // is what lets the fields be declared NonNull.
            return new FragmentDevicesV2Binding((View) rootView, refreshLayout, contentView, emptyContainer, emptyView, msgCenterDot, sideButton, revealTextView, overlayView, bigCardMenu, blurLayout, collapsedView, toggleIcon, messageCenter, avatarView);
        }
        // getResourceName turns the int id into a readable name such as
        // com.zenreno.smart:id/avatar_view.
        String missingName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
