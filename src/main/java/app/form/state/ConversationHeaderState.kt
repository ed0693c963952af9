/*
 * Immutable values for drawing a conversation header: title text, optional description and image,
 * a separate accessibility title, and four nullable color ints.
 */
package app.form.state

import android.net.Uri
import androidx.annotation.ColorInt

data class ConversationHeaderState(
    val title: String,
    val description: String?,
    val imageUrl: Uri?,
    val accessibilityTitle: String,
    @ColorInt val backgroundColor: Int?,
    @ColorInt val statusBarColor: Int?,
    @ColorInt val titleColor: Int?,
    @ColorInt val backButtonColor: Int?,
)
