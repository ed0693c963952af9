package transition

import android.app.Activity
import launcher.ActivityLauncher

object TransitionUtil {
    /** The transition of a screen that closes (AppUiUtils.overrideTransition's kinds). */
    @JvmStatic
    fun finishWithTransition(activity: Activity, type: Int) = ActivityLauncher.overrideTransition(activity, type)
}
