/*
 * Inputs for an image viewer, each nullable: image, texts, logo, bar colors and authorization
 * token.
 */
package app.imageviewer

import android.net.Uri
import androidx.annotation.ColorInt

data class ImageViewerState(
    val uri: String?,
    val title: String?,
    val description: String?,
    val logo: Uri?,
    @ColorInt val toolbarColor: Int?,
    @ColorInt val statusBarColor: Int?,
    val authorizationToken: String?
)
