package o00O00

import android.os.Bundle
import com.facebook.react.RRReactActivity
import com.facebook.react.ReactHost
import com.facebook.react.ReactNativeHost
import com.facebook.react.defaults.DefaultReactHost
import com.zenreno.smart.react.RRReactActivityDelegate

/**
 * The delegate of a React page, as the app's other React pages have it (a Fabric root view): its launch options
 * (read as the page is created) and the host that serves its component.
 */
abstract class ReactPageDelegate(activity: RRReactActivity, mainComponentName: String) : RRReactActivityDelegate(activity, mainComponentName) {

    abstract fun pageLaunchOptions(): Bundle?

    abstract fun pageHost(): ReactPageHost

    override fun createReactNativeHost(): ReactNativeHost = pageHost()

    override fun createReactHost(): ReactHost = DefaultReactHost.getDefaultReactHost(context, pageHost())

    override fun onCreate(savedInstanceState: Bundle?) {
        launchOptions = pageLaunchOptions()
        super.onCreate(savedInstanceState)
    }
}
