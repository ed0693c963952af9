/*
 * Runs follow-up work when a SmartRefreshLayout animation ends, with the path chosen by the action
 * code given at construction. Action 0 puts the layout into direct loading. Any other code sets
 * the state to Refreshing, records the time, passes the header its size values and, when asked,
 * calls the listener's manualRefresh. Both paths do nothing when the ended animator has a duration
 * of 0.
 */
package app.refresh.fling;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.zenreno.smart.refactor.ui.devices.DevicesActionListener;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshComponent;
import com.scwang.smart.refresh.layout.constant.RefreshState;

public final class AnimEndListener extends AnimatorListenerAdapter {
    public final SmartRefreshLayout refreshLayout;
    /**
     * Passed to setStateDirectLoading on action 0; on other actions it decides whether
     * manualRefresh is called.
     */
    public final boolean triggerLoading;
    /**
     * 0 selects the direct-loading path; every other value selects the refreshing path.
     */
    public final int action;

    public AnimEndListener(int action, SmartRefreshLayout smartRefreshLayout, boolean triggerLoading) {
        super();
        this.action = action;
        this.refreshLayout = smartRefreshLayout;
        this.triggerLoading = triggerLoading;
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        switch (this.action) {
            case 0:
                if (animator == null || animator.getDuration() != 0) {
                    refreshLayout.setStateDirectLoading(triggerLoading);
                    return;
                }
                return;
            default:
                if (animator == null || animator.getDuration() != 0) {
                    // The time is stored in o000OO00 before the state change, so it is already set
                    // when OooOOO(Refreshing) runs.
                    long currentTime = System.currentTimeMillis();
                    SmartRefreshLayout layout = refreshLayout;
                    layout.o000OO00 = currentTime;
                    layout.OooOOO(RefreshState.Refreshing);
                    if (layout.o0000o0O == null) {
                        layout.OooO(3000, true, Boolean.FALSE);
                    }
                    RefreshComponent header = refreshLayout.o000O0;
                    if (header != null) {
                        float f2 = layout.o000Ooo;
                        // Values under 10 are scaled by o0000oo0: o000Ooo 2.5 with o0000oo0 200
                        // gives 500, while 150 passes as 150.
                        if (f2 < 10.0f) {
                            f2 *= layout.o0000oo0;
                        }
                        header.OooO0o0(layout, layout.o0000oo0, (int) f2);
                    }
                    DevicesActionListener onLoadListener = layout.o0000o0O;
                    if (onLoadListener != null && layout.o000O0 != null) {
                        // manualRefresh is called only when a listener and the o000O0 header are
                        // both present and triggerLoading is set.
                        if (triggerLoading) {
                            onLoadListener.manualRefresh(layout);
                        }
                        layout.o0000o0O.getClass();
                        return;
                    }
                    return;
                }
                return;
        }
    }
}
