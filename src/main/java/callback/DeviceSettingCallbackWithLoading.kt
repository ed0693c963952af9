package callback

import android.app.Activity
import android.view.View
import com.zenreno.sdk.api.IResultCallback
import com.zenreno.smart.activity.BaseActivity
import com.zenreno.smart.utils.ToastUtil

/**
 * Result of a device setting update started behind the activity's loading dialog. The reply may
 * come on any thread, so it is handled on the view's thread: the dialog goes away, a success
 * closes the screen with RESULT_OK, an error is toasted. [kind] and [flag] are kept as the
 * callers pass them (29 and false from the picture screen).
 */
class DeviceSettingCallbackWithLoading(
    private val activity: BaseActivity,
    val kind: Int,
    private val view: View,
    val flag: Boolean
) : IResultCallback {

    override fun onSuccess() {
        view.post {
            activity.hideLoading()
            activity.setResult(Activity.RESULT_OK)
            activity.finish()
        }
    }

    override fun onError(code: String?, errorMsg: String?) {
        view.post {
            activity.hideLoading()
            ToastUtil.show(activity, errorMsg.orEmpty())
        }
    }
}
