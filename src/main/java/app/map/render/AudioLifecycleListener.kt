package app.map.render

import com.badlogic.gdx.LifecycleListener
import com.badlogic.gdx.backends.android.AndroidApplicationBase
import app.lanvira.AndroidGdxApplication

/**
 * Type 0 requires app to be RR3DMapViewManager; any other type requires AndroidGdxApplication,
 * else the cast throws ClassCastException.
 */
class AudioLifecycleListener(
    @JvmField val app: AndroidApplicationBase,
    @JvmField val type: Int
) : LifecycleListener {

    override fun pause() {
        when (type) {
            else -> (app as AndroidGdxApplication).audio.pause()
        }
    }

    override fun resume() {
        when (type) {
            else -> (app as AndroidGdxApplication).audio.resume()
        }
    }

    override fun dispose() {
        when (type) {
            else -> (app as AndroidGdxApplication).audio.dispose()
        }
    }
}
