package navigation

import android.app.Activity
import android.content.Intent

/** Opens another screen from a screen: for a result when [requestCode] is 0 or more, closing the screen when asked. */
object ActivityNavigator {
    @JvmStatic
    fun start(activity: Activity?, intent: Intent, requestCode: Int, finish: Boolean) {
        if (activity == null) return
        if (requestCode >= 0) activity.startActivityForResult(intent, requestCode) else activity.startActivity(intent)
        if (finish) activity.finish()
    }

    /** The feedback home's forms: a plain start, and a start for a result (none when [requestCode] is negative). */
    @JvmStatic
    fun start(activity: Activity, intent: Intent, finish: Boolean) = start(activity, intent, -1, finish)

    @JvmStatic
    fun startForResult(activity: Activity, intent: Intent, requestCode: Int, finish: Boolean) = start(activity, intent, requestCode, finish)

    /** The older settings list's name for [start]. */
    @JvmStatic
    fun startActivity(activity: Activity, intent: Intent, requestCode: Int, finish: Boolean) = start(activity, intent, requestCode, finish)

    /** Opens [target] (the recommendation page's no-activity screen). */
    @JvmStatic
    fun startActivity(activity: Activity, target: Class<*>) = activity.startActivity(Intent(activity, target))
}
