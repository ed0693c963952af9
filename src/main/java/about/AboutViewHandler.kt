package about

import android.app.Activity
import com.zenreno.smart.sdk.bean.AppVersion
import com.zenreno.smart.utils.ToastUtil
import com.zenreno.smart.view.IAboutView

/** Hands the about screen's answers to the screen on the main thread, unless it has gone. */
class AboutViewHandler(private val activity: Activity, private val view: IAboutView) {

    private fun onScreen(block: () -> Unit) = activity.runOnUiThread {
        if (!activity.isFinishing && !activity.isDestroyed) block()
    }

    /** The newer version, or null when this one is the newest. */
    fun showVersion(version: AppVersion?) = onScreen {
        view.hideLoading()
        view.showAppVersion(version)
    }

    /** The account's consent changed: the screen reloads what depends on it. */
    fun refresh() = onScreen {
        view.hideLoading()
        view.refreshInfo()
    }

    fun showError(message: String?) = onScreen {
        view.hideLoading()
        if (!message.isNullOrEmpty()) ToastUtil.showShortToast(activity, message)
    }
}
