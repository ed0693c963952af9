/*
 * Holds one attachment's id, optional size, file name, content type and URL.
 */
package app.guide

data class GuideAttachment(
    val id: Long,
    val size: Long?,
    val fileName: String,
    val contentType: String,
    val contentUrl: String
)
