/*
 * Supplies three native modules and no view managers for the assistant bundle. The host sets the
 * callback and instance manager on it, and each createNativeModules call builds a fresh system
 * module kept in rrAppSysModule.
 */
package app.assistant.react

import com.facebook.react.ReactInstanceManager
import com.facebook.react.ReactPackage
import com.facebook.react.bridge.NativeModule
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.uimanager.ViewManager
import com.zenreno.smart.refactor.ui.plugins.modules.RROmniPermissionTurboModule.RROmniPermissionTurboModule as RRPermissionsModule
import com.zenreno.smart.refactor.ui.plugins.modules.IntelligentModule
import com.zenreno.smart.refactor.ui.plugins.modules.RRAppSysModule

internal class AssistantReactPackage : ReactPackage {
    /**
     * Read when modules are created, so a later reassignment does not reach an existing
     * IntelligentModule.
     */
    var casesurveyDatabase: ((String) -> Unit)? = null

    var reactInstanceManager: ReactInstanceManager? = null
    var rrAppSysModule: RRAppSysModule?=null

    override fun createNativeModules(context: ReactApplicationContext): MutableList<NativeModule> {
        rrAppSysModule=RRAppSysModule(context)
        // Covers the manager being set before module creation; when it is set afterwards, the host
        // assigns it through rrAppSysModule instead.
        reactInstanceManager?.let {
            rrAppSysModule?.reactInstanceManager = it
        }
        return listOf<NativeModule>(
            rrAppSysModule!!, IntelligentModule(
                context, casesurveyDatabase
            ),RRPermissionsModule(context)

        ).toMutableList()
    }

    override fun createViewManagers(context: ReactApplicationContext): MutableList<ViewManager<*, *>> {
        return mutableListOf()
    }
}
