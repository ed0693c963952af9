package entrance

import android.content.Context
import com.zenreno.smart.sdk.ServerUrlProvider

/** The login entrance of the app's other screens (the projector): the cloud server their logins go to. */
object ZTEntrance {
    @JvmField
    var baseUrl: String? = null

    @JvmStatic
    fun setBaseUrl(context: Context) {
        baseUrl = ServerUrlProvider.getServerUrl("", context.resources.configuration.locales[0].country)
    }
}
