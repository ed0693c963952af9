/*
 * Dev-menu handler whose integer type chooses what to reload, with the host cast to the concrete
 * class that type expects.
 */
package com.zenreno.smart.react;

import com.facebook.react.ReactNativeHost;
import com.facebook.react.devsupport.interfaces.DevOptionHandler;
import com.zenreno.smart.react.worker.ReactContextManager;
import com.zenreno.smart.react.worker.WorkerExecutor;

public final class ReloadDevOptionHandler implements DevOptionHandler {
    public final int type;
    public final ReactNativeHost host;

    public ReloadDevOptionHandler(ReactNativeHost reactnativehost, int i) {
        this.type = i;
        this.host = reactnativehost;
    }

    // Type 0 reloads the card host, any other type reloads every worker context.
    @Override
    public final void onOptionSelected() {
        switch (this.type) {
            case 0:
                // Type 0 needs an AppReactNativeHost; any other host class here throws
                // ClassCastException.
                AppReactNativeHost appreactnativehost = (AppReactNativeHost) this.host;
                // Does nothing unless the host is in dev mode and already has an instance, so
                // selecting this option never creates one.
                if (appreactnativehost.devMode && appreactnativehost.hasInstance()) {
                    appreactnativehost.getReactInstanceManager().getDevSupportManager().handleReloadJS();
                    return;
                }
                return;
            default:
                // Other types need a MainReactNativeHost; workers whose context manager is still
                // null are skipped.
                MainReactNativeHost host2 = (MainReactNativeHost) this.host;
                for (WorkerExecutor workerExecutor : host2.getWorkers()) {
                    ReactContextManager reactContextManager = workerExecutor.contextManager;
                    if (reactContextManager != null) {
                        reactContextManager.devSupportManager.handleReloadJS();
                    }
                }
                return;
        }
    }
}
