package app.article.content

import android.net.Uri

/**
 * Data class for article data
 *
 * @property htmlUrl The url of the article
 * @property title The title of the article
 * @property htmlBody The html content of the article
 * @property baseUrl The base url of the article
 */
data class ArticleData(
    val htmlUrl: Uri,
    val title: String,
    val htmlBody: String,
    val baseUrl: String,
)
