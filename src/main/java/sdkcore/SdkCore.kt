package sdkcore

import app.container.AppContainer
import app.network.UserSession

/** The older SDK's core: the session (the signed-in user and the server it signed in on). */
object SdkCore {
    @JvmStatic
    fun getSession(): UserSession = AppContainer.getInstance().userSession
}
