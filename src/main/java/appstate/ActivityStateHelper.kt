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
}
