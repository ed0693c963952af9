// Stand-in for the vendor consent SDK (user agreement / privacy policy prompts of the phone maker's account service; not served by any registry).
package com.zenreno.smart.react;

import android.app.Activity;

import java.util.Map;

/**
 * The vendor's consent service cannot run here: every request fails with MiVIPException, which
 * the plugin bridge turns into a rejected promise.
 */
public final class XiaomiSDK {
    public interface AgreeCallback {
        void onResult(Boolean agree);
    }

    private final Activity activity;

    private XiaomiSDK(Activity activity) {
        this.activity = activity;
    }

    public static XiaomiSDK getShareInstance(Activity activity) {
        return new XiaomiSDK(activity);
    }

    public void requestUserAgreed(Map<String, ?> params, AgreeCallback callback) throws MiVIPException {
        throw new MiVIPException("-2", "vendor consent service is not available");
    }
}
