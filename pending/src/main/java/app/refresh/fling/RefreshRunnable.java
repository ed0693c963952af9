/*
 * Finishes a SmartRefreshLayout load in two runs on the layout's handler, with retryCount telling
 * them apart. The first run clears a pending load, cancels a footer drag animation, or, when the
 * layout is Loading with o000O0Oo and o000OO0O set, moves to LoadFinish and reposts itself after
 * delay. The second run asks o000O0Oo for a delay. It may then feed the layout synthetic down,
 * move and up events, and it posts a DelayedAction carrying the target offset.
 */
package app.refresh.fling;

import sort.DelayedAction;

import android.animation.ValueAnimator;
import android.os.Handler;
import android.view.MotionEvent;

import com.zenreno.smart.refactor.ui.devices.DevicesActionListener;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;

public final class RefreshRunnable implements Runnable {
    /**
     * When set, the first run ends with OooOOOo(true) unless it takes the LoadFinish path, and the
     * second run may keep part of a negative offset.
     */
    public final boolean reboundRequested;
    public final SmartRefreshLayout refreshLayout;
    public final int delay;
    /**
     * Is 0 before the first run; the LoadFinish path sets it to 1, which selects the second branch
     * on the reposted run.
     */
    public int retryCount;

    public RefreshRunnable(int delay, SmartRefreshLayout smartRefreshLayout, boolean reboundRequested) {
        this.refreshLayout = smartRefreshLayout;
        this.delay = delay;
        this.reboundRequested = reboundRequested;
        retryCount = 0;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int i = retryCount;
        final SmartRefreshLayout refreshLayout = this.refreshLayout;
        Handler handler = refreshLayout.o000O0o0;
        boolean reboundRequested = this.reboundRequested;
        if (i != 0) {
            int delayTime = refreshLayout.o000O0Oo.OooO0OO(refreshLayout, true);
            DevicesActionListener actionListener = refreshLayout.o0000o0O;
            if (actionListener != null && refreshLayout.o000O0Oo != null) {
                actionListener.getClass();
            }
            // When OooO0OO returns Integer.MAX_VALUE, the work ends here and nothing is posted.
            if (delayTime < Integer.MAX_VALUE) {
                boolean nestedSnapping = reboundRequested && refreshLayout.o0000O00 && refreshLayout.o0OoOo0 < 0 && refreshLayout.o000OO0O.OooO00o();
                final int currentOffset = refreshLayout.o0OoOo0;
                // Worked case with snapping: offset -300 and o000 120 give max(-300, -120) = -120,
                // so the target is -300 - (-120) = -180. Without snapping the target equals the
                // current offset.
                final int maxOffset = nestedSnapping ? Math.max(currentOffset, -refreshLayout.o000) : 0;
                final int targetOffset = currentOffset - maxOffset;
                if (refreshLayout.o0ooOoO || refreshLayout.o0000o) {
                    final long now = System.currentTimeMillis();
                    if (refreshLayout.o0ooOoO) {
                        float touchY = refreshLayout.oo000o = refreshLayout.o00oO0O;
                        // Continuing the example, o00O0O becomes -300 - (-180) = -120.
                        refreshLayout.o00O0O = refreshLayout.o0OoOo0 - targetOffset;
                        refreshLayout.o0ooOoO = false;
                        // Action 0 is ACTION_DOWN, sent through OooO0Oo. Its y adds targetOffset
                        // when o0000 is set, plus twice Ooooooo.
                        MotionEvent eventDown = MotionEvent.obtain(now, now, 0, refreshLayout.o00oO0o, touchY + (refreshLayout.o0000 ? targetOffset : 0) + (refreshLayout.Ooooooo * 2), 0);
                        SmartRefreshLayout.OooO0Oo(refreshLayout, eventDown);
                        // Action 2 is ACTION_MOVE, sent through OooO0o0 at the recorded touch
                        // point.
                        MotionEvent eventMove = MotionEvent.obtain(now, now, 2, refreshLayout.o00oO0o, refreshLayout.o00oO0O + (refreshLayout.o0000 ? targetOffset : 0), 0);
                        SmartRefreshLayout.OooO0o0(refreshLayout, eventMove);
                    }
                    if (refreshLayout.o0000o) {
                        refreshLayout.o0000o0o = 0;
                        // Action 1 is ACTION_UP, sent through OooO0o; o0000o0o and o00O0O are
                        // reset to 0 around it.
                        MotionEvent eventUp = MotionEvent.obtain(now, now, 1, refreshLayout.o00oO0o, refreshLayout.o00oO0O, 0);
                        SmartRefreshLayout.OooO0o(refreshLayout, eventUp);
                        refreshLayout.o0000o = false;
                        refreshLayout.o00O0O = 0;
                    }
                }
                // The delay applies only while the offset is negative; otherwise the DelayedAction
                // is queued with no delay.
                handler.postDelayed(new DelayedAction(this, targetOffset, 5), refreshLayout.o0OoOo0 < 0 ? delayTime : 0L);
                return;
            }
            return;
        }
        RefreshState state = refreshLayout.o000O0oo;
        RefreshState refreshState = RefreshState.None;
        // When the layout is idle but o000O is still Loading, only o000O is reset to None.
        if (state == refreshState && refreshLayout.o000O == RefreshState.Loading) {
            refreshLayout.o000O = refreshState;
        } else {
            ValueAnimator animator = refreshLayout.o000Oo0o;
            // Taken only for a footer state that is dragging or LoadReleased while o000Oo0o is
            // set.
            if (animator != null && (state.isDragging || state == RefreshState.LoadReleased) && state.isFooter) {
                // With the duration set to 0 before cancel, end listeners that skip zero-duration
                // animators, as AnimEndListener does, do no work on this end.
                animator.setDuration(0L);
                refreshLayout.o000Oo0o.cancel();
                refreshLayout.o000Oo0o = null;
                // A null result from animateOffset(0) sets None; a non-null one sets
                // PullUpCanceled.
                if (refreshLayout.o000O0oO.animateOffset(0) == null) {
                    refreshLayout.OooOOO(refreshState);
                } else {
                    refreshLayout.OooOOO(RefreshState.PullUpCanceled);
                }
            } else if (state == RefreshState.Loading && refreshLayout.o000O0Oo != null && refreshLayout.o000OO0O != null) {
                // Returns before the rebound; the reposted second run handles the offset instead.
                retryCount = i + 1;
                handler.postDelayed(this, this.delay);
                refreshLayout.OooOOO(RefreshState.LoadFinish);
                return;
            }
        }
        if (reboundRequested) {
            refreshLayout.OooOOOo(true);
        }
    }
}
