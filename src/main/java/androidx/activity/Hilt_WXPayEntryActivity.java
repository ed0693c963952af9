/*
 * Hilt's base of WXPayEntryActivity: once the activity's context becomes available, it asks the
 * generated activity component to inject the activity's members.
 */
package androidx.activity;

import com.zenreno.smart.wxapi.WXPayEntryActivity;
import com.zenreno.smart.wxapi.WXPayEntryActivity_GeneratedInjector;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;

/** Hilt's base of WXPayEntryActivity: its members are injected as its context becomes available. */
public abstract class Hilt_WXPayEntryActivity extends ComponentActivity implements GeneratedComponentManagerHolder {
    private final ActivityComponentManager componentManager = new ActivityComponentManager(this);
    /**
     * Set on the first context callback, so injection runs at most once per instance.
     */
    private boolean injected = false;

    public Hilt_WXPayEntryActivity() {
        // The listener is registered in the constructor, so it is in place before the activity's
        // context becomes available.
        addOnContextAvailableListener(context -> {
            if (!injected) {
                injected = true;
                ((WXPayEntryActivity_GeneratedInjector) generatedComponent()).injectWXPayEntryActivity((WXPayEntryActivity) this);
            }
        });
    }

    @Override
    public final Object generatedComponent() {
        return componentManager.generatedComponent();
    }

    @Override
    public final ActivityComponentManager componentManager() {
        return componentManager;
    }
}
