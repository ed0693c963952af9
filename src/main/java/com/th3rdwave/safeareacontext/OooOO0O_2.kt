package com.th3rdwave.safeareacontext

import android.content.Context
import app.logging.Logger2
import com.zenreno.smart.utils.ToastUtil

/** The app log and toasts under their shrunk names, as the 3D map's view manager and the older screens call them. */
object OooOO0O_2 {
    @JvmStatic
    fun OooOooo(tag: String?, message: String?) = Logger2.log(tag, message)

    /** A failure to the app log (the device card's data parse). */
    @JvmStatic
    fun OooOOO0(tag: String?, message: String?) = Logger2.w(tag, message)

    /** A short toast of a string resource. */
    @JvmStatic
    fun o0OoOo0(context: Context?, resId: Int) = ToastUtil.showShortToast(context, resId)

    /** A short toast of a text (the feedback screens' error messages). */
    @JvmStatic
    fun o0OoOo0(context: Context?, text: String?) = ToastUtil.showShortToast(context, text)

    /** A short toast of a text. */
    @JvmStatic
    fun ooOO(context: Context?, text: String?) = ToastUtil.showShortToast(context, text)
}
