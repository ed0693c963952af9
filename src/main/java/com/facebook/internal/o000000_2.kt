package com.facebook.internal

import android.content.Context

/** R8-merged helpers; OooO: the URL a web container loads, with the app's colour mode (as MallFragment's). */
object o000000_2 {
    @JvmStatic
    fun OooO(context: Context, url: String): String = com.th3rdwave.safeareacontext.MallPageUrl.withColorMode(context, url)
}
