/*
 * Immutable values for one image message cell: remote and local image URIs, optional plain and
 * rich text, error and pending flags, optional actions, color ints, direction and an optional
 * authorization token. Being a data class, it compares by value, and an updated cell comes from
 * copy with only the changed fields.
 */
package app.imagecell

import android.net.Uri
import androidx.annotation.ColorInt
import zendesk.ui.android.conversation.imagecell.ImageCellDirection

data class ImageCellState(
    val uri: Uri?,
    val localUri: Uri?,
    val imageType: String?,
    val messageText: String?,
    val richTextMessage: String?,
    val isError: Boolean,
    val isPending: Boolean,
    val actions: List<Any>?,
    @ColorInt val textColor: Int,
    @ColorInt val errorTextColor: Int,
    @ColorInt val errorColorOverlay: Int,
    @ColorInt val errorBackgroundColor: Int,
    @ColorInt val backgroundColor: Int,
    @ColorInt val actionColor: Int,
    @ColorInt val actionTextColor: Int,
    @ColorInt val htmlCodeBlockTextColorInt: Int,
    val htmlCodeBlockBackgroundColorInt: Int,
    val errorText: String?,
    val imageCellDirection: ImageCellDirection,
    val authorizationToken: String?
)
