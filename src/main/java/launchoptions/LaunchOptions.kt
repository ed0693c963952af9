package launchoptions

import android.os.Bundle
import com.zenreno.smart.ActivityDisplayUtil
import com.zenreno.smart.refactor.ui.settings.DarkMode
import com.zenreno.smart.utils.AppPreferences
import com.zenreno.smart.utils.AppUiUtils

/**
 * Launch options for a React root: the given params, plus "colorMode" ("dark" or "light", from the
 * stored dark-mode setting) when asked for.
 */
object LaunchOptions {

    @JvmStatic
    fun create(params: Bundle, withColorMode: Boolean): Bundle {
        val options = Bundle(params)
        if (withColorMode) {
            val app = ActivityDisplayUtil.getCurrentHost()
            val darkMode = AppPreferences.getImportantInt(app, DarkMode.DEFAULT.mode, "dark-mode")
            val dark = darkMode == DarkMode.FOLLOW_SYSTEM.mode && AppUiUtils.isNightModeContext(app) ||
                darkMode == DarkMode.DARK_MODE.mode
            options.putString("colorMode", if (dark) "dark" else "light")
        }
        return options
    }
}
