package app.avatar

import android.net.Uri
import zendesk.ui.android.conversation.avatar.AvatarMask

/**
 * Every field has a default, so AvatarImageState() means no uri, animated, unmasked.
 */
data class AvatarImageState(
    val uri: Uri? = null,
    val shouldAnimate: Boolean = true,
    // dimen resource id of the default avatar size
    val avatarSize: Int = 2131166235,
    val backgroundColor: Int? = null,
    val mask: AvatarMask = AvatarMask.NONE
)
