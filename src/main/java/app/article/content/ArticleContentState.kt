package app.article.content

import app.article.content.ArticleContentState.ArticleLoadingStatus

/**
 * State of the article content view.
 *
 * @param articleData Data related to the article including title, html body, base url and url
 * @param textColor An integer representing the color used for text elements within the view
 * @param backgroundColor An integer representing the background color of the article view
 * @param indicatorColor An integer representing the color of the loading indicator
 * @param status Status of the article loading process
 * @param attachmentList List of attachments of the article
 * @param attachmentListTextColor An integer representing the color used for text elements within the file list
 * @param navigationButtonBackgroundColor An integer representing the color used for navigation button background
 * @param focusedStateBorderColor An integer representing the color used for when this view or element within this view is focused
 */
data class ArticleContentState(
    val articleData: ArticleData?,
    val textColor: Int,
    val backgroundColor: Int,
    val indicatorColor: Int,
    val status: ArticleLoadingStatus,
    val attachmentList: List<Any>,
    val attachmentListTextColor: Int,
    val navigationButtonBackgroundColor: Int,
    val focusedStateBorderColor: Int = 0,
) {

    /** Where loading the article's page stands. */
    enum class ArticleLoadingStatus {
        IDLE,
        LOADING,
        SUCCESS,
        FAILED
    }
}
