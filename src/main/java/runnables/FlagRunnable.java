package runnables;

import com.zenreno.smart.fragment.MallFragment;

/**
 * Applies the status bar visibility the mall page asked for (kind 3): a hidden status bar lets the
 * page run full screen.
 */
public final class FlagRunnable implements Runnable {
    public final MallFragment fragment;
    public final boolean flag;
    public final int kind;

    public FlagRunnable(MallFragment fragment, boolean flag, int kind) {
        this.fragment = fragment;
        this.flag = flag;
        this.kind = kind;
    }

    @Override
    public void run() {
        fragment.setFullScreen(!flag);
        fragment.refreshLayout();
    }
}
