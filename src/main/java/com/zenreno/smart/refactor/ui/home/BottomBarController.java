/*
 * Drives a three-slot bottom tab bar. The constructor looks up each slot's Lottie icon and label
 * under the root view and routes taps to `host` as a TabID. `updateAppearance` picks static
 * drawables on API 26/27, or Lottie assets chosen by theme and the overseas flag otherwise. It
 * then sets the labels and re-marks the current tab without animation. `selectTab` clears the old
 * tab's views before `activateTab` marks the new one, and both read the shared `selectedTab`
 * through its ordinal. `reset` separately cancels any runnable still posted on the root view and
 * clears the other pending fields.
 */
package com.zenreno.smart.refactor.ui.home;

import android.content.Context;
import android.os.Build;
import android.view.View;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.google.firebase.components.OooO_2;
import com.zenreno.smart.R;
import com.zenreno.smart.activity.HomeTabClickListener;
import com.zenreno.smart.refactor.extensions.ViewClickWrapper;
import com.zenreno.smart.refactor.ui.home.HomeViewModel.TabID;

import decrypt.SecretDecryptUtils;

import kotlin.Pair;
import kotlin.Unit;
import java.util.Map;

import kotlin.collections.MapsKt;

import app.gms.util.MathImageUtils;

public final class BottomBarController {

    /** Told which tab the user tapped. */
    public interface BottomBarItemClickListener {
        void onTabClick(TabID tabId);
    }

    public final View rootView;
    public final LottieAnimationView mallIcon;
    public final TextView mallLabel;
    public final LottieAnimationView deviceIcon;
    public final TextView deviceLabel;
    public final LottieAnimationView personalIcon;
    public final TextView personalLabel;

    /**
     * Read at click time, so it may be assigned after construction; taps are dropped while it is
     * null.
     */
    public HomeTabClickListener host;
    /**
     * When true, the overseas first slot shows the find icon and label instead of mall;
     * `updateAppearance` overwrites it on each call.
     */
    public boolean useFindTab;

    /**
     * Tab whose views are currently marked selected; `activateTab` resolves views from its
     * ordinal.
     */
    public TabID selectedTab;
    /**
     * `previousTab`, `scheduledTime` and `pendingRunnable` are only cleared here, by `reset`.
     */
    public TabID previousTab;
    public long scheduledTime;
    public OooO_2 pendingRunnable;

    /**
     * Asset names in slot order (first slot, device, personal), run through
     * `MathImageUtils.prefixLottieTabs`; used for light theme when not overseas.
     */
    public static final String[] lightTabAnimations = MathImageUtils.prefixLottieTabs(
            new String[]{
                    "tab_messages_light.json",
                    "tab_devices_light.json",
                    "tab_personal_light.json"
            }
    );

    public static final String[] darkTabAnimations = MathImageUtils.prefixLottieTabs(
            new String[]{
                    "tab_messages_dark.json",
                    "tab_devices_dark.json",
                    "tab_personal_dark.json"
            }
    );

    /**
     * Keys are the clickable slot containers, not the icon views; a click from any id not listed
     * here is ignored.
     */
    public static final Map<Integer, TabID> tabIdByViewId = MapsKt.mapOf(
            new Pair<>(R.id.tab_message, TabID.TAB_MESSAGE_OR_MALL),
            new Pair<>(R.id.tab_device_manager, TabID.TAB_MY_DEVICE),
            new Pair<>(R.id.tab_me, TabID.TAB_PERSONAL_CENTER)
    );

    // On API 26/27 static icons are used instead of Lottie animations.
    public static final boolean isOreoSdk = Build.VERSION.SDK_INT == 26 || Build.VERSION.SDK_INT == 27;

    /**
     * Static icons used on API 26/27 when not overseas, in the same slot order as the animation
     * arrays.
     */
    public static final Integer[] tabIconResIds = new Integer[]{
            R.drawable.ic_tab_message,
            R.drawable.ic_tab_device,
            R.drawable.ic_tab_me_overseas
    };


