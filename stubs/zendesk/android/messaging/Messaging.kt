// Stands in for the Zendesk Android SDK's zendesk.android.messaging.Messaging, which Maven Central does not serve.
package zendesk.android.messaging

import android.content.Context

/**
 * The messaging entry of an initialized SDK. OooO00o is the R8 name of showMessaging that the
 * tree's implementations override; each delegates to the other, so an implementation overrides one.
 */
interface Messaging {
    fun showMessaging(context: Context) {
        OooO00o(context)
    }

    fun OooO00o(context: Context) {
        showMessaging(context)
    }
}
