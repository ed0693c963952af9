package androidx.core.app

import android.app.Activity

/** R8's ActivityCompat: the callback of the shared elements a screen hands on when it opens another. */
object OooO0O0_2 {
    @JvmStatic
    fun OooO0Oo(activity: Activity, callback: OooOO0O_2) = activity.setExitSharedElementCallback(callback.callback)
}
