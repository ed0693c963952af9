/*
 * Binds a permission module to a lifecycle action code so the call can be passed as a Runnable;
 * run() forwards the module to the matching static action and returns nothing.
 */
package permission;

import com.zenreno.smart.refactor.ui.plugins.modules.RROmniPermissionTurboModule.RROmniPermissionTurboModule;

/* Runs a module lifecycle action: 0 for host destroy, anything else for invalidate. */
public final class PermissionRunnable implements Runnable {
    public final int action;
    public final RROmniPermissionTurboModule module;

    public PermissionRunnable(RROmniPermissionTurboModule module, int action) {
        this.action = action;
        this.module = module;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // Only 0 means host destroy; 1, 5 or -1 all invalidate.
        switch (action) {
            case 0:
                RROmniPermissionTurboModule.hostDestroyAction(module);
                return;
            default:
                RROmniPermissionTurboModule.invalidateAction(module);
                return;
        }
    }
}
