/*
 * Holds a help article's id, locale, optional URL, title, body and attachments.
 */
package app.guide

data class GuideArticle(
    val id: Long,
    val locale: String,
    val htmlUrl: String?,
    val title: String?,
    val htmlBody: String?,
    val attachments: List<GuideAttachment>
)
