package style

import com.zenreno.smart.refactor.extensions.WindowExtensionsKt
import com.zenreno.smart.refactor.ui.OmniBaseActivity

/** The style of a screen that shows the camera under its bars: light status-bar icons over the dark preview. */
object ActivityStyle {
    @JvmStatic
    fun apply(activity: OmniBaseActivity) = WindowExtensionsKt.setLightStatusBar(activity, false)
}
