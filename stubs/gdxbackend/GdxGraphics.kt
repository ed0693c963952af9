// Stand-in for the map view's GL graphics (libGDX's Android graphics on the app's own GL surface): there is no GPU or EGL under the JVM, so the surface gets no GL renderer thread, frames come from RenderLoop, and GL calls go to android's GLES20, which draws nothing here.
package gdxbackend

import com.badlogic.gdx.backends.android.AndroidApplicationBase
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration
import com.badlogic.gdx.backends.android.AndroidGL20
import com.badlogic.gdx.backends.android.AndroidGraphics
import com.badlogic.gdx.backends.android.surfaceview.FillResolutionStrategy
import com.badlogic.gdx.backends.android.surfaceview.GLSurfaceView20
import com.badlogic.gdx.backends.android.surfaceview.ResolutionStrategy
import com.google.firebase.RenderLoop

class GdxGraphics(private val application: AndroidApplicationBase, config: AndroidApplicationConfiguration) :
    AndroidGraphics(application, config, FillResolutionStrategy()) {

    init {
        // What libGDX sets up once its surface exists: Gdx.gl and Gdx.gl20.
        setGL20(AndroidGL20())
    }

    /** The surface view without the GL check and renderer thread that need a GPU. */
    override fun createGLSurfaceView(application: AndroidApplicationBase, resolutionStrategy: ResolutionStrategy): GLSurfaceView20 =
        GLSurfaceView20(application.context, resolutionStrategy)

    override fun getWidth(): Int = view.width

    override fun getHeight(): Int = view.height

    override fun getBackBufferWidth(): Int = view.width

    override fun getBackBufferHeight(): Int = view.height

    /**
     * Stops the frames; then, on the render thread, pauses and disposes the application's lifecycle
     * listeners and its listener, as libGDX does when its surface is destroyed.
     */
    fun release() {
        val listener = application.applicationListener
        val lifecycleListeners = synchronized(application.lifecycleListeners) { application.lifecycleListeners.toList() }
        RenderLoop.main.detach(application) {
            for (lifecycleListener in lifecycleListeners) {
                lifecycleListener.pause()
                lifecycleListener.dispose()
            }
            listener?.pause()
            listener?.dispose()
        }
    }
}
