package uikit

import android.content.Context
import com.zenreno.smart.utils.AppUiUtils

object ThemeUtils {
    /** Whether [context] shows the dark theme (AppUiUtils.isNightModeContext). */
    @JvmStatic
    fun isDarkMode(context: Context): Boolean = AppUiUtils.isNightModeContext(context)
}
