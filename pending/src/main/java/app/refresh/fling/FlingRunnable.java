/*
 * Drives a decaying fling of a SmartRefreshLayout's offset frame by frame, reposting itself on the
 * layout's handler every 10 ms. Each run checks that it is still the layout's o000Oo0O and that
 * the state is not finishing, shrinks the velocity, and moves the offset through the
 * ScrollController while the offset keeps its sign. When the offset would cross zero, it snaps to
 * 0 and passes the negated velocity to the content view's own fling. When a step falls to one
 * pixel or less, it stops by clearing o000Oo0O.
 */
package app.refresh.fling;

import android.view.View;
import android.view.animation.AnimationUtils;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.ScrollView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import scroll.ScrollController;

import fling.FlingConfig;

public final class FlingRunnable implements Runnable {
    public final SmartRefreshLayout refreshLayout;
    public float velocity;
    /**
     * Starts at the layout's o0OoOo0 and adds each step's movement, truncated to int.
     */
    public int scrollOffset;
    /**
     * Base time for the decay exponent; set to 0 here and not changed in this class.
     */
    public long startTime;
    public long lastTime;

    public FlingRunnable(SmartRefreshLayout refreshLayout, float velocity) {
        this.refreshLayout = refreshLayout;
        this.startTime = 0L;
        this.lastTime = AnimationUtils.currentAnimationTimeMillis();
        this.velocity = velocity;
        this.scrollOffset = refreshLayout.o0OoOo0;
    }

    @Override
    public final void run() {
        SmartRefreshLayout refreshLayout = this.refreshLayout;
        ScrollController scrollController = refreshLayout.o000O0oO;
        // Any queued copy stops here once another runnable has replaced this one in o000Oo0O, or
        // once it has been cleared.
        if (refreshLayout.o000Oo0O != this || refreshLayout.o000O0oo.isFinishing) {
            return;
        }
        long currentAnimationTimeMillis = AnimationUtils.currentAnimationTimeMillis();
        long j = currentAnimationTimeMillis - this.lastTime;
        double d = this.velocity;
        // Decay the velocity, then scale it by the elapsed frame time
        this.velocity = (float) (Math.pow(0.98f, (currentAnimationTimeMillis - this.startTime) / (1000.0f / 10)) * d);
        // Pixels for this frame: 16 ms at 2000 px/s gives 32.
        float f = j * 1.0f / 1000.0f * this.velocity;
        // lastTime moves on only when a step is taken, so short frames add up until one exceeds a
        // pixel.
        if (Math.abs(f) > 1.0f) {
            this.lastTime = currentAnimationTimeMillis;
            int i = (int) (this.scrollOffset + f);
            this.scrollOffset = i;
            // A positive product means the new offset has the same sign as the current one; zero
            // or a sign change ends the layout-driven part.
            if (refreshLayout.o0OoOo0 * i > 0) {
                scrollController.moveOffset(i, true);
                refreshLayout.o000O0o0.postDelayed(this, 10);
                return;
            }
            refreshLayout.o000Oo0O = null;
            scrollController.moveOffset(0, true);
            View view = refreshLayout.o000OO0O.OooO0OO;
            int flingVelocity = (int) (-this.velocity);
            float f2 = FlingConfig.scaleFactor;
            // Only these five view types get a fling; any other content view gets none.
            if (view instanceof ScrollView) {
                ((ScrollView) view).fling(flingVelocity);
            } else if (view instanceof AbsListView) {
                ((AbsListView) view).fling(flingVelocity);
            } else if (view instanceof WebView) {
                ((WebView) view).flingScroll(0, flingVelocity);
            } else if (view instanceof NestedScrollView) {
                ((NestedScrollView) view).OooO0Oo(flingVelocity);
            } else if (view instanceof RecyclerView) {
                ((RecyclerView) view).Oooo0(0, flingVelocity);
            }
            if (refreshLayout.o000OOo0 && f > 0.0f) {
                refreshLayout.o000OOo0 = false;
                return;
            }
            return;
        }
        refreshLayout.o000Oo0O = null;
    }
}
