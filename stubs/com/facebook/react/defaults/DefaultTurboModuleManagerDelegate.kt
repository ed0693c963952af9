// Stand-in for react-android's DefaultTurboModuleManagerDelegate, whose hybrid half is native (libreact_newarchdefaults)
// and can't load here; the packages' modules are found by the served ReactPackageTurboModuleManagerDelegate it extends.
package com.facebook.react.defaults

import com.facebook.jni.HybridData
import com.facebook.react.ReactPackage
import com.facebook.react.ReactPackageTurboModuleManagerDelegate
import com.facebook.react.bridge.ReactApplicationContext

class DefaultTurboModuleManagerDelegate private constructor(context: ReactApplicationContext, packages: List<ReactPackage>) :
    ReactPackageTurboModuleManagerDelegate(context, packages) {

    override fun initHybrid(): HybridData? = null

    class Builder : ReactPackageTurboModuleManagerDelegate.Builder() {
        override fun build(context: ReactApplicationContext, packages: List<ReactPackage>): DefaultTurboModuleManagerDelegate =
            DefaultTurboModuleManagerDelegate(context, packages)
    }
}
