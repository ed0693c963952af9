package androidx.core.app

import android.app.Activity
import android.app.ActivityOptions
import android.util.Pair
import android.view.View

/** R8's ActivityOptionsCompat.makeSceneTransitionAnimation: a shared-element opening of another screen. */
object OooOo00_2 {
    @JvmStatic
    fun OooO0O0(activity: Activity, vararg pairs: Pair<View, String>): ActivityOptions =
        ActivityOptions.makeSceneTransitionAnimation(activity, *pairs)
}
