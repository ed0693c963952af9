package androidx.core.app

import android.app.SharedElementCallback

/** R8's SharedElementCallback wrapper (ActivityCompat's), as a screen hands it on. */
class OooOO0O_2(@JvmField val callback: SharedElementCallback)