    public BottomBarController(View root, boolean useFindTab) {
        // `getClass()` here and after each lookup throws NullPointerException on null, so a
        // missing view fails at construction instead of at first use.
        root.getClass();
        this.useFindTab = useFindTab;
        this.rootView = root;
        View findViewById = root.findViewById(R.id.iv_tab_message);
        findViewById.getClass();
        this.mallIcon = (LottieAnimationView) findViewById;
        View findViewById2 = root.findViewById(R.id.tv_tab_message);
        findViewById2.getClass();
        this.mallLabel = (TextView) findViewById2;
        View findViewById3 = root.findViewById(R.id.iv_tab_device_manager);
        findViewById3.getClass();
        this.deviceIcon = (LottieAnimationView) findViewById3;
        View findViewById4 = root.findViewById(R.id.tv_tab_device_manager);
        findViewById4.getClass();
        this.deviceLabel = (TextView) findViewById4;
        View findViewById5 = root.findViewById(R.id.iv_tab_me);
        findViewById5.getClass();
        this.personalIcon = (LottieAnimationView) findViewById5;
        View findViewById6 = root.findViewById(R.id.tv_tab_me);
        findViewById6.getClass();
        this.personalLabel = (TextView) findViewById6;
        // Both start as TAB_UNKNOWN, so the first `selectTab` with a real tab passes the equality
        // guard and has no old views to clear.
        TabID tab = TabID.TAB_UNKNOWN;
        selectedTab = tab;
        previousTab = tab;
        // One shared listener serves all three slots by mapping the clicked view's id back to a
        // TabID.
        View.OnClickListener cb = v -> {
            TabID clicked = tabIdByViewId.get(v.getId());
            if (clicked != null && host != null) host.onTabClick(clicked);
        };
        View findViewById7 = root.findViewById(R.id.tab_message);
        findViewById7.getClass();
        // The click is passed through ViewClickWrapper as a lambda returning `Unit.INSTANCE`, the
        // shape a Kotlin function type expects.
        findViewById7.setOnClickListener(new ViewClickWrapper(findViewById7, v -> { cb.onClick(v); return Unit.INSTANCE; }));
        View findViewById8 = root.findViewById(R.id.tab_device_manager);
        findViewById8.getClass();
        findViewById8.setOnClickListener(new ViewClickWrapper(findViewById8, v -> { cb.onClick(v); return Unit.INSTANCE; }));
        View findViewById9 = root.findViewById(R.id.tab_me);
        findViewById9.getClass();
        findViewById9.setOnClickListener(new ViewClickWrapper(findViewById9, v -> { cb.onClick(v); return Unit.INSTANCE; }));
    }

    /**
     * Leaves `selectedTab` and the view states untouched; only the pending-callback bookkeeping is
     * cleared.
     */
    public final void reset() {
        OooO_2 runnable = this.pendingRunnable;
        if (runnable != null) {
            this.rootView.removeCallbacks(runnable);
        }
        this.pendingRunnable = null;
        this.previousTab = TabID.TAB_UNKNOWN;
        this.scheduledTime = 0;
    }


