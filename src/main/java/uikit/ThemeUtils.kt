package uikit

import android.content.Context
import com.zenreno.smart.utils.AppUiUtils

object ThemeUtils {
    /** Whether [context] shows the dark theme (AppUiUtils.isNightModeContext). */
    @JvmStatic
    fun isDarkMode(context: Context): Boolean = AppUiUtils.isNightModeContext(context)

    /** The colour the context's theme gives [attr], or [default] where it gives none. */
    @JvmStatic
    fun getAttrColor(context: Context, attr: Int, default: Int): Int {
        val value = android.util.TypedValue()
        return if (context.theme.resolveAttribute(attr, value, true)) {
            if (value.resourceId != 0) context.getColor(value.resourceId) else value.data
        } else default
    }
}
