// Stands in for the Zendesk Android SDK's zendesk.android.Zendesk, which Maven Central does not serve.
package zendesk.android

import android.content.Context
import android.util.Log
import zendesk.android.messaging.Messaging
import zendesk.android.messaging.MessagingFactory
import zendesk.android.internal.OooO0o_2 as ConversationClient

/** The SDK instance for one channel; initialize makes it and hands it to the success callback. */
class Zendesk private constructor(val messaging: Messaging) {
    companion object {
        @Volatile
        private var current: Zendesk? = null

        /** The initialized SDK, or null before initialize and after a logout invalidated it (OooO0O0_2.OooOO0 cleared). */
        val instance: Zendesk?
            get() = current?.takeIf { OooO0O0_2.OooOO0 != null }

        /** Fails with IllegalArgumentException for a blank channel key, else succeeds with the instance. */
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
            val zendesk = Zendesk(object : Messaging {
                // The stand-in has no chat service, so there is no conversation screen to open.
                override fun showMessaging(context: Context) {
                    Log.i("Zendesk", "showMessaging: no chat service in this build (channel $channelKey)")
                }
            })
            current = zendesk
            // The core state a logout invalidates (see ZendeskLiveChatInvalidator).
            OooO0O0_2.OooOO0 = OooO0O0_2(zendesk.messaging, ConversationClient(channelKey))
            successCallback.onSuccess(zendesk)
        }
    }
}
