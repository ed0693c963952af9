/*
 * Holds the display state of an article viewer: the loaded article or null, its loading status,
 * the colors, the back and share button flags and the attachment list. Equals, copy and the
 * component functions come from the data class, while hashCode and toString are written by hand
 * and add three fixed trailing terms. Because those terms never vary, any two instances that are
 * equal still hash equally.
 */
package app.article

import androidx.annotation.ColorInt
import app.article.content.ArticleData
import app.article.content.ArticleContentState.ArticleLoadingStatus

data class ArticleViewerState(
    val articleData: ArticleData?,
    val contentState: ArticleLoadingStatus,
    @ColorInt val iconColor: Int,
    @ColorInt val backgroundColor: Int,
    @ColorInt val buttonBackgroundColor: Int,
    @ColorInt val textColor: Int,
    @ColorInt val buttonColor: Int,
    @ColorInt val indicatorColor: Int,
    val showBackButton: Boolean,
    val showShareButton: Boolean,
    val attachmentList: List<*>,
    @ColorInt val attachmentListTextColor: Int,
    @ColorInt val navigationButtonBackgroundColor: Int
) {

    // The focus border color (0), feedback banner options (null) and banner visibility (false)
    // are fixed values that still take part in the hash and the text form.
    override fun hashCode(): Int {
        // A null article seeds the hash with 0.
        var result = articleData?.hashCode() ?: 0
        // Each step multiplies by 31 and adds the next hash, so field order changes the result,
        // and Int overflow wraps.
        result = result * 31 + contentState.hashCode()
        result = result * 31 + iconColor.hashCode()
        result = result * 31 + backgroundColor.hashCode()
        result = result * 31 + buttonBackgroundColor.hashCode()
        result = result * 31 + textColor.hashCode()
        result = result * 31 + buttonColor.hashCode()
        result = result * 31 + indicatorColor.hashCode()
        // Booleans hash to 1231 for true and 1237 for false.
        result = result * 31 + showBackButton.hashCode()
        result = result * 31 + showShareButton.hashCode()
        result = result * 31 + attachmentList.hashCode()
        result = result * 31 + attachmentListTextColor.hashCode()
        result = result * 31 + navigationButtonBackgroundColor.hashCode()
        result = result * 31 + 0.hashCode()
        // The null options term adds nothing and only applies the multiplication.
        result = result * 31
        result = result * 31 + false.hashCode()
        return result
    }

    /**
     * Lists the properties in constructor order, then three constant entries that no property
     * backs.
     */
    override fun toString(): String =
        "ArticleViewerState(articleData=$articleData, contentState=$contentState, iconColor=$iconColor, " +
            "backgroundColor=$backgroundColor, buttonBackgroundColor=$buttonBackgroundColor, " +
            "textColor=$textColor, buttonColor=$buttonColor, indicatorColor=$indicatorColor, " +
            "showBackButton=$showBackButton, showShareButton=$showShareButton, " +
            "attachmentList=$attachmentList, attachmentListTextColor=$attachmentListTextColor, " +
            "navigationButtonBackgroundColor=$navigationButtonBackgroundColor, " +
            "focusedStateBorderColor=0, feedBackBannerOptions=null, shouldShowFeedbackBanner=false)"
}
