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
 * A React Native host whose subclass names its parts: the instance manager it serves, the JS bundle file,
 * its packages, the JS main module, the JS engine and developer support.
 */
abstract class ReactPageHost(application: Application) : ReactNativeHostBase(application) {

    abstract fun instanceManager(): ReactInstanceManager

    abstract fun bundleFile(): String?

    abstract fun packageList(): MutableList<ReactPackage>

    abstract fun mainModuleName(): String

    abstract fun jsEngine(): JavaScriptExecutorFactory.JSEFACTORY?

    abstract fun developerSupport(): Boolean

    /** The manager is built from the parts below into the factory's field; the host then picks the one it serves. */
    override fun createReactInstanceManager(): ReactInstanceManager {
        ReactInstanceManagerFactory.mReactInstanceManager = super.createReactInstanceManager()
        return instanceManager()
    }

    override fun getJSBundleFile(): String? = bundleFile()

    override fun getPackages(): List<ReactPackage> = packageList()

    override fun getJSMainModuleName(): String = mainModuleName()

    override fun getUseDeveloperSupport(): Boolean = developerSupport()

    /** The engine the host asks for where the device has it; else none, and the builder takes its default engine. */
    override fun getJavaScriptExecutorFactory(): ExecutorFactory? = when (jsEngine()) {
        JavaScriptExecutorFactory.JSEFACTORY.JSC -> try {
            JSCExecutor.loadLibrary()
            JSCExecutorFactory(application.packageName, android.os.Build.MODEL)
        } catch (e: UnsatisfiedLinkError) {
            null
        }
        else -> null
    }
}
