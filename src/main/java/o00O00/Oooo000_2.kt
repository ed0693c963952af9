package o00O00

import android.os.Bundle
import com.facebook.react.RRReactActivity
import com.facebook.react.ReactHost
import com.facebook.react.ReactNativeHost
import com.facebook.react.defaults.DefaultReactHost
import com.zenreno.smart.react.RRReactActivityDelegate

/**
 * The delegate of a React page, as the app's other React pages have it (a Fabric root view): its launch options
 * (OooO00o, read as the page is created) and the host that serves its component (OooO0O0).
 */
abstract class Oooo000_2(activity: RRReactActivity, mainComponentName: String) : RRReactActivityDelegate(activity, mainComponentName) {

    abstract fun OooO00o(): Bundle?

    abstract fun OooO0O0(): o000OOo_2

    override fun createReactNativeHost(): ReactNativeHost = OooO0O0()

    override fun createReactHost(): ReactHost = DefaultReactHost.getDefaultReactHost(context, OooO0O0())

    override fun onCreate(savedInstanceState: Bundle?) {
        launchOptions = OooO00o()
        super.onCreate(savedInstanceState)
    }
}
