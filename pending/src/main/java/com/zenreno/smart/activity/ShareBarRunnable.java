/*
 * Holds a BrowserActivity and two strings so that a share request can run later as a Runnable. The
 * kind fixed at construction picks which of two share paths it takes.
 */
package com.zenreno.smart.activity;

public final class ShareBarRunnable implements Runnable {
    public final int kind;
    public final BrowserActivity activity;
    public final String first;
    public final String second;

    public ShareBarRunnable(BrowserActivity browserActivity, String str, String str2, int i) {
        this.kind = i;
        this.activity = browserActivity;
        this.first = str;
        this.second = str2;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // Kind 0 calls dispatchShare. Every other value, not only 1, falls to dispatchShareBar,
        // and both get the same activity and strings.
        switch (this.kind) {
            case 0:
                BrowserActivity$ShareBarJSInterface.dispatchShare(this.activity, this.first, this.second);
                return;
            default:
                BrowserActivity$ShareBarJSInterface.dispatchShareBar(this.activity, this.first, this.second);
                return;
        }
    }
}
