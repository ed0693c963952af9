/*
 * Holds what a file row shows: its name, size, colors and an optional background drawable
 * resource.
 */
package app.callback

import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes

data class FileState(
    val fileName: String,
    val fileSize: Long,
    @ColorInt val textColor: Int,
    @ColorInt val iconColor: Int,
    @ColorInt val backgroundColor: Int,
    @DrawableRes val backgroundDrawable: Int?
)
