package resource

import android.content.Context
import android.util.TypedValue
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment

object ResourceUtils {
    /** The colour that the context's theme gives the attribute [attr]; [defaultColor] when the theme does not set it. */
    @JvmStatic
    fun getColor(context: Context, attr: Int, defaultColor: Int): Int {
        val value = TypedValue()
        if (!context.theme.resolveAttribute(attr, value, true)) return defaultColor
        return if (value.resourceId != 0) ContextCompat.getColor(context, value.resourceId) else value.data
    }

    /** The colour resource [colorRes] for the fragment's context. */
    @JvmStatic
    fun getColor(fragment: Fragment, colorRes: Int): Int = ContextCompat.getColor(fragment.requireContext(), colorRes)
}
