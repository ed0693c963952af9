package appcontext

import com.zenreno.smart.SmartApp

/** The running application, as the app's own class. */
object AppContext {
    @JvmStatic
    fun getApplication(): SmartApp = com.zenreno.smart.AppContext.getApplication() as SmartApp
}
