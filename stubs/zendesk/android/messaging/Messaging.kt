// Stands in for the Zendesk Android SDK's zendesk.android.messaging.Messaging, which Maven Central does not serve.
package zendesk.android.messaging

import android.content.Context

/** The messaging entry of an initialized SDK. */
interface Messaging {
    fun showMessaging(context: Context)
}
