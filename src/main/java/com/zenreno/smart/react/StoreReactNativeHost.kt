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
import o00O00.o000OOo_2
import com.facebook.react.shell.MainReactPackage
import o0O00.OooOOOO_2
import o0O00O0.OooO0OO_2
import o0Oo0oo0.o0000Ooo_2
import o0OoO00O.o00oO0o_2
import o0ooOOo.o0000O0_2
import o0ooOoO.o0000O_2

class StoreReactNativeHost(app: SmartApp) : o000OOo_2(app) {

    // React instance manager
    override fun OooO00o(): ReactInstanceManager {
        // Returns the factory's shared field rather than building a manager here.
        return ReactInstanceManagerFactory.mReactInstanceManager
    }

    // mall plugin's JS bundle in the app's files dir
    override fun OooO0OO(): String? {
        // Existence is not checked: with filesDir /data/x/files this yields
        // /data/x/files/plugin_v2/mall/index.android.bundle.
        val path = AppContext.getApplication().filesDir.absolutePath + "/plugin_v2/mall/index.android.bundle"
        return path
    }

    // main, net info, webview, GL, orientation, svg, lottie, video, linear gradient and mall packages
    override fun OooO0o(): MutableList<ReactPackage> {
        // Arrays.asList gives a fixed-size list, so adding or removing packages throws
        // UnsupportedOperationException despite the MutableList type.
        return Arrays.asList<ReactPackage>(
                MainReactPackage(),
                OooO0OO_2(),
                o00oO0o_2(),
                OooOOOO_2(),
                o0000Ooo_2(),
                SvgPackage(),
                o0000O_2(),
                o000Ooo.OooOOOO_2(),
                o0000O0_2(),
                MallPackage()
        )
    }

    // JS main module name
    override fun OooO0Oo(): String {
        return "index"
    }

    // JS engine
    override fun OooO0o0(): JavaScriptExecutorFactory.JSEFACTORY? {
        return JavaScriptExecutorFactory.JSEFACTORY.JSC
    }

    // on only when the "rn-debug" flag is set and the debug type is 1
    override fun OooO0oo(): Boolean {
        // Both must hold; with the flag false the type is never read.
        return SharedPrefUtil.getBoolean(AppContext.getApplication(), "rn-debug", false) && SharedPrefUtil.getInt(AppContext.getApplication(), "rn_debug_type") == 1
    }
}
