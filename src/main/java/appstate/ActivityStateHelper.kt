package appstate

import android.app.Activity
import android.content.Context
import com.zenreno.smart.ActivityDisplayUtil
import com.zenreno.smart.sdk.SdkUtils

/** The application context and the open screens. */
object ActivityStateHelper {
    @JvmStatic
    fun getAppContext(): Context = SdkUtils.appContext

    @JvmStatic
    fun appContext(): Context = SdkUtils.appContext

    /** Closes every open screen, newest first. */
    @JvmStatic
    fun exitApp() {
        val iterator = ActivityDisplayUtil.activities.descendingIterator()
        while (iterator.hasNext()) {
            val activity: Activity? = iterator.next().get()
            iterator.remove()
            activity?.finish()
        }
    }

    /** Whether a code may be sent only after the image captcha (a presenter's captcha mode 1, the account server's ask). */
    @JvmStatic
    fun needsImageCaptcha(captchaMode: Int): Boolean = captchaMode == 1

    /** Hides the soft keyboard of the screen's focused field. */
    @JvmStatic
    fun hideKeyboard(activity: Activity) {
        val focus = activity.currentFocus ?: return
        (activity.getSystemService(Context.INPUT_METHOD_SERVICE) as android.view.inputmethod.InputMethodManager).hideSoftInputFromWindow(focus.windowToken, 0)
    }

    /** The status bar's icons: dark on a light page ([lightStatusBar]) or light on a dark one. */
    @JvmStatic
    fun setState(activity: Activity, lightStatusBar: Boolean) {
        androidx.core.view.WindowInsetsControllerCompat(activity.window, activity.window.decorView).isAppearanceLightStatusBars = lightStatusBar
    }

    /** Before another screen opens: the soft keyboard goes. */
    @JvmStatic
    fun prepare(activity: Activity) = hideKeyboard(activity)
}
