/*
 * Holds one EGL config chooser for a GLSurfaceView: EGL is asked for configs meeting minimum
 * sizes, and the first match is returned.
 */
package map3d

import android.opengl.GLSurfaceView
import javax.microedition.khronos.egl.EGL10
import javax.microedition.khronos.egl.EGLConfig
import javax.microedition.khronos.egl.EGLDisplay

/** The 3D map's surface configuration: 8 bits a colour, a 16-bit depth buffer. */
object MapConfigChooser {
    @JvmField
    val DEFAULT_CONFIG_CHOOSER = GLSurfaceView.EGLConfigChooser { egl: EGL10, display: EGLDisplay ->
        val attributes = intArrayOf(
            EGL10.EGL_RED_SIZE, 8, EGL10.EGL_GREEN_SIZE, 8, EGL10.EGL_BLUE_SIZE, 8, EGL10.EGL_DEPTH_SIZE, 16, EGL10.EGL_NONE
        )
        val configs = arrayOfNulls<EGLConfig>(1)
        val count = IntArray(1)
        // At most one match is requested; when none fits, configs[0] stays null and that null is
        // returned.
        egl.eglChooseConfig(display, attributes, configs, 1, count)
        configs[0]
    }
}
