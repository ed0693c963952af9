package util

import android.content.res.Resources
import com.zenreno.smart.sdk.SdkUtils

/** The older screens' questions about the phone's bars, answered from the app's resources. */
object AppContextProvider {
    private val resources: Resources get() = SdkUtils.appContext.resources

    /** The status bar's height in pixels (0 where the system names none). */
    @JvmStatic
    fun getStatusBarHeight(): Int {
        val id = resources.getIdentifier("status_bar_height", "dimen", "android")
        return if (id > 0) resources.getDimensionPixelSize(id) else 0
    }

    /** True where the phone navigates by gestures (no button bar): a bottom button then needs a margin of its own. */
    @JvmStatic
    fun needsExtraBottomMargin(): Boolean {
        val id = resources.getIdentifier("config_navBarInteractionMode", "integer", "android")
        return id > 0 && resources.getInteger(id) == GESTURAL
    }

    private const val GESTURAL = 2
}
