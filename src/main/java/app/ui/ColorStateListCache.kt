package app.ui

import android.content.res.ColorStateList
import android.content.res.Configuration
import android.content.res.Resources
import android.util.SparseArray
import android.util.TypedValue
import java.util.WeakHashMap

/**
 * Inflated color state lists per resources and theme, with the lock that guards them and a
 * per-thread TypedValue for lookups.
 */
object ColorStateListCache {
    @JvmField
    val sColorStateCacheLock = Any()

    @JvmField
    val sColorStateCaches = WeakHashMap<ColorStateListCacheKey, SparseArray<ColorStateListCacheEntry>>(0)

    @JvmField
    val sTempTypedValue = ThreadLocal<TypedValue>()
}

/** Cache key: one Resources with one theme (null for none). */
data class ColorStateListCacheKey(val resources: Resources, val theme: Resources.Theme?)

/**
 * A cached list with the configuration and theme it was inflated for; a null theme hashes as 0.
 */
class ColorStateListCacheEntry(
    @JvmField val colorStateList: ColorStateList,
    @JvmField val configuration: Configuration,
    theme: Resources.Theme?,
) {
    @JvmField
    val themeHash: Int = theme?.hashCode() ?: 0
}
