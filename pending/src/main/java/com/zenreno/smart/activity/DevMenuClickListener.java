/*
 * Routes clicks on the developer screen by a fixed kind. Kind 0 acts as the back button, and any
 * other value opens the plugin package screen.
 */
package com.zenreno.smart.activity;

import android.content.Intent;
import android.view.View;

/**
 * ODMDeveloperActivity 的点击监听。
 */
public final class DevMenuClickListener implements View.OnClickListener {

    /**
     * Held for the listener's whole life. It is the Context for the Intent and also the target of
     * the back action.
     */
    public final ODMDeveloperActivity activity;
    public final int kind;

    /**
     * @param kind 0: 返回上一页；其他: 启动 DevPluginPackageActivity。
     */
    public DevMenuClickListener(ODMDeveloperActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                int v = ODMDeveloperActivity.DEFAULT_INDEX;
                activity.onBackPressed();
                return;
            default:
                int v2 = ODMDeveloperActivity.DEFAULT_INDEX;
                activity.startActivity(new Intent(activity, DevPluginPackageActivity.class));
        }
    }
}
