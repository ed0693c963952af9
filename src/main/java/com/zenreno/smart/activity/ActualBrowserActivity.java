/*
 * BrowserActivity subclass that only turns injection on, in its constructor, before any lifecycle
 * callback runs.
 */
package com.zenreno.smart.activity;

public final class ActualBrowserActivity extends BrowserActivity {

    public ActualBrowserActivity() {
        setInjectionEnabled(true);
    }
}
