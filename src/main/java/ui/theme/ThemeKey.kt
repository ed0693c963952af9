/*
 * Pairs a theme with a resource id as one value key.
 */
package ui.theme

import android.content.res.Resources

data class ThemeKey(
    val theme: Resources.Theme,
    val resId: Int
) {
    override fun toString(): String = "Key(theme=$theme, id=$resId)"
}
