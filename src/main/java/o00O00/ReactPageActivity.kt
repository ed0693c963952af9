package o00O00

import com.facebook.react.RRReactActivity
import com.facebook.react.ReactActivityDelegate

/**
 * A React page whose subclass names its delegate, its main component and what the default back action does once the
 * page's script leaves it to the app.
 */
abstract class ReactPageActivity : RRReactActivity() {

    abstract fun pageDelegate(): ReactPageDelegate

    abstract fun pageComponentName(): String

    open fun onDefaultBackPressed() = super.invokeDefaultOnBackPressed()

    override fun createReactActivityDelegate(): ReactActivityDelegate = pageDelegate()

    override val mainComponentName: String?
        get() = pageComponentName()

    override fun invokeDefaultOnBackPressed() = onDefaultBackPressed()

    override fun viewName(): String = javaClass.simpleName
}
