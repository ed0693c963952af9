package render3d

import app.logging.Logger2

/** The 3D map test page's log. */
object MapLogger {
    @JvmStatic
    fun log(message: String) = Logger2.d("3DMap", message)
}
