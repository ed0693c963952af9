package com.zenreno.smart.react

import appcontext.AppContext
import com.facebook.react.ReactInstanceManager
import com.facebook.react.ReactPackage
import o00O00.JavaScriptExecutorFactory
import com.horcrux.svg.SvgPackage
import com.zenreno.smart.SmartApp
import com.zenreno.smart.utils.MiscPrefs as SharedPrefUtil
import java.util.Arrays
import mall.MallPackage
import o00O00.ReactPageHost
import com.facebook.react.shell.MainReactPackage
import o0O00.RNGLPackage
import o0O00O0.NetInfoPackage
import o0Oo0oo0.OrientationPackage
import o0OoO00O.RNCWebViewPackage
import o0ooOOo.LinearGradientPackage
import o0ooOoO.LottiePackage

class StoreReactNativeHost(app: SmartApp) : ReactPageHost(app) {

    // React instance manager
    override fun instanceManager(): ReactInstanceManager {
        // Returns the factory's shared field rather than building a manager here.
        return ReactInstanceManagerFactory.mReactInstanceManager
    }

    // mall plugin's JS bundle in the app's files dir
    override fun bundleFile(): String? {
        // Existence is not checked: with filesDir /data/x/files this yields
        // /data/x/files/plugin_v2/mall/index.android.bundle.
        val path = AppContext.getApplication().filesDir.absolutePath + "/plugin_v2/mall/index.android.bundle"
        return path
    }

    // main, net info, webview, GL, orientation, svg, lottie, video, linear gradient and mall packages
    override fun packageList(): MutableList<ReactPackage> {
        // Arrays.asList gives a fixed-size list, so adding or removing packages throws
        // UnsupportedOperationException despite the MutableList type.
        return Arrays.asList<ReactPackage>(
                MainReactPackage(),
                NetInfoPackage(),
                RNCWebViewPackage(),
                RNGLPackage(),
                OrientationPackage(),
                SvgPackage(),
                LottiePackage(),
                o000Ooo.ReactVideoPackage(),
                LinearGradientPackage(),
                MallPackage()
        )
    }

    // JS main module name
    override fun mainModuleName(): String {
        return "index"
    }

    // JS engine
    override fun jsEngine(): JavaScriptExecutorFactory.JSEFACTORY? {
        return JavaScriptExecutorFactory.JSEFACTORY.JSC
    }

    // on only when the "rn-debug" flag is set and the debug type is 1
    override fun developerSupport(): Boolean {
        // Both must hold; with the flag false the type is never read.
        return SharedPrefUtil.getBoolean(AppContext.getApplication(), "rn-debug", false) && SharedPrefUtil.getInt(AppContext.getApplication(), "rn_debug_type") == 1
    }
}
