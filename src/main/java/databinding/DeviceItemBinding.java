/*
 * Holds final references to the views of one device card, each set once through the constructor
 * and never reassigned. Nothing is looked up here. The caller must already have found every view
 * and pass them in the declared order. Several parameters share a type, so a swapped pair of
 * TextViews or ImageViews would still compile but would bind the wrong widget.
 */
package databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.facebook.drawee.view.SimpleDraweeView;
import com.zenreno.smart.widget.ShadowButton;
import com.zenreno.smart.widget.ShadowableConstraintLayout;

/**
 * Binding of a big device card (layout device_item): the picture, name, state and battery, the start button with
 * the scene row (idle), the action button (pause or resume) with its stop button, and the scene list button.
 */
public final class DeviceItemBinding implements ViewBinding {
    /**
     * Outermost view of the card. getRoot returns it unchanged, so code that works through the
     * ViewBinding interface sees this scroll view.
     */
    public final NestedScrollView rootView;
    public final ConstraintLayout startButton;
    public final View actionArea;
    public final ShadowButton button;
    public final ShadowButton sceneLayout;
    public final RelativeLayout actionLayout;
    public final RelativeLayout actionView;
    public final ShadowableConstraintLayout sceneButton;
    public final ConstraintLayout loadingView;
    public final ConstraintLayout group;
    /**
     * A ConstraintLayout Group is not drawn itself. Changing its visibility applies to every view
     * it references in the layout.
     */
    public final Group contentGroup;
    public final ConstraintLayout headerContainer;
    public final View bg2;
    /**
     * Fresco's SimpleDraweeView, which takes its picture as a URI and loads it through that
     * library.
     */
    public final SimpleDraweeView picture;
    public final ImageView statusIcon;
    public final ImageView batteryIcon;
    public final ImageView badge;
    public final ConstraintLayout deviceViewLayout;
    /**
     * Lottie view, which plays an animation file instead of showing a static image.
     */
    public final LottieAnimationView actionLoading;
    public final View mask;
    public final ImageView actionIcon;
    public final TextView actionText;
    /**
     * A RecyclerView lays out no rows until its user sets both a layout manager and an adapter on
     * it.
     */
    public final RecyclerView presetList;
    public final TextView nameText;
    public final TextView statusText;
    public final TextView batteryText;
    public final TextView resetText;
    public final TextView tipText;

    /**
     * Stores each argument as given, with no null check. A null passed here shows up only when
     * that field is used.
     */
    public DeviceItemBinding(NestedScrollView rootView, ConstraintLayout startButton, View actionArea, ShadowButton button,
            ShadowButton sceneLayout, RelativeLayout actionLayout, RelativeLayout actionView, ShadowableConstraintLayout sceneButton,
            ConstraintLayout loadingView, ConstraintLayout group, Group contentGroup, ConstraintLayout headerContainer, View bg2,
            SimpleDraweeView picture, ImageView statusIcon, ImageView batteryIcon, ImageView badge, ConstraintLayout deviceViewLayout,
            LottieAnimationView actionLoading, View mask, ImageView actionIcon, TextView actionText, RecyclerView presetList,
            TextView nameText, TextView statusText, TextView batteryText, TextView resetText, TextView tipText) {
        this.rootView = rootView;
        this.startButton = startButton;
        this.actionArea = actionArea;
        this.button = button;
        this.sceneLayout = sceneLayout;
        this.actionLayout = actionLayout;
        this.actionView = actionView;
        this.sceneButton = sceneButton;
        this.loadingView = loadingView;
        this.group = group;
        this.contentGroup = contentGroup;
        this.headerContainer = headerContainer;
        this.bg2 = bg2;
        this.picture = picture;
        this.statusIcon = statusIcon;
        this.batteryIcon = batteryIcon;
        this.badge = badge;
        this.deviceViewLayout = deviceViewLayout;
        this.actionLoading = actionLoading;
        this.mask = mask;
        this.actionIcon = actionIcon;
        this.actionText = actionText;
        this.presetList = presetList;
        this.nameText = nameText;
        this.statusText = statusText;
        this.batteryText = batteryText;
        this.resetText = resetText;
        this.tipText = tipText;
    }

    /**
     * Narrows the ViewBinding return type to NestedScrollView, so callers get the concrete root
     * without a cast.
     */
    @Override
    public NestedScrollView getRoot() {
        return rootView;
    }
}
