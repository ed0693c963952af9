package immersive

import android.view.View
import com.badlogic.gdx.backends.android.AndroidApplicationBase

/**
 * Puts a libGDX application back into immersive mode whenever the system bars' visibility
 * changes, as the bars reappear after any touch.
 */
class KeyValueStore(private val application: AndroidApplicationBase) : View.OnSystemUiVisibilityChangeListener {
    override fun onSystemUiVisibilityChange(visibility: Int) {
        application.handler.post { application.useImmersiveMode(true) }
    }
}
