// Stands in for the Zendesk Android SDK's zendesk.android.Zendesk, which Maven Central does not serve.
package zendesk.android

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.util.Log
import java.util.concurrent.Executors
import zendesk.android.messaging.Messaging
import zendesk.android.messaging.MessagingFactory
import zendesk.android.internal.ConversationApiClient
import zendesk.messaging.android.internal.MessagingComponent
import zendesk.messaging.android.internal.dalsatix.ConversationIntent

/**
 * The SDK instance for one channel; initialize reads the channel's settings from the support server whose address
 * is the SDK setting [KEY_SERVER_URL] (preferences file [SETTINGS]) and hands the instance to the success callback,
 * on the main thread.
 */
class Zendesk private constructor() {
    val messaging: Messaging = ConversationScreenMessaging()

    companion object {
        const val SETTINGS = "zendesk.android.settings"
        const val KEY_SERVER_URL = "server_url"

        @Volatile
        private var current: Zendesk? = null
        private val background = Executors.newSingleThreadExecutor()

        /** The initialized SDK, or null before initialize and after a logout invalidated it (SdkInstance.current cleared). */
        val instance: Zendesk?
            get() = current?.takeIf { SdkInstance.current != null }

        /**
         * Fails with IllegalArgumentException for a blank channel key, and with the cause when the settings can't be
         * read (no server address set, server unreachable, unknown channel); else succeeds with the instance.
         */
        @JvmStatic
        fun initialize(
            context: Context,
            channelKey: String,
            successCallback: SuccessCallback<Zendesk>,
            failureCallback: FailureCallback,
            messagingFactory: MessagingFactory
        ) {
            if (channelKey.isBlank()) {
                failureCallback.onFailure(IllegalArgumentException("channelKey is blank"))
                return
            }
            val app = context.applicationContext
            val serverUrl = app.getSharedPreferences(SETTINGS, Context.MODE_PRIVATE).getString(KEY_SERVER_URL, null)
            val main = Handler(Looper.getMainLooper())
            background.execute {
                val settings = runCatching { ConversationApiClient.fetchSettings(serverUrl, channelKey) }
                main.post {
                    settings.onFailure {
                        Log.w("Zendesk", "initialize: the settings of the channel can't be read", it)
                        failureCallback.onFailure(it)
                    }.onSuccess {
                        val zendesk = Zendesk()
                        current = zendesk
                        // The core state a logout invalidates (see ZendeskLiveChatInvalidator).
                        val client = ConversationApiClient(channelKey, it, ConversationApiClient.storage(app))
                        SdkInstance.current = SdkInstance(zendesk.messaging, client)
                        MessagingComponent(zendesk)
                        successCallback.onSuccess(zendesk)
                    }
                }
            }
        }
    }

    /** Opens the conversation screen (the intent the SDK builds for it). */
    private inner class ConversationScreenMessaging : Messaging {
        override fun showMessaging(context: Context) {
            val intent = ConversationIntent(context, this@Zendesk, null, null).intent
            if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }
    }
}
