/*
 * Serializable color theme of nineteen string properties, several forming base and on-prefixed
 * pairs.
 */
package settings.model

import kotlinx.serialization.Serializable

/**
 * Every property is non-null and has no default, so decoding fails unless each key holds a string;
 * the values are not checked here.
 */
@Serializable
data class ColorThemeDto(
    val primaryColor: String,
    val onPrimaryColor: String,
    val messageColor: String,
    val onMessageColor: String,
    val actionColor: String,
    val onActionColor: String,
    val inboundMessageColor: String,
    val systemMessageColor: String,
    val backgroundColor: String,
    val onBackgroundColor: String,
    val elevatedColor: String,
    val notifyColor: String,
    val successColor: String,
    val dangerColor: String,
    val onDangerColor: String,
    val disabledColor: String,
    val iconColor: String,
    val actionBackgroundColor: String,
    val onActionBackgroundColor: String,
)
