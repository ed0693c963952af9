package androidx.camera.core.impl.utils.executor

import android.util.Log

/** Log lines of the config network messages: debug and error. */
object OooOO0_2 {
    @JvmStatic
    fun OooOooO(tag: String?, msg: String?) {
        Log.d(tag, msg.orEmpty())
    }

    @JvmStatic
    fun OooOOo0(tag: String?, msg: String?) {
        Log.e(tag, msg.orEmpty())
    }
}
