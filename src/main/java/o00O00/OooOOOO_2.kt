package o00O00

import com.facebook.react.RRReactActivity
import com.facebook.react.ReactActivityDelegate

/**
 * A React page whose subclass names its delegate (o000Oo00), its main component (o000Oo0O) and what the default back
 * action does once the page's script leaves it to the app (OooOoO0).
 */
abstract class OooOOOO_2 : RRReactActivity() {

    abstract fun o000Oo00(): Oooo000_2

    abstract fun o000Oo0O(): String

    open fun OooOoO0() = super.invokeDefaultOnBackPressed()

    override fun createReactActivityDelegate(): ReactActivityDelegate = o000Oo00()

    override val mainComponentName: String?
        get() = o000Oo0O()

    override fun invokeDefaultOnBackPressed() = OooOoO0()

    override fun viewName(): String = javaClass.simpleName
}
