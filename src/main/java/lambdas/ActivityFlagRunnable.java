package lambdas;

import android.view.View;

import com.zenreno.smart.activity.HomeActivity;

/**
 * Applies a flag the mall page set to the home screen, on the UI thread. Kind 2 is the bottom bar:
 * true shows it, false hides it (as the mall's hideTabBar does).
 */
public final class ActivityFlagRunnable implements Runnable {
    public final boolean flag;
    public final HomeActivity activity;
    public final int kind;

    public ActivityFlagRunnable(boolean flag, HomeActivity activity, int kind) {
        this.flag = flag;
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind != 2) {
            throw new IllegalArgumentException("unknown home flag " + kind);
        }
        if (flag) {
            activity.showBottomBar();
        } else {
            activity.setBottomBarHidden(true);
            activity.bottomContainer.setVisibility(View.GONE);
        }
    }
}
