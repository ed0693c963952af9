package app.map.render

import com.badlogic.gdx.LifecycleListener
import com.badlogic.gdx.backends.android.AndroidApplicationBase
import com.badlogic.gdx.backends.android.AndroidAudio
import app.lanvira.AndroidGdxApplication

/**
 * Type 0 requires app's audio to be an AndroidAudio (as RR3DMapViewManager's is); any other type
 * requires AndroidGdxApplication, else the cast throws ClassCastException.
 */
class AudioLifecycleListener(
    @JvmField val app: AndroidApplicationBase,
    @JvmField val type: Int
) : LifecycleListener {

    override fun pause() {
        when (type) {
            0 -> (app.audio as AndroidAudio).pause()
            else -> (app as AndroidGdxApplication).audio.pause()
        }
    }

    override fun resume() {
        when (type) {
            0 -> (app.audio as AndroidAudio).resume()
            else -> (app as AndroidGdxApplication).audio.resume()
        }
    }

    override fun dispose() {
        when (type) {
            0 -> (app.audio as AndroidAudio).dispose()
            else -> (app as AndroidGdxApplication).audio.dispose()
        }
    }
}
