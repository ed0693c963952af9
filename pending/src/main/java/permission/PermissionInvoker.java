/*
 * Packages a permission module, a type string and a bridge Promise into a Function0, so a later
 * invoke() forwards them to one of four static action methods on RROmniPermissionTurboModule and
 * returns that method's result. All fields are fixed at construction, and the three-argument
 * constructor always picks the check action.
 */
package permission;

import com.facebook.react.bridge.Promise;
import com.zenreno.smart.refactor.ui.plugins.modules.RROmniPermissionTurboModule.RROmniPermissionTurboModule;

import kotlin.jvm.functions.Function0;

/* Runs one of the module's permission actions, selected by {@link #action}. */
public final class PermissionInvoker implements Function0 {
    public final int action;
    public final String type;
    public final Promise promise;
    public final RROmniPermissionTurboModule module;

    public PermissionInvoker(RROmniPermissionTurboModule module, String type, Promise promise) {
        this.action = 0;
        this.type = type;
        this.promise = promise;
        this.module = module;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Codes 0, 1 and 2 select check, service check and open settings; any other code, such as
        // 3 or -1, falls through to the request action.
        switch (action) {
            case 0:
                {
                    Promise promise = this.promise;
                    return RROmniPermissionTurboModule.checkAction(module, this.type, promise);
                }
            case 1:
                {
                    String type = this.type;
                    Promise promise = this.promise;
                    return RROmniPermissionTurboModule.checkServiceAction(module, type, promise);
                }
            case 2:
                {
                    String type = this.type;
                    Promise promise = this.promise;
                    return RROmniPermissionTurboModule.openSettingsAction(module, type, promise);
                }
            default:
                {
                    String type = this.type;
                    Promise promise = this.promise;
                    return RROmniPermissionTurboModule.requestAction(module, type, promise);
                }
        }
    }

    /**
     * Use this constructor for any action other than check; the code is not validated, so an
     * unknown value ends up requesting.
     */
    public PermissionInvoker(RROmniPermissionTurboModule module, String type, Promise promise, int action) {
        this.action = action;
        this.module = module;
        this.type = type;
        this.promise = promise;
    }
}
