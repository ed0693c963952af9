package com.th3rdwave.safeareacontext

import app.logging.Logger2

/** The app log under its shrunk name, as the 3D map's view manager writes to it. */
object OooOO0O_2 {
    @JvmStatic
    fun OooOooo(tag: String?, message: String?) = Logger2.log(tag, message)
}