    public final void updateAppearance(boolean isOverseas, boolean isDarkTheme, boolean useFindTab) {
        this.useFindTab = useFindTab;
        View view = this.rootView;
        Context context = view.getContext();
        // The background drawable is loaded again on every call, so a theme change is picked up.
        view.findViewById(R.id.ll_bottom_bar_container).setBackground(SecretDecryptUtils.getDrawable(context, R.drawable.bg_bottom_tab));

        // API 26/27 shows selection through view state on static images; other levels show it
        // through animation progress.
        if (isOreoSdk) {
            Integer[] icons;
            // Overseas builds a fresh array because the first icon depends on `useFindTab`; the
            // domestic case reuses the shared constant.
            if (isOverseas) {
                icons = new Integer[]{
                        this.useFindTab ? R.drawable.ic_tab_find_overseas : R.drawable.ic_tab_mall_overseas,
                        R.drawable.ic_tab_device,
                        R.drawable.ic_tab_me_overseas
                };
            } else {
                icons = tabIconResIds;
            }
            // Index 0 always goes to the first slot (`mallIcon`), 1 to device and 2 to personal.
            this.mallIcon.setImageResource(icons[0]);
            this.deviceIcon.setImageResource(icons[1]);
            this.personalIcon.setImageResource(icons[2]);
        } else {
            String[] animations;
            // Four cases: dark or light theme, each overseas or not. For example, light, overseas
            // and `useFindTab` true gives "tab_find_light.json" first, then the device and
            // personal light assets, all run through `prefixLottieTabs`.
            if (isDarkTheme) {
                if (isOverseas) {
                    animations = MathImageUtils.prefixLottieTabs(new String[]{
                            this.useFindTab ? "tab_find_dark.json" : "tab_mall_dark.json",
                            "tab_devices_dark.json",
                            "tab_personal_dark.json"
                    });
                } else {
                    animations = darkTabAnimations;
                }
            } else if (isOverseas) {
                animations = MathImageUtils.prefixLottieTabs(new String[]{
                        this.useFindTab ? "tab_find_light.json" : "tab_mall_light.json",
                        "tab_devices_light.json",
                        "tab_personal_light.json"
                });
            } else {
                animations = lightTabAnimations;
            }
            this.mallIcon.setAnimation(animations[0]);
            this.deviceIcon.setAnimation(animations[1]);
            this.personalIcon.setAnimation(animations[2]);
        }

        // All three labels share one color state list; the `setSelected` calls in `selectTab` and
        // `activateTab` change the view state it resolves against.
        this.deviceLabel.setTextColor(context.getColorStateList(R.color.tab_label_color));
        this.personalLabel.setTextColor(context.getColorStateList(R.color.tab_label_color));
        this.mallLabel.setTextColor(context.getColorStateList(R.color.tab_label_color));

        // The first slot's label is find or mall when overseas, and the messages string otherwise,
        // matching the icon choice above.
        if (isOverseas) {
            String mallLabel = context.getString(this.useFindTab ? R.string.tab_find : R.string.overseas_mall);
            mallLabel.getClass();
            this.mallLabel.setText(mallLabel);
        } else {
            this.mallLabel.setText(context.getString(R.string.app_message));
        }

        this.deviceLabel.setText(context.getString(R.string.tab_device_manager));
        this.personalLabel.setText(context.getString(R.string.tab_me));

        // Setting new images or animations replaces the selected look, so the current tab is
        // re-marked at once; `animate` false jumps to the final frame.
        activateTab(false);
    }

    /**
     * Returns early for the already-selected tab, so a repeat tap does not restart its animation.
     */
    public final void selectTab(TabID tab, boolean animate) {
        if (tab == this.selectedTab) {
            return;
        }

        if (this.selectedTab != TabID.TAB_UNKNOWN) {
            int ordinal = this.selectedTab.ordinal();
            LottieAnimationView icon;
            TextView label;
            // Ordinal 1 is device, 2 is personal and 3 is the first slot; any other ordinal leaves
            // nothing to clear.
            if (ordinal == 1) {
                icon = this.deviceIcon;
                label = this.deviceLabel;
            } else if (ordinal == 2) {
                icon = this.personalIcon;
                label = this.personalLabel;
            } else if (ordinal == 3) {
                icon = this.mallIcon;
                label = this.mallLabel;
            } else {
                icon = null;
                label = null;
            }

            if (icon != null) {
                if (isOreoSdk) {
                    icon.setSelected(false);
                } else {
                    // Rewinds to the first frame before cancelling, so the deselected icon shows
                    // its idle frame rather than wherever playback stopped.
                    icon.setProgress(0.0F);
                    icon.cancelAnimation();
                }
                label.setSelected(false);
            }
        }

        // Must be assigned before `activateTab`, which reads `selectedTab` to find the views to
        // mark.
        this.selectedTab = tab;
        activateTab(animate);
    }


    /**
     * Any ordinal other than 1 to 3 returns without marking anything. Otherwise API 26/27 uses
     * `setSelected`, `animate` plays the Lottie animation, and the default sets progress to 1.0,
     * the final frame.
     */
    public final void activateTab(boolean animate) {
        LottieAnimationView icon;
        TextView label;
        int ordinal = this.selectedTab.ordinal();
        if (ordinal == 1) {
            icon = this.deviceIcon;
            label = this.deviceLabel;
        } else if (ordinal == 2) {
            icon = this.personalIcon;
            label = this.personalLabel;
        } else if (ordinal != 3) {
            return;
        } else {
            icon = this.mallIcon;
            label = this.mallLabel;
        }

        if (isOreoSdk) {
            icon.setSelected(true);
        } else if (animate) {
            icon.playAnimation();
        } else {
            icon.setProgress(1.0F);
        }
        label.setSelected(true);
    }

}
