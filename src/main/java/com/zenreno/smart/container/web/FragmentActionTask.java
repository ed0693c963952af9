/*
 * Runnable that carries out one of two deferred actions on a WebFragment, chosen by type.
 */
package com.zenreno.smart.container.web;

public final class FragmentActionTask implements Runnable {

    public final int type;
    public final WebFragment fragment;

    public FragmentActionTask(WebFragment webFragment, int i) {
        this.type = i;
        this.fragment = webFragment;
    }

    @Override
    public final void run() {
        // Type 0 recomputes the content height; any other value marks the page as not ready by
        // clearing webReady.
        switch (this.type) {
            case 0:
                WebFragment webFragment = this.fragment;
                webFragment.getActivity();
                webFragment.updateContentHeight();
                return;
            default:
                this.fragment.webReady = false;
                return;
        }
    }
}
