/*
 * Opens ActualBrowserActivity on a URL with a title, a toolbar, no login and no divider, and
 * chooses script injection from a flag bit.
 */
package com.zenreno.smart.activity;

import android.app.Activity;
import android.content.Intent;

public final class BrowserLauncher {
    public static void startBrowser(Activity activity, String url, String title, int flags) {
        int i2 = BrowserActivity.DEFAULT_MODE;
        boolean z = true;
        // Only bit 8 is read. For example, flags 9 gives 9 & 8 = 8, so injection is off, while
        // flags 1 leaves it on.
        if ((flags & 8) != 0) {
            z = false;
        }
        activity.getClass();
        Intent intent = new Intent(activity, (Class<?>) ActualBrowserActivity.class);
        intent.putExtra("Toolbar", true);
        intent.putExtra("Login", false);
        intent.putExtra("extra_show_divider", false);
        intent.putExtra("Uri", url);
        intent.putExtra("Title", title);
        intent.putExtra("extra_injection", z);
        activity.startActivity(intent);
    }
}
