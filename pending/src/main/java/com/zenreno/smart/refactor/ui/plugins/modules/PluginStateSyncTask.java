/*
 * A Runnable that runs one sync step on the module it holds: $id 0 calls syncState and any other
 * value calls resyncState. The same class can therefore be posted for either step.
 */
package com.zenreno.smart.refactor.ui.plugins.modules;

public final class PluginStateSyncTask implements Runnable {
    public final int $id;
    public final RRPluginStateSyncTurboModule step1;

    public PluginStateSyncTask(RRPluginStateSyncTurboModule rRPluginStateSyncTurboModule, int i) {
        this.$id = i;
        this.step1 = rRPluginStateSyncTurboModule;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.$id) {
            case 0:
                RRPluginStateSyncTurboModule.syncState(this.step1);
                return;
            default:
                RRPluginStateSyncTurboModule.resyncState(this.step1);
                return;
        }
    }
}
