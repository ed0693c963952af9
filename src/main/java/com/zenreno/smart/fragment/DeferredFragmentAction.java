/*
 * Runnable that runs one deferred MallFragment action chosen by its type. 0 sends a back press, 1
 * refreshes the layout, and any other value marks the page as not loaded.
 */
package com.zenreno.smart.fragment;

public final class DeferredFragmentAction implements Runnable {
    public final int type;
    public final MallFragment fragment;

    public DeferredFragmentAction(MallFragment mallFragment, int i) {
        this.type = i;
        this.fragment = mallFragment;
    }

    @Override
    public final void run() {
        switch (this.type) {
            case 0:
                this.fragment.requireActivity().onBackPressed();
                return;
            case 1:
                // requireActivity throws IllegalStateException when the fragment is not attached,
                // so a detached fragment never reaches the refresh.
                this.fragment.requireActivity();
                this.fragment.refreshLayout();
                return;
            default:
                this.fragment.setPageLoaded(false);
                return;
        }
    }
}
