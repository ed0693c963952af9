package androidx.core.app

import android.app.ActivityOptions
import android.os.Bundle

/** R8's ActivityOptionsCompat: the options a screen is opened with. */
class OooOOO_2(@JvmField val options: ActivityOptions) {
    fun toBundle(): Bundle? = options.toBundle()
}
