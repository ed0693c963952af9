/*
 * Stores one color palette as nullable Int fields for kotlinx.serialization; since no field has a
 * default, every key must appear when decoding, though its value may be null.
 */
package zendesk.android.internal.usercolors

import kotlinx.serialization.Serializable

@Serializable
internal data class UserColorsPersistence(
    val onMessage: Int?,
    val message: Int?,
    val action: Int?,
    val onAction: Int?,
    val primary: Int?,
    val onPrimary: Int?,
    val onBusinessMessage: Int?,
    val businessMessage: Int?,
    val background: Int?,
    val onBackground: Int?,
    val secondaryAction: Int?,
    val error: Int?,
    val onError: Int?,
    val notify: Int?,
    val onNotify: Int?,
)
