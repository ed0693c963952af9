package o00O00

import android.app.Application
import com.facebook.react.ReactInstanceManager
import com.facebook.react.ReactPackage
import com.facebook.react.bridge.JavaScriptExecutorFactory as ExecutorFactory
import com.facebook.react.jscexecutor.JSCExecutor
import com.facebook.react.jscexecutor.JSCExecutorFactory
import com.zenreno.smart.react.ReactInstanceManagerFactory
import com.zenreno.smart.react.ReactNativeHostBase

/**
 * A React Native host that names its parts through short members: the instance manager it serves
 * (OooO00o), the JS bundle file (OooO0OO), its packages (OooO0o), the JS main module (OooO0Oo), the
 * JS engine (OooO0o0) and developer support (OooO0oo).
 */
abstract class o000OOo_2(application: Application) : ReactNativeHostBase(application) {

    abstract fun OooO00o(): ReactInstanceManager

    abstract fun OooO0OO(): String?

    abstract fun OooO0o(): MutableList<ReactPackage>

    abstract fun OooO0Oo(): String

    abstract fun OooO0o0(): JavaScriptExecutorFactory.JSEFACTORY?

    abstract fun OooO0oo(): Boolean

    /** The manager is built from the parts below into the factory's field; the host then picks the one it serves. */
    override fun createReactInstanceManager(): ReactInstanceManager {
        ReactInstanceManagerFactory.mReactInstanceManager = super.createReactInstanceManager()
        return OooO00o()
    }

    override fun getJSBundleFile(): String? = OooO0OO()

    override fun getPackages(): List<ReactPackage> = OooO0o()

    override fun getJSMainModuleName(): String = OooO0Oo()

    override fun getUseDeveloperSupport(): Boolean = OooO0oo()

    /** The engine the host asks for where the device has it; else none, and the builder takes its default engine. */
    override fun getJavaScriptExecutorFactory(): ExecutorFactory? = when (OooO0o0()) {
        JavaScriptExecutorFactory.JSEFACTORY.JSC -> try {
            JSCExecutor.loadLibrary()
            JSCExecutorFactory(application.packageName, android.os.Build.MODEL)
        } catch (e: UnsatisfiedLinkError) {
            null
        }
        else -> null
    }
}
