package app.camera.callbacks

import android.app.Activity
import zendesk.android.SuccessCallback
import zendesk.android.Zendesk

/**
 * Kind 19: once the support SDK is initialized, opens its conversation screen from [activity]
 * (StoreUtils' live-chat route). [extra] is not read by this kind.
 */
class CallbackLauncher(
    @JvmField val kind: Int,
    @JvmField val activity: Activity,
    @JvmField val extra: Any?,
) : SuccessCallback<Zendesk> {
    override fun onSuccess(value: Zendesk) {
        value.messaging.showMessaging(activity)
    }
}
