/*
 * React Native package for the store: one native module, built on the app's React context, and no
 * view managers.
 */
package mall

import com.facebook.react.ReactPackage
import com.facebook.react.bridge.NativeModule
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.uimanager.ViewManager
import com.zenreno.smart.react.RNStorePlugin

/** The store's own React package: the "RNStore" module. */
class MallPackage : ReactPackage {
    override fun createNativeModules(reactContext: ReactApplicationContext): List<NativeModule> =
        listOf(RNStorePlugin(reactContext))

    /**
     * No custom views, so an empty list.
     */
    override fun createViewManagers(reactContext: ReactApplicationContext): List<ViewManager<*, *>> = emptyList()
}
